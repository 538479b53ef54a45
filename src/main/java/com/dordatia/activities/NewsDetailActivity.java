/*
 * Shows one article whose id is read from MyApplication in onCreate, fetched with the stored
 * subscription and device tokens. The single reply fills the title, date, HTML body and a list of
 * author, industry and tag links, and decides whether the paywall and the login prompt show. The
 * reply is kept in mArticle, which the subscribe and save buttons read later, so both depend on
 * the reply having arrived. addRow is static and package-visible so ProfileActivity builds its
 * list sections with it too.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatia.R;
import com.dordatia.api.ArticleDetailApi;
import com.dordatia.api.ArticleDetailResponse;
import com.dordatia.listeners.NewsDetailResponseListener;
import com.dordatia.models.SavedNews;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

import java.util.Date;

/**
 * Article screen. The article id is the one MyApplication holds when the screen starts. A premium
 * article whose reply says the reader's subscription is not active shows the paywall under the
 * summary the server sends instead of the body.
 */
public class NewsDetailActivity extends BaseActivity implements NewsDetailResponseListener, View.OnClickListener {
    private TextView tvToolbarTitle, tvTitleId, tvPublishId, tvBodyId, tvLoginId;
    private LinearLayout llLinksId, llPaywallId;
    /**
     * The last article reply, null until onNewsDetailResponse receives a non-null one.
     */
    private ArticleDetailResponse mArticle;

    /**
     * Puts no article data in the Intent, and a null context starts nothing.
     */
    public static void launchActivity(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, NewsDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvTitleId = findViewById(R.id.tvTitleId);
        tvPublishId = findViewById(R.id.tvPublishId);
        tvBodyId = findViewById(R.id.tvBodyId);
        tvLoginId = findViewById(R.id.tvLoginId);
        llLinksId = findViewById(R.id.llLinksId);
        llPaywallId = findViewById(R.id.llPaywallId);
        // All four views share this one listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.backArrowId, R.id.btnSubscribeId, R.id.btnSaveArticleId, R.id.tvLoginId})
            findViewById(id).setOnClickListener(this);
        tvToolbarTitle.setText(R.string.news_detail_title);
        // The reply comes back through onNewsDetailResponse, because this screen passes itself as
        // the listener.
        ArticleDetailApi.getArticleDetailResponse(this, MyApplication.getInstance().getArticleId(),
                MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), this, false);
    }

    @Override
    public void onNewsDetailResponse(ArticleDetailResponse response, boolean isLoadMore) {
        // A null reply leaves every field empty and mArticle null, so the save button then does
        // nothing.
        if (response == null)
            return;
        mArticle = response;
        tvTitleId.setText(response.getTitle());
        tvPublishId.setText(response.getPublish());
        // Html.fromHtml renders the body's markup as styled text instead of showing the tags.
        tvBodyId.setText(Html.fromHtml(response.getBody()));
        // Authors open their own list; industries and tags open the tag list.
        for (ArticleDetailResponse.AuthorsDetails author : response.getList_author_details())
            addLink(author.getAuthor_name(), author.getAuthor_slug(), true);
        // Each loop appends to llLinksId, so rows appear in order: authors first, then industries,
        // then tags.
        for (ArticleDetailResponse.IndustryDetails industry : response.getList_industry_details())
            addLink(industry.getIndustry_name(), industry.getIndustry_slug(), false);
        for (ArticleDetailResponse.TagDetails tag : response.getList_tag_details())
            addLink(tag.getTag_name(), tag.getTag_slug(), false);
        // user_expired is "no" only for a session with an active subscription.
        boolean paywall = !"0".equals(response.getPremium()) && (response.getTokenDetail() == null
                || !"no".equalsIgnoreCase(response.getTokenDetail().getUser_expired()));
        // For example, premium "0" hides the paywall whatever the token says, while premium "1"
        // shows it when token detail is missing or its user_expired is anything but "no".
        llPaywallId.setVisibility(paywall ? View.VISIBLE : View.GONE);
        // The login prompt shows only when no user info is stored.
        tvLoginId.setVisibility(MySharedPreference.getUserInfoSharedPre() == null ? View.VISIBLE : View.GONE);
    }

    private void addLink(String name, String slug, boolean isAuthor) {
        // The lambda captures this row's slug, name and kind, and isAuthor true opens the author's
        // list rather than a tag list.
        addRow(llLinksId, name, v -> TagsListActivity.launchActivity(this, slug, name, isAuthor));
    }

    /** Adds a plain text row to a list section; a null listener leaves the row inert. */
    static TextView addRow(LinearLayout parent, String text, View.OnClickListener listener) {
        // The row takes its context from the parent, and setPadding is in raw pixels, so the
        // padding is 12 px above and below.
        TextView row = new TextView(parent.getContext());
        row.setText(text);
        row.setPadding(0, 12, 0, 12);
        row.setOnClickListener(listener);
        parent.addView(row);
        return row;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backArrowId:
                finish();
                break;
            case R.id.btnSubscribeId:
                // Same entry steps as the other ways into the plan screen; the article goes along
                // for the plan and payment screens' tracking.
                MySharedPreference.saveData("FUNAL ENTRY", "paywall");
                // A stored subscription token makes the plan choice a renewal; without one the
                // subscription type is left as set elsewhere.
                if (!TextUtils.isEmpty(MySharedPreference.getSubscriptionToken()))
                    MyApplication.getInstance().setSubscriptionType("renew");
                // mArticle goes along even if it is still null because the reply has not come yet.
                startActivity(new Intent(this, SelectPlanActivity.class).putExtra("ARTICLE_DETAIL_KEY", mArticle));
                break;
            case R.id.tvLoginId:
                LoginActivity.launchActivity(this);
                break;
            case R.id.btnSaveArticleId:
                // Nothing can be saved before the article reply has arrived.
                if (mArticle == null)
                    return;
                SavedNews savedNews = new SavedNews();
                savedNews.setStory_article_id(mArticle.getFeid());
                savedNews.setStory_title(mArticle.getTitle());
                savedNews.setStory_created(mArticle.getPublish());
                savedNews.setImg_full_path(mArticle.getFile_url());
                savedNews.setContent_type(mArticle.getContent_type());
                savedNews.setPremium(mArticle.getPremium());
                savedNews.setExclusive(mArticle.getExclusive());
                savedNews.setCategory_name(mArticle.getIndustry_info());
                savedNews.setAuthors(mArticle.getAuthor_info());
                // This records when the article was saved; its publish text goes in story_created
                // above.
                savedNews.setDate(new Date());
                // Each tap inserts a new record, and no check for an existing copy is made here.
                MyApplication.getInstance().getDao().insert(savedNews);
                Toast.makeText(this, R.string.news_article_saved, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
