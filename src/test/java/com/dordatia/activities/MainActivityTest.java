/*
 * Drives MainActivity under Robolectric against the stub backend and checks three things: the
 * logged-in start, what each side menu entry opens, and where incoming links lead. Before each
 * test, the static ApiService field in RetroClient is replaced with a dynamic proxy. The proxy
 * records every call as the method name plus Arrays.toString of its arguments, then forwards the
 * call to the service that was there before, so tests can assert which backend calls a screen
 * made. After each test the field is set back to null and every activity started through open is
 * paused, stopped and destroyed. The helpers tapMenu, title, feedHolds and opens read the
 * activity's views or the next intent it started.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.ApiService;
import com.dordatia.api.MainCategory;
import com.dordatia.api.RetroClient;
import com.dordatia.fragments.HomeNewFragment;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainActivity: the logged-in start, the side menu built from the backend, and the app links. */
public class MainActivityTest extends BackendScreenTest {
    /**
     * Static because open and closeAll are static. It is emptied after every teardown, so one
     * test's screens are never destroyed again by the next test.
     */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    /** The ApiService calls the screens make, as "name[arguments]". */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void recordCalls() throws Exception {
        // The service is fetched before the field is overwritten, so the proxy below forwards to
        // that earlier service and not to itself.
        ApiService service = RetroClient.getApiService(MyApplication.getInstance());
        // Field.set with a null target writes a static field. The proxy implements ApiService
        // only.
        apiService().set(null, Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
            // Arguments print like a list: a getVideos call with 0 is recorded as getVideos[0]. A
            // method with no arguments gets a null args array, which Arrays.toString turns into
            // the text null.
            calls.add(method.getName() + Arrays.toString(args));
            // An exception thrown by the real service comes back wrapped by Method.invoke, not as
            // itself.
            return method.invoke(service, args);
        }));
    }

    @After
    public void closeScreens() throws Exception {
        // Nulling the field keeps this proxy, which writes into this test instance's calls list,
        // from outliving the test.
        apiService().set(null, null);
        closeAll();
    }

    /**
     * The private field is looked up by name on every use. If it is renamed in RetroClient, setup
     * and teardown throw NoSuchFieldException.
     */
    private static Field apiService() throws NoSuchFieldException {
        Field field = RetroClient.class.getDeclaredField("apiService");
        field.setAccessible(true);
        return field;
    }

    /** MainActivity started by the intent; closeAll() ends it (it and its fragment stay on EventBus till then). */
    public static MainActivity open(Intent intent) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // The controller is added to the list before setup runs, so it is tracked even if setup
        // throws.
        opened.add(controller);
        // Robolectric's setup runs create, start, postCreate, resume and visible, so the returned
        // activity is already resumed.
        return controller.setup().get();
    }

    public static void closeAll() {
        // Each controller goes through pause, stop and destroy in that order, the normal way down
        // from the resumed state setup left it in.
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** Opens the side menu and taps the entry with this title (a group, or a child in its group). */
    public static void tapMenu(MainActivity activity, String title) throws InterruptedException {
        ExpandableListView menu = activity.findViewById(R.id.simpleExpandableListView);
        ExpandableListAdapter items = menu.getExpandableListAdapter();
        // The menu adapter is filled from a backend reply. Waiting for at least one group makes a
        // missing menu fail here and not in the search below.
        assertTrue(await(() -> items.getGroupCount() > 0));
        // Opening the side menu first mirrors a user choosing an entry from the open drawer.
        activity.findViewById(R.id.menuId).performClick();
        // The search runs group by group, checking each group's own title and then its children.
        // The first exact match in that order is tapped.
        for (int group = 0; group < items.getGroupCount(); group++) {
            if (((MainCategory) items.getGroup(group)).getItem_title().equals(title)) {
                // performItemClick takes a flat list position. Group 0 is always at 0, but a later
                // group's position depends on how many children of expanded groups sit above it.
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
                return;
            }
            for (int child = 0; child < items.getChildrenCount(group); child++)
                if (((MainCategory.SubCategory) items.getChild(group, child)).getItem_title().equals(title)) {
                    // A child of a collapsed group has no place in the flat list, so its group is
                    // expanded before its position is taken.
                    menu.expandGroup(group);
                    menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
                    return;
                }
        }
        // Reached only when no group or child title equals the text exactly, case included.
        fail("no menu entry " + title);
    }

    private static String title(MainActivity activity) {
        // The heading the home screen shows for the section it is currently listing.
        return ((TextView) activity.findViewById(R.id.homeTitleId)).getText().toString();
    }

    private static boolean feedHolds(MainActivity activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.homeNewsListId);
        // True only when the adapter exists and holds exactly this many rows. A larger count does
        // not satisfy it.
        return await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private static String opens(MainActivity activity) throws InterruptedException {
        // peek leaves the intent queued for the next line. getNextStartedActivity then removes it,
        // so each call reports the launch after the previous one.
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents report their class name relative to the app package, such as
        // .activities.ProfileActivity. Implicit ones, such as share or rate, report their action
        // instead.
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction();
    }

    @Test
    public void loggedInUserIsCheckedAndSeesTheDashboard() throws Exception {
        // The stored session exists before the activity starts, so start-up runs the token check
        // against it.
        StubSessions.login("asha.pro@example.com", "Premium@123");
        MainActivity activity = open(new Intent());
        TextView subscribe = activity.findViewById(R.id.txt_subscribe);
        // The subscribe button relabelled Dashboard is the sign that the subscriber check has come
        // back.
        assertTrue(await(() -> subscribe.getText().toString().equals("Dashboard")));
        String token = MySharedPreference.getSubscriptionToken();
        // The token is read after start-up. Each recorded call must match name, argument order and
        // formatting exactly as the proxy wrote it.
        assertTrue(calls.contains("verifytokenauthentication[10001, " + token + ", " + StubSessions.DEVICE + "]"));
        assertTrue(calls.contains("getUserDetails[" + token + ", " + StubSessions.DEVICE + "]"));
        tapMenu(activity, "My Account");
        assertEquals(".activities.ProfileActivity", opens(activity));
    }

    @Test
    public void sideMenuEntriesDoWhatTheMenuSwitchSays() throws Exception {
        MainActivity activity = open(new Intent());
        tapMenu(activity, "Venture Capital");
        // The row counts are those the stub backend holds for each section.
        assertTrue(feedHolds(activity, 10));
        assertEquals("Venture Capital", title(activity));
        tapMenu(activity, "Healthcare");
        assertTrue(feedHolds(activity, 4));
        assertEquals("Healthcare", title(activity));
        tapMenu(activity, "VCC TV");
        assertTrue(feedHolds(activity, 4));
        // Unlike the two sections above, the video section is checked through the recorded call,
        // made with argument 0.
        assertTrue(calls.contains("getVideos[0]"));
        // Each row pairs a menu title with what opens should report for it: a short class name, or
        // an intent action for entries that hand off outside the app.
        String[][] entries = {{"Startups", ".activities.TagsListActivity"}, {"Events", ".activities.WebActivity"},
                {"About Us", ".activities.WebActivity"}, {"Settings", ".activities.SettingActivity"},
                {"Feedback", ".activities.FeedbackActivity"}, {"Login", ".activities.LoginActivity"},
                {"Subscription", ".activities.SelectPlanActivity"}, {"Share", Intent.ACTION_CHOOSER},
                {"Rate Us", Intent.ACTION_VIEW}};
        for (String[] entry : entries) {
            tapMenu(activity, entry[0]);
            // The menu title is the assertion message, so a failure names the entry.
            assertEquals(entry[0], entry[1], opens(activity));
        }
        // After these taps the FUNAL ENTRY key holds top_header.
        assertEquals("top_header", MySharedPreference.getKeyData("FUNAL ENTRY"));
    }

    private static MainActivity openLink(String link) throws Exception {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void linksOpenWhatTheyName() throws Exception {
        // An article link carries the article slug as its path. The app calls getArticleID with
        // that slug, stores the returned id in MyApplication and opens NewsDetailActivity.
        MainActivity article = openLink("https://links.newsportal.example/medaxis-bags-12-million-from-healthbridge-partners?utm_source=app&page=article");
        assertEquals(".activities.NewsDetailActivity", opens(article));
        assertEquals("1002", MyApplication.getInstance().getArticleId());
        assertTrue(calls.contains("getArticleID[medaxis-bags-12-million-from-healthbridge-partners]"));
        // Extra query parameters, such as ref here, do not change where the link leads.
        assertEquals(".activities.NewsDetailActivity", opens(openLink("https://www.newsportal.example/greenleaf-foods-files-draft-papers-for-ipo?ref=mail")));
        assertEquals("1006", MyApplication.getInstance().getArticleId());

        // A tag link opens a screen with the slug as given and a title that has the hyphen
        // replaced by a space.
        Intent tag = shadowOf(openLink("https://www.newsportal.example/tag/mergers-acquisitions")).getNextStartedActivity();
        assertEquals("mergers-acquisitions", tag.getStringExtra("slug"));
        assertEquals("mergers acquisitions", tag.getStringExtra("title"));

        // Industry and deal-type links stay on MainActivity and load that section's feed in place.
        MainActivity industry = openLink("https://www.newsportal.example/industry/healthcare");
        assertEquals("Healthcare", title(industry));
        assertTrue(feedHolds(industry, 4));
        MainActivity dealType = openLink("https://www.newsportal.example/deal-type/ipo");
        assertTrue(feedHolds(dealType, 3));

        // The last path segment of a reset link is passed on as forgotPasswordKey.
        Intent reset = shadowOf(openLink("https://www.newsportal.example/user/reset-password/k3y")).getNextStartedActivity();
        assertEquals("k3y", reset.getStringExtra("forgotPasswordKey"));
        // A link on the subscription host opens the plan screen.
        assertEquals(".activities.SelectPlanActivity", opens(openLink("https://subscription.newsportal.example/plans")));
    }

    @Test
    public void linkWithPageAsItsFirstParameterOpensTheArticle() throws Exception {
        // The same slug as the first link, but with page as the only, and so first, query
        // parameter.
        assertEquals(".activities.NewsDetailActivity", opens(openLink("https://links.newsportal.example/medaxis-bags-12-million-from-healthbridge-partners?page=article")));
        assertEquals("1002", MyApplication.getInstance().getArticleId());
    }

    @Test
    public void wrappedLinkOpensTheLinkItWraps() throws Exception {
        // The outer link's link parameter holds a full address, and that address is routed as if
        // it had been opened directly.
        Intent tag = shadowOf(openLink("https://links.newsportal.example/?link=https://www.newsportal.example/tag/mergers-acquisitions")).getNextStartedActivity();
        assertEquals("mergers-acquisitions", tag.getStringExtra("slug"));
    }

    @Test
    public void recreatedScreenKeepsOneHomeFeed() throws Exception {
        open(new Intent());
        // recreate rebuilds the activity as a configuration change would and returns the same
        // controller, so closeAll still tears down the new instance.
        ActivityController<MainActivity> controller = opened.get(opened.size() - 1).recreate();
        // Fragments restored from saved state are counted together with any that the new onCreate
        // adds. More than one HomeNewFragment means a second feed was stacked on the restored one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeNewFragment).count());
    }
}
