/*
 * Checks the article screen against the stub backend. It covers the paywall shown to an anonymous
 * reader compared with a logged-in subscriber, and saving articles to the local store, listed
 * newest first. The article to show is handed over through MyApplication's article id, set before
 * the activity is built, the same value MainActivity sets when it opens an article link.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatia.R;
import com.dordatia.api.ArticleDetailResponse;
import com.dordatia.models.SavedNews;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class NewsDetailActivityTest extends BackendScreenTest {
    private static NewsDetailActivity open(String feid) throws InterruptedException {
        // The article id must be set before the activity is built, because the screen reads it
        // from MyApplication.
        MyApplication.getInstance().setArticleId(feid);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tvTitleId);
        // A non-empty title means the article reply has been shown.
        assertTrue(await(() -> title.length() > 0));
        return activity;
    }

    private static boolean paywalled(NewsDetailActivity activity) {
        return activity.findViewById(R.id.llPaywallId).getVisibility() == View.VISIBLE;
    }

    @Test
    public void premiumArticleIsPaywalledUntilTheReaderSubscribes() throws InterruptedException {
        NewsDetailActivity free = open("1001");
        assertFalse(paywalled(free));
        // A free article shows its links block filled.
        assertTrue(((LinearLayout) free.findViewById(R.id.llLinksId)).getChildCount() > 0);

        NewsDetailActivity premium = open("1003");
        assertTrue(paywalled(premium));
        assertEquals(View.VISIBLE, premium.findViewById(R.id.tvLoginId).getVisibility());
        premium.findViewById(R.id.btnSubscribeId).performClick();
        // Subscribe opens the plan screen and passes the article itself as a parcelable under
        // ARTICLE_DETAIL_KEY.
        Intent planScreen = shadowOf(premium).getNextStartedActivity();
        assertEquals(SelectPlanActivity.class.getName(), planScreen.getComponent().getClassName());
        assertEquals("1003", planScreen.<ArticleDetailResponse>getParcelableExtra("ARTICLE_DETAIL_KEY").getFeid());
        // The FUNAL ENTRY key then holds paywall.
        assertEquals("paywall", MySharedPreference.getKeyData("FUNAL ENTRY"));

        StubSessions.login("asha.pro@example.com", "Premium@123");
        NewsDetailActivity subscribed = open("1003");
        assertFalse(paywalled(subscribed));
        String body = ((TextView) subscribed.findViewById(R.id.tvBodyId)).getText().toString();
        // The subscriber's body text is longer than the part shown behind the paywall.
        assertTrue(body.length() > ((TextView) premium.findViewById(R.id.tvBodyId)).length());
    }

    @Test
    public void savedArticlesListNewestFirst() throws InterruptedException {
        open("1001").findViewById(R.id.btnSaveArticleId).performClick();
        // The 5 ms pause separates the two saves in time, so the order of the list can show which
        // came later.
        Thread.sleep(5);
        open("1004").findViewById(R.id.btnSaveArticleId).performClick();

        // getQuery lists the saved rows, and index 0 must be the later save.
        List<SavedNews> saved = MyApplication.getInstance().getQuery().list();
        assertEquals(2, saved.size());
        SavedNews newest = saved.get(0);
        assertEquals("1004", newest.getStory_article_id());
        assertEquals("Inside the fintech unicorn race: who is next?", newest.getStory_title());
        assertEquals("1", newest.getPremium());
        assertEquals("1", newest.getExclusive());
        assertEquals("2024-06-27 21:30:00", newest.getStory_created());
        assertFalse(newest.getAuthors().isEmpty());
        assertFalse(newest.getCategory_name().isEmpty());
        assertEquals("1001", saved.get(1).getStory_article_id());
    }
}
