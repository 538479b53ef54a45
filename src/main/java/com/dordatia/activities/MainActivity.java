/*
 * Runs the main news screen. It has a side drawer of categories fetched from the server, a home
 * fragment that the drawer and incoming links steer through EventBus events, and a header button
 * labelled Subscribe, Renew, Dashboard or blank depending on the user's subscription. When online,
 * onCreate builds the views and routes an incoming link or push extra to an article, category,
 * tag, password-reset or plan screen. It then registers for events and starts the token,
 * user-detail or category requests, whose replies come back through the listener callbacks below.
 * Category links found in onCreate are kept in two fields and only posted to the fragment in
 * onResume.
 */
package com.dordatia.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.inapp.MoEInAppHelper;
import com.dordatia.R;
import com.dordatia.adapters.CategoryAdapter;
import com.dordatia.api.ArticleIDApi;
import com.dordatia.api.ArticleIDResponse;
import com.dordatia.api.CategoryApi;
import com.dordatia.api.GetUserDetailResponse;
import com.dordatia.api.GetUserDetailsApi;
import com.dordatia.api.MainCategory;
import com.dordatia.api.TokenAuthenticationApi;
import com.dordatia.api.VerifyTokenResponse;
import com.dordatia.fragments.HomeNewFragment;
import com.dordatia.listeners.ArticleIDListener;
import com.dordatia.listeners.CategoriesListener;
import com.dordatia.listeners.GetUserDetailsListener;
import com.dordatia.listeners.MoengageInAppLifeListener;
import com.dordatia.listeners.MoengageOnClickListener;
import com.dordatia.listeners.MoengageSelfListener;
import com.dordatia.listeners.VerifyTokenListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.Constants;
import com.dordatia.utils.FacebookEventsLogger;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MoengageTrackEvents;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the listener for every API call it starts, so each call passes MainActivity.this
 * twice: once as the context and once as the callback that receives the reply.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ArticleIDListener, CategoriesListener, VerifyTokenListener, GetUserDetailsListener {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Shown as the toolbar title and stored as the selected news category whenever saved articles
     * are opened from the drawer or the saved-articles row.
     */
    public static final String SAVED_ARTICLES = "Saved Articles";
    private LinearLayout searchLayoutId, morePagesLayoutId, savedArticlesId, settingsId, aboutUsId, contactUsId, advertiseId, privacyPolicyId, disclaimerId, termsOfUseId, footerLayoutId;
    private RelativeLayout moreLayoutId;
    public TextView homeTitleId;
    private NavigationView mNavigationView;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private ImageView menuId, moreExpandImageId, homeLogoId;
    /**
     * Flipped on each tap of the more row in onClick, and drives the visibility of the extra
     * pages, the divider and the expand arrow together.
     */
    private boolean isMorePagesVisible;
    private View moreDeviderViewId;
    private FacebookEventsLogger facebookEventsLogger;
    private MoengageTrackEvents moengageTrackEvents;
    /**
     * Filled from the latest article-ID reply. The article screen is only opened when the id is
     * present and the status is true.
     */
    private String articleID;
    private Boolean articleStatus;

    private WebView wvTracking;
    /**
     * Last tracking address built from a drawer click. It starts empty and is rebuilt before each
     * load into the hidden web view.
     */
    private String currentTracingUrl = "";
    /**
     * Built in onCreate as "android-" followed by the device's ANDROID_ID, and appended as
     * session_id to every tracking address.
     */
    private String sessionId;

    private String deviceId;
    /**
     * Latest user-detail reply. onCategoriesResponse reads it to decide whether the Subscription
     * entry is dropped, so it must be set before categories are requested.
     */
    private GetUserDetailResponse mGetUserDetailResponse;
    /**
     * Its text is also state: onClick reads the label, and opens the profile only when it says
     * "Dashboard". The label is written by onUserDetailsResponse, onVerifyTokenResponse and the
     * logged-out branch of onCreate.
     */
    TextView txt_subscribe;

    private final String SETTINGS = "Settings";
    private final String MYACCOUNT = "My Account";
    private final String LOGIN = "Login";
    private final String LOGOUT = "Logout";

    @Override
    protected void onPause() {
        super.onPause();
        MoEInAppHelper.getInstance().resetInAppContext();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The CallSideMenuApi event is handled by this same activity and re-fetches the drawer
        // categories after returning from another screen.
        EventBus.getDefault().post(new MessageEvent.CallSideMenuApi());
        // One-shot flag: after a sign-up elsewhere, the token check and user-detail fetch run once
        // on return, and the flag is cleared so later restarts skip them.
        if (Constants.IS_SIGNUP) {
            TokenAuthenticationApi.verifyTokenResponse(MainActivity.this, MySharedPreference.getUserInfoSharedPre().getVcc_user_id(), MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), MainActivity.this);
            GetUserDetailsApi.getUserDetailResponse(MainActivity.this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), MainActivity.this);
            Constants.IS_SIGNUP = false;
        }
    }

    /**
     * Set by a category link in onCreate and consumed once in onResume, where the pending title is
     * posted to the home fragment and the flag is cleared.
     */
    boolean isCategoryLinkPending = false;

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resume fragmet act", "ok");
        // On a pending category link, the title text replaces the logo. The home API flag, which
        // was turned off in onCreate, is turned back on after the event is posted.
        if (isCategoryLinkPending) {

            homeTitleId.setVisibility(View.VISIBLE);
            homeLogoId.setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent.SideMenuClick(title, false));

            isCategoryLinkPending = false;
            MyApplication.getInstance().setHomeApicall(true);
        }
        Set<String> inAppContexts = new HashSet<>();
        // The in-app context is a one-element set holding this activity's string form, which
        // onPause resets.
        inAppContexts.add("" + MainActivity.this);
        MoEInAppHelper.getInstance().setInAppContext(inAppContexts);
        MoEInAppHelper.getInstance().showInApp(this);
        // The self-handled in-app request and the listeners for self-handled messages, lifecycle
        // and clicks are registered with the MoEngage helper on every resume.
        MoEInAppHelper.getInstance().getSelfHandledInApp(MainActivity.this, new MoengageSelfListener(MainActivity.this));
        MoEInAppHelper.getInstance().setSelfHandledListener(new MoengageSelfListener(MainActivity.this));
        MoEInAppHelper.getInstance().addInAppLifeCycleListener(new MoengageInAppLifeListener());
        MoEInAppHelper.getInstance().setClickActionListener(new MoengageOnClickListener(MainActivity.this));
    }

    /**
     * Category slug from an incoming link, such as "banking" from ".../industry/banking". It is
     * read in onResume when isCategoryLinkPending is set.
     */
    String title = "";

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("resume fragmet act", "ok");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The views, drawer and side menu must exist before link handling below, which writes
        // homeTitleId and homeLogoId, and before txt_subscribe is set in the logged-out branch.
        iniViews();
        setNavigationView();
        setSideMenuList();

        // ANDROID_ID is read once here for sessionId. sendRegistrationToServer reads it again on
        // its own.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        sessionId = "android-" + deviceId;

        Intent intent = getIntent();
        Uri data = intent.getData();
        // When offline, only the no-internet popup is shown. Link routing, push extras, the event
        // loggers, EventBus registration and the startup API calls are all skipped, and only the
        // Firebase block below still runs.
        if (!CheckNetwork.isInternetAvailable(MainActivity.this)) {
            MyUtils.showNointernetPopup(MainActivity.this);
        } else {
            // getQueryParameter works only on hierarchical URIs, so opaque data (for example a
            // "mailto:" URI) skips link routing entirely.
            if (data != null && data.isHierarchical()) {
                Log.i("MyApp", "Received link click on URL: " + intent.getDataString());
                String uri = intent.getDataString();
                String page = "";
                String slug = "";
                // Three link kinds are handled: the short-link host with a page parameter, the
                // subscription host, and everything else. The else branch also takes short links
                // of the "?link=" form after stripping that prefix.
                if (uri.startsWith("https://links.newsportal.example") && !uri.startsWith("https://links.newsportal.example/?link=")) {
                    // A missing page parameter becomes "", which matches neither home nor article,
                    // so such a link does nothing.
                    page = data.getQueryParameter("page") != null ? data.getQueryParameter("page") : "";
                    if (page.equalsIgnoreCase("home")) {
                        // home links need no extra handling
                    } else if (page.equalsIgnoreCase("article")) {
                        // The slug follows the last slash: ".../my-story?ref=x&page=article" gives
                        // "my-story?ref=x&page=article" and then "my-story", as in the fallback
                        // branch below.
                        slug = uri.substring(uri.lastIndexOf("/") + 1, uri.length());
                        try {
                            if (slug.contains("?")) {
                                slug = slug.substring(0, slug.indexOf("?"));
                            }
                        } catch (Exception e) {

                        }
                        // The slug is resolved to an article id on the server. The reply arrives
                        // in onArticleIDResponse, which opens the article screen.
                        ArticleIDApi.getArticleIdResponse(MainActivity.this, MainActivity.this, slug);
                    }
                } else if (uri.startsWith("https://subscription.newsportal.example")) {
                    // Subscription links take the same path as the drawer's Subscription entry:
                    // with no subscription token the plan screen opens plainly, otherwise it opens
                    // in renew mode.
                    Log.e(TAG, "onGroupClick: " + MySharedPreference.getSubscriptionToken());

                    // The "FUNAL ENTRY" preference is set to "top_header" before the plan screen
                    // opens, in each place that launches it for a subscription.
                    MySharedPreference.saveData("FUNAL ENTRY", "top_header");
                    if (TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                        SelectPlanActivity.launchActivity(MainActivity.this);
                    } else {
                        MyApplication.getInstance().setSubscriptionType("renew");
                        SelectPlanActivity.launchActivity(MainActivity.this);
                    }
                } else {
                    // Only the wrapper prefix is removed. The embedded target address is then
                    // split like any other link.
                    if (uri.startsWith("https://links.newsportal.example/?link=")) {
                        uri = uri.replace("https://links.newsportal.example/?link=", "");
                    }

                    String[] parts = uri.split("/");
                    // The section is the second-to-last segment and the slug is the last one. A
                    // link with a single segment would have no element at length - 2.
                    if (parts[parts.length - 2].equalsIgnoreCase("industry")) {
                        // isCategoryLinkPending and title are consumed once in onResume, which posts the
                        // side-menu event. That event is deferred to onResume rather than posted
                        // here in onCreate.
                        isCategoryLinkPending = true;
                        title = "" + parts[parts.length - 1];
                        String categoryName = parts[parts.length - 1];
                        // Only the first letter is upper-cased, so "banking" becomes "Banking" and
                        // "oil-and-gas" becomes "Oil-and-gas". An empty last segment would fail
                        // here.
                        categoryName = categoryName.substring(0, 1).toUpperCase() + categoryName.substring(1);
                        MyApplication.getInstance().setSelectedNewsCategory(categoryName);
                        homeTitleId.setVisibility(View.VISIBLE);
                        homeLogoId.setVisibility(View.GONE);
                        homeTitleId.setText(categoryName);
                        // Industry and economy links mark the screen as "child", like a drawer
                        // child click. Deal-type links mark it as "parent", like a drawer group
                        // click.
                        MyApplication.getInstance().setCurrentScreenClicked("child");
                        // The home API call is switched off until onResume posts the category
                        // event and switches it back on.
                        MyApplication.getInstance().setHomeApicall(false);
                    } else if (parts[parts.length - 2].equalsIgnoreCase("economy")) {
                        isCategoryLinkPending = true;
                        title = "" + parts[parts.length - 1];
                        String categoryName = parts[parts.length - 1];
                        categoryName = categoryName.substring(0, 1).toUpperCase() + categoryName.substring(1);
                        MyApplication.getInstance().setSelectedNewsCategory(categoryName);
                        homeTitleId.setVisibility(View.VISIBLE);
                        homeLogoId.setVisibility(View.GONE);
                        homeTitleId.setText(categoryName);
                        MyApplication.getInstance().setCurrentScreenClicked("child");
                        MyApplication.getInstance().setHomeApicall(false);
                    } else if (parts[parts.length - 2].equalsIgnoreCase("deal-type")) {
                        isCategoryLinkPending = true;
                        title = "/" + parts[parts.length - 2] + "/" + parts[parts.length - 1];
                        title = "" + parts[parts.length - 1];
                        String categoryName = parts[parts.length - 1];
                        categoryName = categoryName.substring(0, 1).toUpperCase() + categoryName.substring(1);
                        MyApplication.getInstance().setSelectedNewsCategory(categoryName);
                        homeTitleId.setVisibility(View.VISIBLE);
                        homeLogoId.setVisibility(View.GONE);
                        homeTitleId.setText(categoryName);
                        MyApplication.getInstance().setCurrentScreenClicked("parent");
                        MyApplication.getInstance().setHomeApicall(false);
                    } else if (parts[parts.length - 2].equalsIgnoreCase("author")) {
                        // author links are not handled
                    } else if (parts[parts.length - 2].equalsIgnoreCase("tag")) {
                        // The display title swaps dashes for spaces, while the raw segment is
                        // passed as the slug. For example, "green-energy" is shown as "green
                        // energy" and queried as "green-energy".
                        String tagTitle = parts[parts.length - 1];
                        if (tagTitle.contains("-")) {
                            tagTitle = tagTitle.replaceAll("-", " ");

                        }

                        TagsListActivity.launchActivity(MainActivity.this, parts[parts.length - 1], tagTitle, false);
                    } else {
                        // slug, taken from the original link
                        String[] linkParts = intent.getDataString().split("/");
                        // With two or fewer parts, for example a bare host, nothing happens.
                        if (linkParts.length > 2) {
                            List<String> elements = Arrays.asList(linkParts);

                            // Any segment equal to "reset-password" makes the last segment the
                            // reset key. For example, ".../reset-password/abc123" gives the key
                            // "abc123".
                            if (elements.contains("reset-password")) {

                                String key = linkParts[linkParts.length - 1];

                                // The key is written into this activity's intent and also handed
                                // to the reset screen as an extra under the same name.
                                intent.putExtra("forgotPasswordKey", key);
                                MyUtils.launchActivityWithData(MainActivity.this, ResetPasswordActivity.class, "forgotPasswordKey", key);

                            } else {
                                // Everything else is treated as an article slug: the last segment
                                // with any query string cut off at the first "?".
                                slug = linkParts[linkParts.length - 1];
                                try {
                                    if (slug.contains("?")) {
                                        slug = slug.substring(0, slug.indexOf("?"));
                                    }
                                } catch (Exception e) {

                                }

                                ArticleIDApi.getArticleIdResponse(MainActivity.this, MainActivity.this, slug);
                            }

                        }

                    }
                }
            }

            // Push opens from MoEngage carry "from_moengage". Only a "gcm_webUrl" pointing at the
            // subscription host is acted on, and it opens the plan screen the same way as the
            // subscription link above.
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("from_moengage")) {

                Log.e("bundle", "" + extras);
                if (extras.containsKey("gcm_webUrl")) {
                    String gcm_webUrl = extras.getString("gcm_webUrl");
                    if (gcm_webUrl.startsWith("https://subscription.newsportal.example")) {
                        Log.e(TAG, "onGroupClick: " + MySharedPreference.getSubscriptionToken());

                        MySharedPreference.saveData("FUNAL ENTRY", "top_header");
                        if (TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                            SelectPlanActivity.launchActivity(MainActivity.this);
                        } else {
                            MyApplication.getInstance().setSubscriptionType("renew");
                            SelectPlanActivity.launchActivity(MainActivity.this);
                        }
                    }
                }


            }

            // The event loggers are created only on the online path. The drawer click handlers
            // call them later.
            facebookEventsLogger = new FacebookEventsLogger(this);
            moengageTrackEvents = new MoengageTrackEvents(this);


            // Guards against a second registration, because EventBus rejects registering the same
            // subscriber twice.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            // Logged-in users get a token check and a user-detail fetch. The user-detail reply
            // then requests categories itself. Logged-out users request categories directly and
            // see a black "Subscribe" label.
            if (MySharedPreference.getUserInfoSharedPre() != null) {

                TokenAuthenticationApi.verifyTokenResponse(MainActivity.this, MySharedPreference.getUserInfoSharedPre().getVcc_user_id(), MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), MainActivity.this);
                GetUserDetailsApi.getUserDetailResponse(MainActivity.this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), MainActivity.this);
            } else {
                CategoryApi.getCategoriesResponse(MainActivity.this, MainActivity.this);
                txt_subscribe.setText("Subscribe");
                txt_subscribe.setVisibility(View.VISIBLE);
                txt_subscribe.setTextColor(getResources().getColor(R.color.black));
            }
        }
        try {
            // Firebase setup runs whether or not the network check passed, and any exception it
            // throws is only logged.
            FirebaseApp.initializeApp(MainActivity.this);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // The complete-listener also fires on failure. Tasks that are not complete are
                    // ignored.
                    if (!task.isComplete()) {
                        return;
                    }
                    // A push token is registered only while none is stored, so after the first
                    // successful save, later launches leave the stored token untouched.
                    if (MySharedPreference.getDeviceToken() == null || MySharedPreference.getDeviceToken().isEmpty()) {
                        try {
                            // getResult throws when the token task failed. The inner catch
                            // swallows that, so nothing is stored and the next launch tries again.
                            MoEFireBaseHelper.getInstance().passPushToken(getApplicationContext(), task.getResult());
                            MySharedPreference.saveDeviceToken(task.getResult());
                            sendRegistrationToServer(task.getResult());
                        } catch (Exception e) {

                        }
                    }
                }

            });
            // The dynamic link is requested for the launching intent, but its success and failure
            // callbacks have empty bodies.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });

        } catch (Exception e) {
            Log.e("error", e.getLocalizedMessage() + "");
        }
    }

    /**
     * Saves the token, then sends the push-alert setting for this device's ANDROID_ID to the
     * settings API through MyUtils.
     */
    void sendRegistrationToServer(String token) {
        MySharedPreference.saveDeviceToken(token);
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        MyUtils.saveSettingsApi(getApplicationContext(), deviceId, MySharedPreference.getPushAlerts());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscriber that onCreate registered only when the network was
        // available.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts a fresh instance with no data or extras. A null context is ignored.
     */
    public static void launchActivity(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void iniViews() {
        searchLayoutId = findViewById(R.id.searchLayoutId);

        searchLayoutId.setOnClickListener(this);
        homeTitleId = findViewById(R.id.homeTitleId);
        homeLogoId = findViewById(R.id.homeLogoId);
        wvTracking = findViewById(R.id.wvTracking);
        txt_subscribe = findViewById(R.id.txt_subscribe);

        // JavaScript is enabled on the hidden web view that loads tracking images from the drawer
        // clicks.
        wvTracking.getSettings().setJavaScriptEnabled(true);
        menuId = findViewById(R.id.menuId);
        menuId.setOnClickListener(this);
        txt_subscribe.setOnClickListener(this);

        // The home fragment is added under its class name as tag, so it can be found later by that
        // name. A recreated screen gets its home fragment back from the saved state.
        if (getSupportFragmentManager().findFragmentByTag(HomeNewFragment.class.getSimpleName()) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutId, HomeNewFragment.newInstance(), HomeNewFragment.class.getSimpleName()).commit();
    }

    /**
     * Created once in setSideMenuList over list_categories. onCategoriesResponse notifies it after
     * refilling that list.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Wires the drawer's expandable list: child clicks open a sub-category or a web page, and
     * group clicks either act on a childless group or toggle expansion.
     */
    private void setSideMenuList() {
        categoryExpandableListView = findViewById(R.id.simpleExpandableListView);


        // The adapter is given the list_categories object itself. That list starts empty and is
        // later refilled in place by onCategoriesResponse.
        categoryAdapter = new CategoryAdapter(MainActivity.this, list_categories, categoryExpandableListView);
        categoryExpandableListView.setAdapter(categoryAdapter);
        // A null group indicator hides the list's default expand arrow.
        categoryExpandableListView.setGroupIndicator(null);
        categoryExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clears the active flag on every group and every child before marking the clicked
                // child and its group, so exactly one pair is highlighted after
                // notifyDataSetChanged.
                for (int i = 0; i < list_categories.size(); i++) {

                    if (list_categories.get(i).getChild_items() != null && list_categories.get(i).getChild_items().size() > 0) {
                        for (int j = 0; j < list_categories.get(i).getChild_items().size(); j++) {
                            list_categories.get(i).getChild_items().get(j).setItem_is_active(false);
                        }
                    }
                    list_categories.get(i).setItem_isactive(false);
                }
                list_categories.get(groupPosition).getChild_items().get(childPosition).setItem_is_active(true);
                list_categories.get(groupPosition).setItem_isactive(true);
                categoryAdapter.notifyDataSetChanged();


                // Items flagged with webview 1 open their url in WebActivity without a network
                // check. Any other value goes through the network check and the category feed.
                int webview = list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_webview();
                String url = list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_url();
                if (webview == 1) {
                    WebActivity.launchActivity(MainActivity.this, url, list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_title());
                } else if (!CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    MyUtils.showNointernetPopup(MainActivity.this);
                } else {
                    String[] pathParts = list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_url().split("/");

                    // Children of the "More" group skip analytics, the event loggers and tracking,
                    // but still update the title and post the category event.
                    if (!list_categories.get(groupPosition).getItem_title().equalsIgnoreCase("More")) {
                        logAnalyticsEvent(list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_id(), list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_title());
                        facebookEventsLogger.logViewedContentEvent("Sub Category", list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_title(), list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_id());
                        moengageTrackEvents.trackViewedContentEvent("Sub Category", list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_title(), list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_id());

                        if (MySharedPreference.getUserInfoSharedPre() != null) {

                            String text = list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_title();
                            // A literal "&" would split the tracking query, so it becomes "--".
                            // For example, "Oil & Gas" is sent as "Oil -- Gas".
                            text = text.replace("&", "--");
                            String item_id = list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_id();
                            String item_url = list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_url();

                            // tracking pixel loaded through the hidden web view
                            currentTracingUrl = "https://track.newsportal.example/track_user.php?user_id=" + MySharedPreference.getUserInfoSharedPre().getVcc_user_id() + "&taxonomy1=industry&term_name1=" + text + "&term_id1=" + item_id + "&uri=" + item_url + "&session_id=" + sessionId;
                            // The tracking address is HTML-encoded into an img tag's src, so the
                            // web view fetches it as an image request while the view shows nothing
                            // else.
                            wvTracking.loadDataWithBaseURL(null, "<img src='" + TextUtils.htmlEncode(currentTracingUrl) + "'/>", "text/html", "UTF-8", "about:blank");
                            wvTracking.setVisibility(View.VISIBLE);
                        }

                    }
                    // The raw title is stored as the selected category, while the toolbar shows
                    // the unescaped form set below.
                    MyApplication.getInstance().setSelectedNewsCategory(list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_title());
                    homeTitleId.setVisibility(View.VISIBLE);
                    homeLogoId.setVisibility(View.GONE);
                    // Titles arrive HTML-escaped, so "&amp;" is turned back into "&" for display
                    // only. The stored category name keeps the raw title.
                    homeTitleId.setText(list_categories.get(groupPosition).getChild_items().get(childPosition).getItem_title().replace("&amp;", "&"));
                    MyApplication.getInstance().setCurrentScreenClicked("child");
                    // Item urls are paths with a leading slash. "/industry/banking" splits into
                    // "", "industry" and "banking", so pathParts[2] is the slug sent to the home fragment.
                    EventBus.getDefault().post(new MessageEvent.SideMenuClick(pathParts[2], false));
                }
                // Called after a handled click to shut the open drawer, since closeOpenDrawer
                // toggles its state.
                closeOpenDrawer();
                // Returning false reports the child click as not consumed by this listener.
                return false;
            }
        });

        categoryExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The webview flag decides below whether the highlight is reset and whether the
                // default case opens a web page.
                int webview = list_categories.get(groupPosition).getItem_webview();

                // Only groups without children act on a click. Groups with children skip straight
                // to the expand toggle below.
                if (list_categories.get(groupPosition).getChild_items() == null || list_categories.get(groupPosition).getChild_items().size() == 0) {


                    // Settings, Feedback, Rate Us, Share and web-page groups open other screens,
                    // so the current highlight is kept. Any other childless group becomes the
                    // single highlighted entry.
                    if (!Arrays.asList("Settings", "Feedback", "Rate Us", "Share").contains(list_categories.get(groupPosition).getItem_title()) && webview == 0) {
                        for (int i = 0; i < list_categories.size(); i++) {
                            if (list_categories.get(i).getChild_items() != null && list_categories.get(i).getChild_items().size() > 0) {
                                for (int j = 0; j < list_categories.get(i).getChild_items().size(); j++) {
                                    list_categories.get(i).getChild_items().get(j).setItem_is_active(false);
                                }
                            }
                            list_categories.get(i).setItem_isactive(false);
                        }
                        list_categories.get(groupPosition).setItem_isactive(true);
                    }

                    // Titles are matched in lower case, so the server's "Home", "HOME" and "home"
                    // all pick the same case.
                    switch (list_categories.get(groupPosition).getItem_title().toLowerCase()) {

                        case "home":
                            if (!CheckNetwork.isInternetAvailable(MainActivity.this)) {
                                MyUtils.showNointernetPopup(MainActivity.this);
                            } else {
                                // Only logged-in users get a home tracking image, and it carries
                                // just the home taxonomy and the session.
                                if (MySharedPreference.getUserInfoSharedPre() != null) {
                                    currentTracingUrl = "https://track.newsportal.example/track_user.php?user_id=" + MySharedPreference.getUserInfoSharedPre().getVcc_user_id() + "&taxonomy1=home" + "&session_id=" + sessionId;
                                    wvTracking.loadDataWithBaseURL(null, "<img src='" + TextUtils.htmlEncode(currentTracingUrl) + "'/>", "text/html", "UTF-8", "about:blank");
                                    wvTracking.setVisibility(View.VISIBLE);
                                }
                                MyApplication.getInstance().setCurrentScreenClicked("home");
                                MyApplication.getInstance().setSelectedNewsCategory(getString(R.string.home_news_title));

                                homeTitleId.setText("NewsPortal");
                                homeTitleId.setVisibility(View.VISIBLE);
                                homeLogoId.setVisibility(View.GONE);
                                // An empty slug with false asks the home fragment for the home
                                // feed, which "home" set as the current screen selects.
                                EventBus.getDefault().post(new MessageEvent.SideMenuClick("", false));
                                logAnalyticsEvent("", getString(R.string.home_news_title));
                            }
                            break;
                        case "dashboard":
                            if (MySharedPreference.getUserInfoSharedPre() != null) {
                                ProfileActivity.launchActivity(MainActivity.this);
                            } else {
                                LoginActivity.launchActivity(MainActivity.this);
                            }
                            break;
                        case "feedback":
                            MyUtils.launchActivity(MainActivity.this, FeedbackActivity.class);
                            break;
                        case "share":
                            MyUtils.shareAPP(MainActivity.this);
                            break;

                        case "rate us":
                            // Opens the store app's page for this package. If no app handles the
                            // market scheme, the store's web page is opened instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                            }
                            break;
                        // The title is set even when offline. The "video" screen type with an
                        // empty slug then selects the video feed in the home fragment.
                        case "vcc tv":
                            homeTitleId.setVisibility(View.VISIBLE);
                            homeTitleId.setText("VCC TV");
                            homeLogoId.setVisibility(View.GONE);
                            if (!CheckNetwork.isInternetAvailable(MainActivity.this)) {
                                MyUtils.showNointernetPopup(MainActivity.this);
                            } else {
                                MyApplication.getInstance().setCurrentScreenClicked("video");
                                EventBus.getDefault().post(new MessageEvent.SideMenuClick("", false));
                            }
                            break;
                        case "settings":
                            SettingActivity.launchActivity(MainActivity.this);
                            break;

                        // The true flag on SideMenuClick marks a saved-articles request rather
                        // than a category slug.
                        case "saved articles":

                            homeTitleId.setVisibility(View.VISIBLE);
                            homeTitleId.setText(SAVED_ARTICLES);
                            homeLogoId.setVisibility(View.GONE);
                            if (!CheckNetwork.isInternetAvailable(MainActivity.this)) {
                                MyUtils.showNointernetPopup(MainActivity.this);
                            } else {
                                MyApplication.getInstance().setSelectedNewsCategory(SAVED_ARTICLES);
                                EventBus.getDefault().post(new MessageEvent.SideMenuClick("", true));
                            }
                            break;
                        // "dashboard", "my account" and "login" all behave alike: the profile
                        // opens when a user is stored, otherwise the login screen.
                        case "my account":
                            if (MySharedPreference.getUserInfoSharedPre() != null) {
                                ProfileActivity.launchActivity(MainActivity.this);
                            } else {
                                LoginActivity.launchActivity(MainActivity.this);
                            }
                            break;
                        // The entry opens the plan screen, in renew mode when a subscription token
                        // is already stored.
                        case "subscription":
                            Log.e(TAG, "onGroupClick: " + MySharedPreference.getSubscriptionToken());

                            MySharedPreference.saveData("FUNAL ENTRY", "top_header");
                            if (TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                                SelectPlanActivity.launchActivity(MainActivity.this);
                            } else {
                                MyApplication.getInstance().setSubscriptionType("renew");
                                SelectPlanActivity.launchActivity(MainActivity.this);
                            }
                            break;
                        case "login":
                            if (MySharedPreference.getUserInfoSharedPre() != null) {
                                ProfileActivity.launchActivity(MainActivity.this);
                            } else {
                                LoginActivity.launchActivity(MainActivity.this);
                            }
                            break;
                        // Any other title is a category group. Web-page groups open in
                        // WebActivity, and the rest are routed by their url path.
                        default:

                            if (list_categories.get(groupPosition).getItem_webview() == 1) {
                                String url = list_categories.get(groupPosition).getItem_url();
                                WebActivity.launchActivity(MainActivity.this, url, list_categories.get(groupPosition).getItem_title());
                            } else {

                                // The same path layout applies here. pathParts[1] is the section, which
                                // decides between the tag list and the category feed, and pathParts[2] is
                                // the slug.
                                String[] pathParts = list_categories.get(groupPosition).getItem_url().split("/");
                                // An item url shorter than three path parts would fail here,
                                // before the network check.
                                Log.e(TAG, "onGroupClick: " + pathParts[2]);
                                MyApplication.getInstance().setCurrentScreenClicked("parent");
                                logAnalyticsEvent(list_categories.get(groupPosition).getItem_id(), list_categories.get(groupPosition).getItem_title());
                                if (!CheckNetwork.isInternetAvailable(MainActivity.this)) {
                                    MyUtils.showNointernetPopup(MainActivity.this);
                                } else {
                                    // A "tag" section opens the tag list screen with the group
                                    // title. Other sections load the category feed in the home
                                    // fragment.
                                    if (pathParts[1].equalsIgnoreCase("tag")) {
                                        TagsListActivity.launchActivity(MainActivity.this, pathParts[2], list_categories.get(groupPosition).getItem_title(), false);
                                    } else

                                    {
                                        facebookEventsLogger.logViewedContentEvent("Category", list_categories.get(groupPosition).getItem_title(), list_categories.get(groupPosition).getItem_id());
                                        moengageTrackEvents.trackViewedContentEvent("Category", list_categories.get(groupPosition).getItem_title(), list_categories.get(groupPosition).getItem_id());
                                        if (MySharedPreference.getUserInfoSharedPre() != null) {


                                            String text = list_categories.get(groupPosition).getItem_title();
                                            text = text.replace("&", "--");
                                            String item_id = list_categories.get(groupPosition).getItem_id();
                                            String item_url = list_categories.get(groupPosition).getItem_url();

                                            // Group clicks are tracked under the "dealtype"
                                            // taxonomy, and child clicks under "industry".
                                            currentTracingUrl = "https://track.newsportal.example/track_user.php?user_id=" + MySharedPreference.getUserInfoSharedPre().getVcc_user_id() + "&taxonomy1=dealtype&term_name1=" + text + "&term_id1=" + item_id + "&uri=" + item_url + "&session_id=" + sessionId;
                                            wvTracking.loadDataWithBaseURL(null, "<img src='" + TextUtils.htmlEncode(currentTracingUrl) + "'/>", "text/html", "UTF-8", "about:blank");
                                            wvTracking.setVisibility(View.VISIBLE);
                                        }

                                        MyApplication.getInstance().setSelectedNewsCategory(list_categories.get(groupPosition).getItem_title());
                                        homeTitleId.setVisibility(View.VISIBLE);
                                        homeLogoId.setVisibility(View.GONE);
                                        homeTitleId.setText(list_categories.get(groupPosition).getItem_title());
                                        EventBus.getDefault().post(new MessageEvent.SideMenuClick(pathParts[2], false));
                                    }
                                }
                            }
                            break;

                    }
                    // Runs only for childless groups, so expanding a group with children keeps the
                    // drawer open.
                    closeOpenDrawer();
                }
                // The listener returns true, so the list's own expand handling is skipped and the
                // toggle is done here for every group.
                if (categoryExpandableListView.isGroupExpanded(groupPosition)) {
                    categoryExpandableListView.collapseGroup(groupPosition);
                } else {
                    categoryExpandableListView.expandGroup(groupPosition);
                }
                return true;
            }
        });
    }

    /**
     * Sets up the drawer toggle with its indicator turned off. The drawer is opened from the menu
     * image through closeOpenDrawer instead.
     */
    private void setNavigationView() {

        mNavigationView = findViewById(R.id.navigationViewId);

        mDrawerLayout = findViewById(R.id.drawerId);

        actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.openDrawer,
                R.string.closeDrawer
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        // syncState aligns the toggle with the drawer's current open or closed state after the
        // listener is attached.
        actionBarDrawerToggle.syncState();
    }

    /**
     * A single toggle serves as both opener and closer: the menu image opens the drawer, and the
     * click handlers call it to close the drawer after acting.
     */
    public void closeOpenDrawer() {

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    private int lastExpandedPosition = -1;

    private ExpandableListView categoryExpandableListView;

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the header views set up in iniViews, plus the more,
        // saved-articles and settings rows of the drawer.
        switch (v.getId()) {
            case R.id.menuId:
                closeOpenDrawer();
                break;
            case R.id.searchLayoutId:
                SearchActivity.launchActivity(MainActivity.this);
                break;
            case R.id.moreLayoutId:
                isMorePagesVisible = !isMorePagesVisible;
                morePagesLayoutId.setVisibility(isMorePagesVisible ? View.VISIBLE : View.GONE);
                moreDeviderViewId.setVisibility(!isMorePagesVisible ? View.VISIBLE : View.GONE);
                moreExpandImageId.setImageResource(isMorePagesVisible ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp);
                // The list is stacked from the bottom whenever the extra pages are toggled.
                categoryExpandableListView.setStackFromBottom(true);
                categoryExpandableListView.setTranscriptMode(ExpandableListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                categoryExpandableListView.setTranscriptMode(ExpandableListView.TRANSCRIPT_MODE_NORMAL);
                break;
            case R.id.savedArticlesId:
                homeTitleId.setVisibility(View.VISIBLE);
                homeTitleId.setText(SAVED_ARTICLES);
                homeLogoId.setVisibility(View.GONE);
                closeOpenDrawer();
                if (!CheckNetwork.isInternetAvailable(MainActivity.this)) {
                    MyUtils.showNointernetPopup(MainActivity.this);
                } else {
                    EventBus.getDefault().post(new MessageEvent.SideMenuClick("", true));
                }
                break;
            case R.id.settingsId:
                closeOpenDrawer();
                SettingActivity.launchActivity(MainActivity.this);
                break;
            case R.id.txt_subscribe:
                // corporate users have no subscription action
                if (MySharedPreference.getUserInfoSharedPre() != null && MySharedPreference.getUserInfoSharedPre().getVcc_user_id().startsWith("corp")) {
                    return;
                }

                if (txt_subscribe.getText().toString().equalsIgnoreCase("Dashboard")) {
                    ProfileActivity.launchActivity(MainActivity.this);

                    return;
                }
                if (TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                    SelectPlanActivity.launchActivity(MainActivity.this);
                } else {

                    // Renew taps also set the subscribe-from-login flag before the plan screen
                    // opens.
                    MySharedPreference.setIsSubscribeFromLogin(true);
                    MyApplication.getInstance().setSubscriptionType("renew");
                    SelectPlanActivity.launchActivity(MainActivity.this);
                }

                break;
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that inflation on this screen passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Backing list of the drawer adapter. It is cleared and refilled in place on every categories
     * reply, never replaced.
     */
    private ArrayList<MainCategory> list_categories = new ArrayList<>();

    @Override
    public void onCategoriesResponse(ArrayList<MainCategory> result) {

        // The list is cleared first, so a repeated reply replaces the drawer contents instead of
        // appending to them.
        list_categories.clear();
        if (MySharedPreference.getUserInfoSharedPre() != null) {

            String vcc_user_id = MySharedPreference.getUserInfoSharedPre().getVcc_user_id();

            // Corporate user ids start with "corp" and never see the Subscription entry.
            if (vcc_user_id.startsWith("corp")) {
                if (result.get(1).getItem_title().equalsIgnoreCase("Subscription")) {
                    result.remove(1);
                }
            }
        }


        if (MySharedPreference.getUserInfoSharedPre() != null)

        {
            // For subscribers, the entry is dropped only when the last user-detail reply has a
            // current rate. A categories reply that arrives before any user details keeps it.
            if (!TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                // After a corp removal, index 1 holds the next entry, so this check removes
                // something only if that entry is also titled Subscription.
                if (result.get(1).getItem_title().equalsIgnoreCase("Subscription")) {
                    if (mGetUserDetailResponse != null) {
                        if (mGetUserDetailResponse.getCurrent_rate() != null) {
                            result.remove(1);
                        }
                    }
                }

            }
        }

        list_categories.addAll(MyUtils.manageUserLogin(result));
        categoryAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.CallSideMenuApi event) {
        CategoryApi.getCategoriesResponse(MainActivity.this, MainActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SignUpSuccess event) {
        TokenAuthenticationApi.verifyTokenResponse(MainActivity.this, MySharedPreference.getUserInfoSharedPre().getVcc_user_id(), MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), MainActivity.this);
        GetUserDetailsApi.getUserDetailResponse(MainActivity.this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), MainActivity.this);
        CategoryApi.getCategoriesResponse(MainActivity.this, MainActivity.this);
    }

    /**
     * Sends a Firebase VIEW_ITEM event with the given id and name. The home click passes an empty
     * id.
     */
    private void logAnalyticsEvent(String itemId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        MyApplication.getInstance().getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    @Override
    public void onArticleIDResponse(ArticleIDResponse response) {
        articleID = response.getArticle_id();
        articleStatus = response.getStatus();

        // The article screen opens only when the reply has an id and a true status. The id is
        // stored on the application object before the launch.
        if (articleID != null && articleStatus) {
            MyApplication.getInstance().setArticleId(articleID);
            NewsDetailActivity.launchActivity(MainActivity.this);
        }
    }


    /**
     * Sets the toolbar title text without changing whether the title or the logo is visible.
     */
    public void setTitleAct(String title) {
        homeTitleId.setText(title);
    }

    @Override
    public void onVerifyTokenResponse(VerifyTokenResponse result) {
        // Corporate users get a blank, visible subscribe label.
        if (MySharedPreference.getUserInfoSharedPre() != null && MySharedPreference.getUserInfoSharedPre().getVcc_user_id().startsWith("corp")) {
            txt_subscribe.setText("");
            txt_subscribe.setVisibility(View.VISIBLE);
            txt_subscribe.setTextColor(getResources().getColor(R.color.black));
        }
        // Any userExpired value other than "no", in any case, makes the returned token value the
        // stored subscription token.
        if (!result.getUserExpired().equalsIgnoreCase("no")) {
            MySharedPreference.saveSubscriptionToken(result.getTokenValue());
        }
    }

    @Override
    public void onUserDetailsResponse(GetUserDetailResponse result) {
        // The reply is stored before categories are requested, so onCategoriesResponse sees it
        // when deciding on the Subscription entry.
        mGetUserDetailResponse = result;
        CategoryApi.getCategoriesResponse(MainActivity.this, MainActivity.this);

        try {
            // A null current rate means no active plan: the label becomes "Subscribe" and the
            // stored present-plan state is cleared. The expiry check below can still overwrite
            // this.
            if (mGetUserDetailResponse.getCurrent_rate() == null) {
                txt_subscribe.setText("Subscribe");
                txt_subscribe.setVisibility(View.VISIBLE);
                txt_subscribe.setTextColor(getResources().getColor(R.color.black));
                MySharedPreference.setIsPresentSubscribe(false);
                MySharedPreference.setPresentPurchasedPlainId("");

            }

            // Corporate users stop here with a blank label, so their expiry date is never
            // examined.
            if (MySharedPreference.getUserInfoSharedPre() != null && MySharedPreference.getUserInfoSharedPre().getVcc_user_id().startsWith("corp")) {
                txt_subscribe.setText("");
                txt_subscribe.setVisibility(View.VISIBLE);
                txt_subscribe.setTextColor(getResources().getColor(R.color.black));
                return;
            }

            // The expiry and the current time are both read as "yyyy-MM-dd HH:mm:ss". A missing or
            // malformed expiry throws inside the try and lands in the catch, which shows
            // "Subscribe".
            String date = mGetUserDetailResponse.getDrupal_subscription_expiry();
            String sysdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = sdf.parse(date);
            Date d2 = sdf.parse(sysdate);

            long diff = d1.getTime() - d2.getTime();
            // Integer division truncates toward zero. An expiry 100 days away gives 100, one 30
            // days away gives 30, and one 12 hours past gives 0. toIntExact throws if the day
            // count exceeds the int range, which also lands in the catch.
            int noOfDays = Math.toIntExact(diff / (24 * 60 * 60 * 1000));

            // Within 90 days of expiry the label is a red "Renew" and the plan id is kept. Further
            // out the label is a black "Dashboard" with the subscription marked present.
            if (noOfDays <= 90) {
                txt_subscribe.setText("Renew");
                txt_subscribe.setVisibility(View.VISIBLE);
                txt_subscribe.setTextColor(getResources().getColor(R.color.red));
                MySharedPreference.setIsPresentSubscribe(false);
                MySharedPreference.setPresentPurchasedPlainId(mGetUserDetailResponse.getVcc_plan_id());
            } else {
                MySharedPreference.setIsPresentSubscribe(true);
                txt_subscribe.setText("Dashboard");
                MySharedPreference.setPresentPurchasedPlainId(mGetUserDetailResponse.getVcc_plan_id());
                txt_subscribe.setVisibility(View.VISIBLE);
                txt_subscribe.setTextColor(getResources().getColor(R.color.black));
            }

            // subscription already expired
            if (diff < 0) {
                // A negative difference always also passed the 90-day branch, since it truncates
                // to zero or less. This block then overrides that branch by clearing the plan id.
                // For example, an expiry 12 hours past gives 0 days, then "Renew" with an empty
                // plan id.
                MySharedPreference.setIsPresentSubscribe(false);
                txt_subscribe.setText("Renew");
                txt_subscribe.setVisibility(View.VISIBLE);
                txt_subscribe.setTextColor(getResources().getColor(R.color.red));
                MySharedPreference.setPresentPurchasedPlainId("");

            }
        } catch (Exception e) {
            // Any failure above resets the subscription state and falls back to a black
            // "Subscribe" label.
            MySharedPreference.setPresentPurchasedPlainId("");
            MySharedPreference.setIsPresentSubscribe(false);
            txt_subscribe.setText("Subscribe");
            txt_subscribe.setVisibility(View.VISIBLE);
            txt_subscribe.setTextColor(getResources().getColor(R.color.black));
            e.printStackTrace();
        }

    }

    private void requestPermission() {
        // Asks for the all-files storage permission under request code 333.
        requestPermissions(new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}, 333);
    }
}
