package com.dordatia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dordatia.R;
import com.dordatia.api.MainCategory;
import com.dordatia.api.SaveSettingsApi;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: input rules, date and list formatting, launching
 * screens, and small UI actions.
 */
public class MyUtils {

    /** Format of the dates the server sends, e.g. "2024-06-30 09:30:00". */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String ALPHA_NUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void showNointernetPopup(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void launchActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    /** Starts the screen as the only one of a new task, so back does not return to the caller. */
    public static void launchActivityWithClearIntent(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void launchActivityWithData(Context context, Class<?> activityClass, String key, String value) {
        context.startActivity(new Intent(context, activityClass).putExtra(key, value));
    }

    /**
     * Stores the push-alert choice (so later resends carry the same value) and sends it to the
     * server as {"device_id": ..., "push": {"alerts_enabled": ...}}, the shape fetch_settings
     * returns.
     */
    public static void saveSettingsApi(Context context, String deviceId, Boolean pushAlerts) {
        MySharedPreference.setPushAlerts(pushAlerts);
        JsonObject push = new JsonObject();
        push.addProperty("alerts_enabled", pushAlerts);
        JsonObject settings = new JsonObject();
        settings.addProperty("device_id", deviceId);
        settings.add("push", push);
        SaveSettingsApi.saveSettingsResponse(context, settings);
    }

    public static void shareAPP(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, "Read the latest deal news on " + context.getString(R.string.app_name)
                        + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * The side menu as the user's login state allows: a logged-in user gets no "Login" entry, a
     * guest no "My Account" or "Dashboard" entry. Titles match as in MainActivity's menu switch.
     */
    public static ArrayList<MainCategory> manageUserLogin(ArrayList<MainCategory> categories) {
        boolean loggedIn = MySharedPreference.getUserInfoSharedPre() != null;
        ArrayList<MainCategory> shown = new ArrayList<>();
        for (MainCategory category : categories) {
            String title = category.getItem_title();
            boolean hidden = loggedIn ? "login".equalsIgnoreCase(title)
                    : "my account".equalsIgnoreCase(title) || "dashboard".equalsIgnoreCase(title);
            if (!hidden) shown.add(category);
        }
        return shown;
    }

    /** Digits only, 10 to 15 of them (the country code is entered separately). */
    public static boolean isValidMobile(String mobile) {
        return mobile.matches("[0-9]{10,15}");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** At least one letter, one number and one special (non-alphanumeric) character. */
    public static boolean isValidPassword(String password) {
        return password.matches("(?=.*[A-Za-z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).+");
    }

    /**
     * Indian GSTIN: 2-digit state code, PAN (5 letters, 4 digits, 1 letter), entity number,
     * "Z", check character; e.g. "27AAPFU0939F1ZV".
     */
    public static boolean isValidGST(String gst) {
        return gst.matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]");
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** count random characters from A-Z and 0-9 (the sign-up captcha). */
    public static String randomAlphaNumeric(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- > 0) builder.append(ALPHA_NUMERIC.charAt(RANDOM.nextInt(ALPHA_NUMERIC.length())));
        return builder.toString();
    }

    /** "A, B, C". */
    public static String getCommaSepratedString(List<String> list) {
        return TextUtils.join(", ", list);
    }

    /** The first item and how many more there are: "A +2" for [A, B, C], "A" for [A]. */
    public static String getCommaSepratedPlusOne(List<String> list) {
        if (list.isEmpty()) return "";
        return list.size() == 1 ? list.get(0) : list.get(0) + " +" + (list.size() - 1);
    }

    /** "2024-03-12 10:00:00" → "12 Mar, 24". */
    public static String parseDateToDDMMcomYY(String date) {
        return parseDate(date, "dd MMM, yy");
    }

    /** "2024-03-12 10:00:00" → "12/03/2024". */
    public static String parseDateToddMMyyyy(String date) {
        return parseDate(date, "dd/MM/yyyy");
    }

    /** "2024-03-12 10:00:00" → "12/03". */
    public static String parseDateToddMM(String date) {
        return parseDate(date, "dd/MM");
    }

    /** "2024-03-12 10:00:00" → "12 Mar". */
    public static String parseDateToddMMM(String date) {
        return parseDate(date, "dd MMM");
    }

    /** A date the server format does not fit (or null) is returned as it came. */
    private static String parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
