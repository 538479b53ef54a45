/*
 * Each test builds a search or tag-list screen against the stub backend and waits with await until
 * the adapter holds the first page. It then scrolls to the last row, which makes the screen ask
 * for the next page. The tests expect 10 rows at first and 13 once the second page is added. One
 * test stops and restarts the backend between those steps to check that a failed page is asked for
 * again.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.utils.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubbackend.StubBackend;

/** SearchActivity and TagsListActivity list their articles page by page. */
public class ArticleListsTest extends BackendScreenTest {

    /**
     * Fires IME_ACTION_SEARCH on the field, the same route the keyboard's search key takes, so the
     * search starts from the field's editor action and not from a button.
     */
    private static void search(SearchActivity activity, String keyword) {
        EditText etSearch = activity.findViewById(R.id.etSearch);
        etSearch.setText(keyword);
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Scrolls to the last row, which asks for the next page, and waits for the list to hold count rows. */
    private static boolean scrollToEndUntil(RecyclerView list, int count) throws InterruptedException {
        // With 10 rows this scrolls to position 9. The await result is returned rather than
        // asserted, so a caller can also expect false when the page never arrives.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return await(() -> list.getAdapter().getItemCount() == count);
    }

    /**
     * The intent comes from launchActivity itself through launchedBy, so the slug, title and
     * author flag reach the screen as launchActivity packs them.
     */
    private static TagsListActivity openTagsList(String slug, String title, boolean isAuthor) {
        return Robolectric.buildActivity(TagsListActivity.class,
                launchedBy(context -> TagsListActivity.launchActivity(context, slug, title, isAuthor))).setup().get();
    }

    @Test
    public void searchPagesThroughTheHitsAndOpensOne() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        search(activity, "funding");
        // Laid-out children are awaited too, because the next step clicks the first row's view.
        assertTrue(await(() -> list.getAdapter().getItemCount() >= 10 && list.getChildCount() > 0));

        list.getChildAt(0).performClick();
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping the first row stores its article id in the application before the detail screen
        // starts.
        assertEquals("1001", MyApplication.getInstance().getArticleId());

        assertTrue(scrollToEndUntil(list, 13));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        search(activity, "funding");
        // The count must be exactly 10 here, so the second page cannot have arrived before the
        // backend is stopped.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0));

        backend.stop();
        // With no backend the page request fails and the count stays at 10 for the full 10 s, so
        // the result is false.
        assertFalse(scrollToEndUntil(list, 13));
        // The new backend is assigned to the field, so the @After stop ends this one.
        backend = StubBackend.start(StubBackend.DEFAULT_PORT);
        // Leaving the end and letting the looper run first means the next scroll is a new arrival
        // at the last row.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(scrollToEndUntil(list, 13));
    }

    @Test
    public void searchWithoutHitsClearsTheListAndSaysSo() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        TextView tvNoResult = activity.findViewById(R.id.tvNoResult);
        search(activity, "funding");
        assertTrue(await(() -> list.getAdapter().getItemCount() >= 10));

        search(activity, "no such words");
        assertTrue(await(() -> tvNoResult.getVisibility() == View.VISIBLE));
        assertEquals("No result found", tvNoResult.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tagListLoadsItsSecondPage() throws Exception {
        TagsListActivity activity = openTagsList("funding", "Funding", false);
        RecyclerView list = activity.findViewById(R.id.rvTagsList);
        assertEquals("Funding", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertTrue(await(() -> list.getAdapter().getItemCount() >= 10));
        assertTrue(scrollToEndUntil(list, 13));
    }

    @Test
    public void authorListIsItsOnlyPageOnce() throws Exception {
        TagsListActivity activity = openTagsList("priya-sharma", "Priya Sharma", true);
        RecyclerView list = activity.findViewById(R.id.rvTagsList);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 7));
        // The author call has no page: reaching the end must not fetch (and add) the list again.
        list.scrollToPosition(6);
        // A fixed wait is used instead of await because the expected outcome is that nothing
        // changes, which await would accept at once. Ten rounds of 20 ms looper time and a 30 ms
        // sleep give any fetch started by reaching row 6 time to come back.
        for (int i = 0; i < 10; i++, Thread.sleep(30))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
