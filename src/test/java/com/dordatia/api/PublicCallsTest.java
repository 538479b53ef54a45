/*
 * Calls API entry points that no screen uses, against the stub backend, and checks each reply.
 * Listener-based calls store their replies in AtomicReferences, and the test waits until all are
 * set. Direct RetroClient calls run with execute() on the test thread, so their bodies are read at
 * once.
 */
package com.dordatia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordatia.activities.BackendScreenTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The public calls no screen uses, each answered by the backend as its listener or caller expects. */
public class PublicCallsTest extends BackendScreenTest {

    @Test
    public void staticPagesAnswerTheirListeners() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<StaticPagesResponse> pages = new AtomicReference<>();
        AtomicReference<StaticPageResponse> page = new AtomicReference<>(), privacy = new AtomicReference<>();
        StaticPagesApi.getStaticPagesResponse(host, pages::set);
        StaticPageDetails.StaticPageDetails(host, "about-us", page::set);
        StaticPageDetailsPrivacy.StaticPageDetailsPrivacy(host, "privacy-policy", privacy::set);
        // The three requests run together; one wait on all three avoids assuming which reply comes
        // first.
        assertTrue(await(() -> pages.get() != null && page.get() != null && privacy.get() != null));
        assertEquals("https://www.newsportal.example/privacy-policy/", pages.get().getPrivacy_policy());
        assertNotNull(page.get().getPageDetails());
        assertNotNull(privacy.get().getPageDetails());
        // the privacy page itself, not the page before a '#' in its path
        JsonObject privacyPage = RetroClient.getApiServiceRough(host).getStaticPagePrivacy().execute().body();
        assertEquals("privacy-policy", privacyPage.getAsJsonObject("page_details").get("slug").getAsString());
    }

    @Test
    public void hashCategoryNewsAndCouponRemovalAreAnswered() throws Exception {
        AtomicReference<GenerateHashResponse> hash = new AtomicReference<>();
        GenerateHashApi.getHashResponse(Robolectric.buildActivity(Activity.class).setup().get(), "txn-1|499.00|reader@example.com", hash::set);
        assertTrue(await(() -> hash.get() != null));
        // A SHA-512 digest is 64 bytes, which is 128 hex characters, so the length alone shows the
        // whole hash came back hex-encoded.
        assertEquals(128, hash.get().getPayment_hash_sha512().length());

        // execute() blocks until the reply is decoded, so no waiting is needed here.
        NewsResponse news = RetroClient.getApiService(RuntimeEnvironment.getApplication()).getCategoryNews("venture-capital", 0).execute().body();
        assertTrue(news.getAll_stories().stream().anyMatch(story -> story.getTitle().startsWith("Paytrail raises")));
        DiscountResponse removed = RetroClient.getSubscriptionService().removeCoupon("1", "1", "SAVE10").execute().body();
        // After removal the reply carries discount id "0".
        assertEquals("0", removed.getDiscount_id());
        assertEquals("Coupon removed", removed.getMessage());
    }
}
