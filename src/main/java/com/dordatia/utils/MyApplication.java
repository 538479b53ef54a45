/*
 * Sets up process-wide services when the app process starts, and holds shared in-memory state that
 * screens read and write through getters and setters. onCreate first publishes the instance for
 * the static getInstance. It then starts analytics, opens the greenDAO session, makes every
 * activity's window secure, and initialises ads, the default font interceptor and the MoEngage SDK
 * with its push and token listeners. Last, it compares a stored version string with the current
 * one to report an install or an update to MoEngage. The state fields are plain, unsynchronised,
 * last only as long as the process, and nothing here saves them.
 */
package com.dordatia.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.model.AppStatus;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;
import com.dordatia.R;
import com.dordatia.activities.SplashActivity;
import com.dordatia.fcm.CustomPushMessageListener;
import com.dordatia.fcm.TokenReceivedListener;
import com.dordatia.models.DaoMaster;
import com.dordatia.models.DaoSession;
import com.dordatia.models.MySQLiteOpenHelper;
import com.dordatia.models.SavedNews;
import com.dordatia.models.SavedNewsDao;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;

public class MyApplication extends Application {
    public static final boolean ENCRYPTED = false;
    private static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication myInstance;
    private String articleId = "";
    /**
     * Starts at 2; initializeViewPagerCount resets it to 2 and setViewpagerCount adds one per
     * call, so two calls after a reset give 4.
     */
    private int viewpagerCount=2;
    private SavedNewsDao mSavedArticleDao;
    private Query<SavedNews> mSavedArticleQuery;
    private DaoSession daoSession;
    private String selectedNewsCategory="";
    private FirebaseAnalytics mFirebaseAnalytics;
    private String currentScreenClicked="home";
    /**
     * True until a caller changes it through setHomeApicall; this class never reads it itself.
     */
    private boolean homeApicall=true;

    public boolean isHomeApicall() {
        return homeApicall;
    }

    public void setHomeApicall(boolean homeApicall) {
        this.homeApicall = homeApicall;
    }

    public String getFinishActivity() {
        return finishActivity;
    }

    public void setFinishActivity(String finishActivity) {
        this.finishActivity = finishActivity;
    }

    private String subscriptionType ="new";

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    private String finishActivity ="";


    public String getCurrentScreenClicked() {
        return currentScreenClicked;
    }

    public void setCurrentScreenClicked(String currentScreenClicked) {
        this.currentScreenClicked = currentScreenClicked;
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public String getSelectedNewsCategory() {
        return selectedNewsCategory;
    }

    public void setSelectedNewsCategory(String selectedNewsCategory) {
        this.selectedNewsCategory = selectedNewsCategory;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: MySharedPreference reaches its context through getInstance, and the
        // version check at the end of this method reads and writes through it.
        myInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Replaces the empty default with the localised home title; getString needs the base
        // context, which is attached by the time onCreate runs.
        selectedNewsCategory=getString(R.string.home_news_title);
        // Opens the database synchronously here, so getDaoSession returns null only if it is
        // called before this point.
        setupDao();
        registerActivityLifecycle();

        //Admob init
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so onCreate does not react to the ads SDK
            // finishing its setup.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //custom font
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/montserratregular.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Blocks the calling thread, the main thread during onCreate, for 1000 ms before MoEngage
        // is set up, so app start takes at least that long.
        SystemClock.sleep(1000);

        //Moengage
        Set<Class<?>> set = new HashSet<>();
        // The set given to the in-app configuration holds only the splash screen class.
        set.add(SplashActivity.class);
        // Builds and installs the default MoEngage instance with data center 3, the same drawable
        // for both notification icon arguments, and white as the notification color.
        MoEngage.initialiseDefaultInstance(
                new MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
                        .setDataCenter(DataCenter.DATA_CENTER_3)
                        .configureNotificationMetaData(new NotificationConfig(
                                R.drawable.vccirclepay,
                                R.drawable.vccirclepay,
                                R.color.white,
                                 true))
                        .configureInApps(new InAppConfig(set))
                        .build()
        );

        // Incoming MoEngage pushes are handed to CustomPushMessageListener.
        MoEPushHelper.getInstance().registerMessageListener(new CustomPushMessageListener());
        // register token listener to fetch tokens when MoEngage SDK generates it
        MoEFireBaseHelper.getInstance().addTokenListener(new TokenReceivedListener());


        //for installation & update
        String data=MySharedPreference.getKeyData(MySharedPreference.APP_VERSION_FOR_MOENGAGE);
        // getKeyData returns "" for an absent key, so an empty value means no version was ever
        // stored: on first run it stores "2.2.3" and reports INSTALL. A stored "2.2.2" differs, so
        // it is overwritten and UPDATE is reported; a stored "2.2.3" reports nothing. clearAlldata
        // keeps this key, so clearing user data does not bring a second INSTALL.
        if(data.equalsIgnoreCase("")){
            MySharedPreference.saveData(MySharedPreference.APP_VERSION_FOR_MOENGAGE,"2.2.3");
            MoEAnalyticsHelper.INSTANCE.setAppStatus(getApplicationContext(), AppStatus.INSTALL);
        }else if(!"2.2.3".equals(data)){
                // The version literal appears three times in this block; if the compared one and
                // the saved ones differ, the check reports UPDATE on every start.
                MySharedPreference.saveData(MySharedPreference.APP_VERSION_FOR_MOENGAGE,"2.2.3");
                MoEAnalyticsHelper.INSTANCE.setAppStatus(getApplicationContext(), AppStatus.UPDATE);
        }

    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void initializeViewPagerCount(){
        viewpagerCount=2;
    }
    public int getViewpagerCount() {
        return viewpagerCount;
    }

    /**
     * Each call adds exactly one to the count; no value can be passed in.
     */
    public void setViewpagerCount() {
        viewpagerCount=viewpagerCount+1;
    }

    public static synchronized MyApplication getInstance() {
        if (myInstance == null)
            myInstance = new MyApplication();
        return myInstance;
    }

    /**
     * Opens "dordatia-db" for writing on the calling thread, which is the main thread during
     * onCreate. One session is kept for the whole process.
     */
    private void setupDao() {
        // regular SQLite database
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "dordatia-db", null);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Reads the DAO from the shared session on every call and reassigns the field with it.
     */
    public SavedNewsDao getDao() {
        mSavedArticleDao = getDaoSession().getSavedNewsDao();
        return mSavedArticleDao;
    }

    /**
     * Check if the app has been updated since it was first installed
     *
     * @return true if the first install time differs from the last update time,
     * false otherwise or if the package info is not found
     */
    public boolean isInstallFromUpdate(Context context) {

        long firstInstallTime = 0;
        long lastUpdateTime = 0;

        try {
            // Package info is looked up once per timestamp; both values are milliseconds since the
            // epoch.
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // A first install sets both times to the same value, so only a later update makes them
        // differ.
        return firstInstallTime != lastUpdateTime;
    }


    /**
     * Builds a new Query on every call, ordered by the Date property descending so the newest
     * saved article comes first; the field keeps only the latest one.
     */
    public Query<SavedNews> getQuery() {
        mSavedArticleQuery = getDao().queryBuilder().orderDesc(SavedNewsDao.Properties.Date).build();
        return mSavedArticleQuery;
    }


    // block screenshots in every activity
    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Runs inside each activity's super.onCreate, so FLAG_SECURE is on before the
                // window shows content, and screenshots and screen recordings of it come out
                // blank.
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }

            // The remaining callbacks are empty; only activity creation is acted on.
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }


}
