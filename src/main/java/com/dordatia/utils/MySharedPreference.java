/*
 * Static getters and setters over the app's default SharedPreferences file, with one key constant
 * per stored value and Gson for the user record. Every helper except clearAlldata gets its context
 * from MyApplication.getInstance(), so all of them rely on MyApplication.onCreate having run.
 * Writes use apply(): the in-memory value changes at once and the disk write follows later, so a
 * read right after a save sees the new value. Missing keys give fixed defaults: empty strings,
 * false, "medium" for the font size and null for the device token.
 */
package com.dordatia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dordatia.models.UserInfo;

public class MySharedPreference {

    private static final String SHARED_PREF_KEY = "shared_pre_key";

    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread. FONT_SIZE_KEY's stored name is "theme".
     */
    public static final String USERINFO_KEY = "user info";
    public static final String FONT_SIZE_KEY = "theme";
    public static final String KEY_DEVICE_ID_TOKEN = "device id token";
    public static final String KEY_SUBSCRIPTION_TOKEN = "subscription token";
    public static final String PUSH_ALERTS = "push alerts";
    public static final String HAVE_LAUNCHED = "have launched";
    public static final String IS_SUBSCRIBE_FROM_LOGIN = "is subscribe from login";
    public static final String PRESENT_SEBSCRIBE = "PRESENT_SEBSCRIBE";
    public static final String IS_EXPIRY = "is expiry";
    public static final String PRESENT_SEBSCRIBE_PLAIN_ID = "PRESENT_SEBSCRIBE_PLAINID";
    public static final String SELECTED_PLAN = "selected plan";
    public static final String FUNAL_ENTRY = "FUNAL ENTRY";

    /**
     * Holds the last app version reported to MoEngage; MyApplication.onCreate compares it with its
     * current version string.
     */
    public static final String APP_VERSION_FOR_MOENGAGE = "app version moengage";



    /**
     * Serialises the whole object to JSON; a null userInfo is stored as the text "null", which
     * reads back as null.
     */
    public static void saveUserInfoSharedPre(UserInfo userInfo){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        Gson gson=new Gson();
        String userInfoString=gson.toJson(userInfo);
        prefs.edit().putString(USERINFO_KEY,userInfoString).apply();
    }



    /**
     * With nothing stored, the default "" makes Gson return null, so callers get null before the
     * first save and after clearAlldata.
     */
    public static UserInfo getUserInfoSharedPre(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        String userInfo = prefs.getString(USERINFO_KEY, "");
        Gson gson = new Gson();
        return gson.fromJson(userInfo, UserInfo.class);
    }

    /**
     * Generic string read used with any key constant; an absent key gives "", never null, which
     * MyApplication's version check relies on.
     */
    public static String getKeyData(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        return prefs.getString(key, "");
    }

    //save data to sharedpreferences
    public static void saveData(String key, String data) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putString(key, data).apply();
    }

    //save preffered font size
    public static void saveFontSize(String size){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putString(FONT_SIZE_KEY,size).apply();
    }

    //get preffered font size
    public static String getFontSize(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        // Returns "medium" until a size is saved; clearAlldata carries the current value over.
        return prefs.getString(FONT_SIZE_KEY,"medium");

    }

    //save selected plan
    public static void saveSelectedPlan(String planId){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putString(SELECTED_PLAN,planId).apply();
    }

    //get selected plan
    public static String getSelectedPlan(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        return prefs.getString(SELECTED_PLAN,"");

    }

    //for saving device token
    public static void saveDeviceToken(String token){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putString(KEY_DEVICE_ID_TOKEN,token).apply();
    }

    //for getting device token
    public static String getDeviceToken(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        // Unlike the other string getters, the default here is null, so an unsaved token must be
        // null-checked.
        return prefs.getString(KEY_DEVICE_ID_TOKEN,null);
    }

    public static void saveSubscriptionToken(String token){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putString(KEY_SUBSCRIPTION_TOKEN,token).apply();
    }

    public static String getSubscriptionToken(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        return prefs.getString(KEY_SUBSCRIPTION_TOKEN,"");
    }

    //push /alerts settings
    public static void setPushAlerts(Boolean pushAlerts){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        // The Boolean parameter is unboxed here, so passing null throws NullPointerException; the
        // same holds for the other Boolean setters below.
        prefs.edit().putBoolean(PUSH_ALERTS,pushAlerts).apply();
    }

    public static Boolean getPushAlerts(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        // Off until set, and kept across clearAlldata.
        return prefs.getBoolean(PUSH_ALERTS,false);
    }

    // set have launched
    public static void setHaveLaunched(Boolean haveLaunched){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putBoolean(HAVE_LAUNCHED,haveLaunched).apply();
    }

    // get
    public static Boolean getHaveLaunched(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        // False until set; clearAlldata resets it to false because this key lives in the default
        // file it clears.
        return prefs.getBoolean(HAVE_LAUNCHED,false);
    }

    public static void setIsSubscribeFromLogin(Boolean isSubscribeFromLogin){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putBoolean(IS_SUBSCRIBE_FROM_LOGIN,isSubscribeFromLogin).apply();
    }

    // get
    public static Boolean getIsSubscribeFromLogin(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        return prefs.getBoolean(IS_SUBSCRIBE_FROM_LOGIN,false);
    }

    public static void setIsPresentSubscribe(Boolean isPrsentSubscribe){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        prefs.edit().putBoolean(PRESENT_SEBSCRIBE,isPrsentSubscribe).apply();
    }

    // get
    public static Boolean getPresentSubscribe(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        return prefs.getBoolean(PRESENT_SEBSCRIBE,false);
    }


    public static void setPresentPurchasedPlainId(String purchasedPlainId){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        // Stored under a key separate from PRESENT_SEBSCRIBE, which holds the matching boolean.
        prefs.edit().putString(PRESENT_SEBSCRIBE_PLAIN_ID,purchasedPlainId).apply();
    }

    // get
    public static String getPresentPlainId(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance().getApplicationContext());
        return prefs.getString(PRESENT_SEBSCRIBE_PLAIN_ID,"");
    }


    /**
     * Clears the default preferences that every other method here writes to: user info, tokens
     * and flags. The device's own values stay: the installed version that the app's start reads,
     * and the push-alert and font-size settings (an editor clears before it puts). The two named
     * files cleared after it are not used elsewhere.
     */
    public static void clearAlldata(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The three reads run before apply and still see the old values, so the saved version,
        // push setting and font size are put back. For example, with font "large" and alerts on,
        // both survive, while user info then reads as null and the device token as null. The reads
        // go through the application context, which opens the same default file as the passed
        // context.
        prefs.edit().clear().putString(APP_VERSION_FOR_MOENGAGE, getKeyData(APP_VERSION_FOR_MOENGAGE))
                .putBoolean(PUSH_ALERTS, getPushAlerts()).putString(FONT_SIZE_KEY, getFontSize()).apply();

        // These are separate files named after the keys; the keys of the same names in the default
        // file were already removed above.
        SharedPreferences subscribeFromLoginPrefs = context.getSharedPreferences(
                IS_SUBSCRIBE_FROM_LOGIN, Context.MODE_PRIVATE);
        subscribeFromLoginPrefs.edit().clear().apply();

        SharedPreferences haveLaunchedPrefs = context.getSharedPreferences(
                HAVE_LAUNCHED, Context.MODE_PRIVATE);
        haveLaunchedPrefs.edit().clear().apply();
    }
}
