/*
 * Drives MainActivity under Robolectric against the backend held by BackendScreenTest and checks
 * the shared home list in three modes: the home sections, the Venture Capital feed with paging,
 * refresh and the premium filter, and Saved Articles read from the local DAO. Each test opens the
 * activity with open(new Intent()) and reaches a screen through tapMenu. It then asserts that
 * await succeeds until the list holds a given row count, and only after that reads child views.
 * Tests that change the backend's rows or the DAO do so before the activity opens.
 * MainActivityTest.closeAll runs after every test.
 */
package com.dordatia.fragments;

import static com.dordatia.activities.MainActivityTest.open;
import static com.dordatia.activities.MainActivityTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatia.R;
import com.dordatia.activities.BackendScreenTest;
import com.dordatia.activities.MainActivity;
import com.dordatia.activities.MainActivityTest;
import com.dordatia.activities.NewsDetailActivity;
import com.dordatia.models.SavedNews;
import com.dordatia.utils.MyApplication;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

/** HomeNewFragment in MainActivity: home sections, a paged feed with its filter, saved articles. */
public class HomeNewFragmentTest extends BackendScreenTest {

    @After
    public void closeScreens() {
        MainActivityTest.closeAll();
    }

    /**
     * The home sections, the feed and the saved articles all show in this one RecyclerView, so
     * every test reads the same id.
     */
    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.homeNewsListId);
    }

    /** Opens the Venture Capital feed from the side menu and waits for its first page of ten. */
    private static RecyclerView ventureCapitalFeed(MainActivity activity) throws InterruptedException {
        tapMenu(activity, "Venture Capital");
        RecyclerView feed = list(activity);
        // Asserting here makes a caller fail at the menu step when the first page never reaches
        // ten rows, not later at a confusing row read.
        assertTrue(holds(feed, 10));
        return feed;
    }

    private static boolean holds(RecyclerView list, int rows) throws InterruptedException {
        // Both checks are needed: the adapter count must be exactly rows, and at least one child
        // must be laid out, because heading and getChildAt read laid-out views, which are not
        // adapter items.
        return await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    private static String heading(RecyclerView list, int row) {
        // row indexes laid-out children, not adapter positions, so after a scroll index 0 is the
        // first visible row.
        return ((TextView) list.getChildAt(row).findViewById(R.id.newsHeadingId)).getText().toString();
    }

    private static String openedArticle(MainActivity activity, View row) {
        // The click must start NewsDetailActivity, and the id returned comes from
        // MyApplication.getArticleId rather than from the started intent, so the test checks what
        // the click left there.
        row.performClick();
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return MyApplication.getInstance().getArticleId();
    }

    @Test
    public void homeShowsTheSectionsWithTheirStories() throws Exception {
        MainActivity activity = open(new Intent());
        RecyclerView sections = list(activity);
        // Seven rows are expected on the home screen. The header_list view must stay hidden in
        // this mode.
        assertTrue(holds(sections, 7));
        assertEquals(View.GONE, activity.findViewById(R.id.header_list).getVisibility());
        // Row 0's nested recycle_stories list fills on its own, so it gets its own wait before its
        // five items are counted.
        RecyclerView topStories = sections.getChildAt(0).findViewById(R.id.recycle_stories);
        assertTrue(await(() -> topStories.getChildCount() > 0));
        assertEquals(5, topStories.getAdapter().getItemCount());
        assertEquals("1001", openedArticle(activity, topStories.getChildAt(0)));
    }

    /** What pulling down the list's top does (the list is first scrolled there). */
    private static void pullToRefresh(MainActivity activity) throws Exception {
        // The list is scrolled to position 0 and the main looper idles 100 ms, so the refresh
        // starts from the top as a real pull would.
        list(activity).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and onRefresh is called directly, which skips the touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayoutId))).onRefresh();
    }

    @Test
    public void refreshedHomeKeepsTheOneSectionAd() throws Exception {
        MainActivity activity = open(new Intent());
        RecyclerView sections = list(activity);
        assertTrue(holds(sections, 7));
        // The count of allsectionstories requests served so far is taken first, so the wait below
        // waits for the refresh's own request and not the first load.
        int served = Collections.frequency(backend.served(), "allsectionstories");
        pullToRefresh(activity);
        assertTrue(await(() -> Collections.frequency(backend.served(), "allsectionstories") > served));
        // Ten rounds of a 30 ms real sleep plus 20 ms of looper idling let work from other threads
        // reach the main thread before ads are counted, so a late duplicate has time to show.
        for (int i = 0; i < 10; i++, Thread.sleep(30))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int ads = 0;                        // only the Technology section has one
        // Ads are looked for only among the direct children of each laid-out section row. A second
        // ad added by the refresh would push the count above 1.
        for (int row = 0; row < sections.getChildCount(); row++)
            for (int i = 0; i < ((ViewGroup) sections.getChildAt(row)).getChildCount(); i++)
                if (((ViewGroup) sections.getChildAt(row)).getChildAt(i) instanceof AdManagerAdView) ads++;
        assertEquals(1, ads);
    }

    /** The backend's own row of the article: a change to it shows in what the backend serves next. */
    private JsonObject servedArticle(String feid) throws ReflectiveOperationException {
        // Matching is on feid as a string. An id with no row throws IllegalArgumentException
        // naming that id.
        Field db = Class.forName("stubbackend.Core").getDeclaredField("db");
        db.setAccessible(true);
        for (JsonElement article : ((JsonObject) db.get(backend)).getAsJsonArray("articles"))
            if (article.getAsJsonObject().get("feid").getAsString().equals(feid)) return article.getAsJsonObject();
        throw new IllegalArgumentException(feid);
    }

    @Test
    public void feedShowsStoriesWithoutIndustry() throws Exception {
        // Both articles lose their industries before the activity opens, so the first feed fetch
        // already carries the empty arrays.
        servedArticle("1001").add("industries", new JsonArray());      // a top story
        servedArticle("1008").add("industries", new JsonArray());      // a regular one
        MainActivity activity = open(new Intent());
        RecyclerView feed = ventureCapitalFeed(activity);
        // The top story's heading is expected to be its served title with an "Exclusive: " prefix.
        assertEquals("Exclusive: " + servedArticle("1001").get("title").getAsString(), heading(feed, 0));
        String regular = servedArticle("1008").get("title").getAsString();
        // Scrolling to position 3 brings article 1008 in as the last laid-out row. Its newsCatId
        // label must then hold empty text.
        feed.scrollToPosition(3);
        assertTrue(await(() -> heading(feed, feed.getChildCount() - 1).equals(regular)));
        assertEquals("", ((TextView) feed.getChildAt(feed.getChildCount() - 1).findViewById(R.id.newsCatId)).getText().toString());
    }

    @Test
    public void feedScrolledBeforeTheRefreshArrives() throws Exception {
        MainActivity activity = open(new Intent());
        RecyclerView feed = ventureCapitalFeed(activity);
        pullToRefresh(activity);
        // The 2000-pixel scroll comes before the refresh reply is handled. The list must still
        // settle at exactly ten rows, the first page alone.
        feed.scrollBy(0, 2000);
        assertTrue(holds(feed, 10));
    }

    @Test
    public void feedLoadsMoreToItsLastPageRefreshesAndFiltersPremium() throws Exception {
        MainActivity activity = open(new Intent());
        RecyclerView feed = ventureCapitalFeed(activity);
        // Reaching row 9, the last of the first page, loads a second page of two, which makes 12
        // in all.
        feed.scrollToPosition(9);
        assertTrue(holds(feed, 12));
        feed.scrollToPosition(11);          // past the last page: nothing more comes
        // The same sleep-and-idle rounds as in the ad test give any stray extra load time to land
        // before the count is checked.
        for (int i = 0; i < 10; i++, Thread.sleep(30))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(12, feed.getAdapter().getItemCount());
        // A refresh drops the list back to the first page of ten, and paging must work again after
        // it.
        pullToRefresh(activity);
        assertTrue(holds(feed, 10));
        feed.scrollToPosition(9);
        assertTrue(holds(feed, 12));
        // The view with id offer is tapped while both pages are loaded. It applies the premium
        // filter.
        activity.findViewById(R.id.offer).performClick();
        assertTrue(holds(feed, 4));         // the premium ones, from the first page on
    }

    private static void save(String feid, String title, long savedAt) {
        // Only feid, title and the Date built from savedAt vary between rows, so the Date is what
        // decides the order of the saved list.
        MyApplication.getInstance().getDao().insert(new SavedNews(null, feid, title, "2024-06-30 09:30:00", "",
                "article", "0", "0", "Technology", "Priya Sharma", new Date(savedAt)));
    }

    @Test
    public void savedArticlesShowNewestFirstAndOpen() throws Exception {
        // The insert order 1002, 1005, 1008 differs from the savedAt order, so the expected Saved
        // last, Saved second sequence can only come from sorting by the Date, newest first.
        save("1002", "Saved first", 1_000_000L);
        save("1005", "Saved last", 3_000_000L);
        save("1008", "Saved second", 2_000_000L);
        MainActivity activity = open(new Intent());
        tapMenu(activity, "Saved Articles");
        RecyclerView saved = list(activity);
        assertTrue(holds(saved, 3));
        // Switching to saved articles also sets the screen title in homeTitleId.
        assertEquals("Saved Articles", ((TextView) activity.findViewById(R.id.homeTitleId)).getText().toString());
        assertEquals("Saved last", heading(saved, 0));
        assertEquals("Saved second", heading(saved, 1));
        assertEquals("1005", openedArticle(activity, saved.getChildAt(0)));
    }

    @Test
    public void savedArticleLabelsLeadNowhere() throws Exception {
        save("1002", "Saved", 1_000_000L);
        MainActivity activity = open(new Intent());
        tapMenu(activity, "Saved Articles");
        RecyclerView saved = list(activity);
        assertTrue(holds(saved, 1));
        // The category and author labels are both clicked, and neither may start an activity, so
        // the next started activity must be null.
        saved.getChildAt(0).findViewById(R.id.newsCatId).performClick();
        saved.getChildAt(0).findViewById(R.id.authorNameId).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
