/*
 * Runs RetroClient-backed API calls against a StubBackend started before each test and stopped
 * after it. The stub listens on the port taken from the app's base_url string. Each call reports
 * through a listener into an AtomicReference, and the local await idles the main looper until that
 * reference is set. The decoded fields are then compared with the backend's canned data. This
 * class does not extend BackendScreenTest, so it manages the backend itself.
 */
package com.dordatia.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dordatia.R;
import com.dordatia.listeners.UpcomingEventsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubbackend.StubBackend;

/** The services reach the backend at the app's base_url setting and decode its replies. */
@RunWith(RobolectricTestRunner.class)
public class RetroClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubBackend backend;

    @Before
    public void startBackend() {
        // The port comes from the same resource the app reads, so the client and the stub stay on
        // one port if base_url changes.
        backend = StubBackend.start(Uri.parse(context.getString(R.string.base_url)).getPort());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper, where Retrofit calls back, until the reply is in (10 s at most). */
    private static <T> T await(AtomicReference<T> reply) throws InterruptedException {
        // Each 20 ms turn runs queued main-looper tasks, where callbacks land, then sleeps. After
        // 10 000 ms it returns whatever is set, possibly null, which makes the caller's next
        // dereference throw.
        for (long end = System.currentTimeMillis() + 10000; reply.get() == null && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        return reply.get();
    }

    @Test
    public void servicesCallTheBackendAtTheBaseUrlSetting() throws Exception {
        AtomicReference<ArrayList<Events>> events = new AtomicReference<>();
        UpcomingEventsApi.getEventsResponse(context, false, new UpcomingEventsListener() {
            @Override
            public void getupcomingEvents(ArrayList<Events> eventlist) {
                events.set(eventlist);
            }

            @Override
            public void getupcomingTrainings(ArrayList<Events> listTrains) {
            }
        });
        // The first event's title shows the listener received the list decoded from the stub.
        assertEquals("Fintech Summit", await(events).get(0).getSubprogramTitle());
    }

    @Test
    public void newResponseClassesReadTheBackendKeys() throws Exception {
        AtomicReference<CompanyDetails> company = new AtomicReference<>();
        AtomicReference<CompanyChargesResponse> charges = new AtomicReference<>();
        AtomicReference<HomeNews> home = new AtomicReference<>();
        // The three requests are started together; each await below waits only on its own reply.
        UserCompanyDetailApi.userCompanyDetailApi(context, "101", company::set);
        UserCompanyChargesApi.userCompanyChargesApiApi(context, "101", charges::set);
        HomeNewApi.getHomeNewResponse(context, "", home::set, 0, false, false);

        McaInfo mca = await(company).getItems().getMcaInfo();
        assertEquals("080101", mca.getRegistartionNumber());
        // The capital and member count come back boxed and are unboxed to compare; 10000000 must
        // survive decoding as a long.
        assertEquals(10000000L, mca.getAuthorisedCapital().longValue());
        assertEquals(7, mca.getNumberOfMembers().intValue());
        assertEquals("Bengaluru", company.get().getItems().getPrimaryAddress().getCity());
        // Index 1 is the second charge in the backend's list.
        CompanyChargesItems charge = await(charges).getItems().get(1);
        // The three fields are joined with spaces so one assertion checks them all.
        assertEquals("Axis Trustee Ltd 2018-05-01 2021-03-30", charge.getChargeHolderName() + " "
                + charge.getDateOfModification() + " " + charge.getDateOfSatisfactionClosure());
        assertEquals("https://track.newsportal.example/track_user.php", await(home).getTrackingUrl());
        assertEquals("Top Stories", home.get().getSectionList().get(0).getSectionName());
    }
}
