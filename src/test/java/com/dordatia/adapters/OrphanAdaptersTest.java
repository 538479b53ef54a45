/*
 * Exercises adapters and the home pager outside any screen, hosting them in a bare
 * AppCompatActivity created fresh before each test. The row helper creates and binds one view
 * holder, so an adapter is checked one position at a time without layout. The pager helpers attach
 * HomePagerAdapter to a ViewPager and wait until the first page's list has drawn a heading and
 * holds ten items. Event cards get events fetched through UpcomingEventsApi; the side menu,
 * placeholder and chip adapters get in-memory entries.
 */
package com.dordatia.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dordatia.R;
import com.dordatia.activities.BackendScreenTest;
import com.dordatia.activities.SettingActivity;
import com.dordatia.api.Events;
import com.dordatia.api.UpcomingEventsApi;
import com.dordatia.listeners.UpcomingEventsListener;
import com.dordatia.models.ChipTag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The adapters and the fragment no screen opens, used by a caller with backend data or their models. */
public class OrphanAdaptersTest extends BackendScreenTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Row of the adapter at the position, created and bound as a RecyclerView does. */
    private <VH extends RecyclerView.ViewHolder> View row(RecyclerView.Adapter<VH> adapter, int position) {
        // The parent only serves as the view group to inflate into; the holder is bound but never
        // added to it, so the returned view stays detached.
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        // Asking for the view type at the position lets an adapter with several layouts inflate
        // the one that position needs.
        VH holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** First drawn row heading of the home list in the pager, or null. */
    private static String heading(ViewPager pager) {
        RecyclerView list = pager.findViewById(R.id.homeNewsListId);
        // Only rows already drawn are searched, so this stays null until a row with a heading is
        // laid out; a list not yet created also gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView heading = list.getChildAt(i).findViewById(R.id.newsHeadingId);
            if (heading != null) return heading.getText().toString();
        }
        return null;
    }

    private ViewPager homePager() {
        ViewPager pager = new ViewPager(host);
        // Fragments the adapter adds are placed in the pager by its id, so the pager needs a real
        // one.
        pager.setId(View.generateViewId());
        // Set as the content view so the pager is attached and its pages lay out and draw.
        host.setContentView(pager);
        pager.setAdapter(new HomePagerAdapter(host.getSupportFragmentManager()));
        return pager;
    }

    /** The first page's home list once it shows its first page of news. */
    private static RecyclerView firstPageList(ViewPager pager) throws InterruptedException {
        assertTrue(await(() -> heading(pager) != null));
        RecyclerView list = pager.findViewById(R.id.homeNewsListId);
        // Ten is one page of news, as the later checks of 20 and 30 show; waiting for it makes
        // each test start from exactly one page.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 10));
        return list;
    }

    @Test
    public void homePagerPagesShowTheHomeNews() throws Exception {
        ViewPager pager = homePager();
        // The pager offers ten pages.
        assertEquals(10, pager.getAdapter().getCount());
        assertTrue(await(() -> heading(pager) != null));
        // endsWith allows text before the title in the heading; the backend's first article must
        // come first.
        assertTrue(heading(pager).endsWith(backend.state("articles").get(0).getAsJsonObject().get("title").getAsString()));
    }

    @Test
    public void homePagerListScrolledBeforeItsRefreshArrives() throws Exception {
        ViewPager pager = homePager();
        RecyclerView list = firstPageList(pager);
        // SwipeRefreshLayout offers no public way to fire its listener, so its private mListener
        // field is read by reflection and onRefresh called directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pager.findViewById(R.id.swipeRefreshLayoutId))).onRefresh();
        // Scrolling while the refresh is in flight must still leave ten items and drawn rows.
        list.scrollBy(0, 2000);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0));
    }

    @Test
    public void homePagerListLoadsMorePagesAfterAFontSizeChange() throws Exception {
        RecyclerView list = firstPageList(homePager());
        // Clicking the large-font option in a separate SettingActivity changes the font setting
        // while this list is live; paging must keep working afterwards.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.rbLarge).performClick();
        // Scrolling to the last item of each loaded page brings in the next: position 9 takes the
        // count to 20, position 19 to 30.
        list.scrollToPosition(9);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 20));
        list.scrollToPosition(19);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 30));
    }

    @Test
    public void eventCardsShowBackendEventsAndOpenTheirPage() throws Exception {
        AtomicReference<ArrayList<Events>> events = new AtomicReference<>();
        // Real events from the stub backend; the trainings callback is ignored.
        UpcomingEventsApi.getEventsResponse(host, false, new UpcomingEventsListener() {
            public void getupcomingEvents(ArrayList<Events> eventlist) { events.set(eventlist); }
            public void getupcomingTrainings(ArrayList<Events> listTrains) { }
        });
        assertTrue(await(() -> events.get() != null));
        View card = row(new EventTrainingCombinedAdapter(events.get(), null, host), 0);
        assertEquals(events.get().get(0).getSubprogramTitle(), ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
        card.performClick();
        // The card is expected to open the event through the googlechrome scheme, with the program
        // URL appended unencoded.
        assertEquals("googlechrome://navigate?url=" + events.get().get(0).getProgramUrl(), shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void sideMenuHighlightsItsFirstEntryAndMarksItsSeparators() {
        // Sixteen identical placeholders: colour and separator depend only on position, not on the
        // entry.
        SideMenuAdapter menu = new SideMenuAdapter(Collections.nCopies(16, new Object()), host);
        assertEquals(host.getColor(R.color.color_red), ((TextView) row(menu, 0).findViewById(R.id.newsCatId)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row(menu, 1).findViewById(R.id.newsCatId)).getCurrentTextColor());
        // The separator view is expected at position 12 and hidden at 13.
        assertEquals(View.VISIBLE, row(menu, 12).findViewById(R.id.viewId).getVisibility());
        assertEquals(View.GONE, row(menu, 13).findViewById(R.id.viewId).getVisibility());
    }

    @Test
    public void sideMenuRowsShowTheirEntries() {
        SideMenuAdapter menu = new SideMenuAdapter(Arrays.asList("Home", "Settings"), host);
        assertEquals("Settings", ((TextView) row(menu, 1).findViewById(R.id.newsCatId)).getText().toString());
    }

    @Test
    public void placeholderAdaptersAndChipsBindEachEntry() {
        List<Object> entries = Arrays.asList("first", "second");
        // The three adapters share one constructor shape; each must report one item per entry and
        // bind position 1 without throwing.
        for (RecyclerView.Adapter<?> adapter : Arrays.<RecyclerView.Adapter<?>>asList(new TestAdapter(entries, host),
                new ChooseNotifcationsAdapter(entries, host), new NotificationsAdapter(entries, host))) {
            assertEquals(2, adapter.getItemCount());
            row(adapter, 1);
        }
        MainChipViewAdapter chips = new MainChipViewAdapter(host);
        chips.setChipList(Arrays.asList(new ChipTag("fintech"), new ChipTag("funding")));
        // The chip layout for position 1 is inflated and passed to onLayout, as the chip view
        // would, before its background colour is read.
        chips.onLayout(LayoutInflater.from(host).inflate(chips.getLayoutRes(1), null), 1);
        assertEquals(Color.TRANSPARENT, chips.getBackgroundColor(1));
    }
}
