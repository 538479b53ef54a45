package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.adapters.TagsListAdapter;
import com.dordatia.api.TagsListApi;
import com.dordatia.api.TagsListResponse;
import com.dordatia.listeners.OnLoadMoreListener;
import com.dordatia.listeners.TagListResponseListener;

import java.util.ArrayList;

/**
 * Articles of a tag or an industry (tagarticles, paged from page 0) or of an author
 * (authorarticles, one page), all articles rather than premium only.
 */
public class TagsListActivity extends BaseActivity implements View.OnClickListener, TagListResponseListener, OnLoadMoreListener {

    private TextView tvToolbarTitle;

    private ImageView backArrowId;

    private TagsListAdapter tagsListAdapter;

    private ArrayList<TagsListResponse.TagsData> tagsList = new ArrayList<>();

    private String slug;

    private boolean isAuthor;

    /**
     * premium 0 asks for all articles, 1 for premium ones only.
     */
    private Integer page_number = 0, premium = 0, total_pages = 0;

    public static void launchActivity(Context context, String slug, String title, boolean isAuthor) {
        Intent intent = new Intent(context, TagsListActivity.class);
        intent.putExtra("slug", slug);
        intent.putExtra("title", title);
        intent.putExtra("isAuthor", isAuthor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_list);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        backArrowId = findViewById(R.id.backArrowId);
        RecyclerView rvTagsList = findViewById(R.id.rvTagsList);

        slug = getIntent().getStringExtra("slug");
        isAuthor = getIntent().getBooleanExtra("isAuthor", false);
        tvToolbarTitle.setText(getIntent().getStringExtra("title"));
        backArrowId.setOnClickListener(this);

        // TagsListAdapter attaches its load-more trigger only if the manager is already set.
        rvTagsList.setLayoutManager(new LinearLayoutManager(this));
        tagsListAdapter = new TagsListAdapter(tagsList, this, rvTagsList);
        tagsListAdapter.setOnLoadMoreListener(this);
        rvTagsList.setAdapter(tagsListAdapter);
        hitApi();
    }

    /**
     * TagsListApi's parameters go out by position: (page, slug, premium) reach tag_slug=slug,
     * page_number=page, premium=premium; the author call sends author_slug=slug, premium=premium.
     */
    private void hitApi() {
        TagsListApi.getTagsListResponse(this, this, page_number, slug, premium, page_number == 0, isAuthor);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backArrowId) {
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        // The author call has a single page; a tag or industry feed stops at its last page.
        if (page_number + 1 < total_pages) {
            page_number++;
            hitApi();
        }
    }

    @Override
    public void onTagListResponse(TagsListResponse tagsListResponse) {
        if (tagsListResponse != null && tagsListResponse.getList_tags_data() != null) {
            total_pages = tagsListResponse.getTotal_pages();
            tagsList.addAll(tagsListResponse.getList_tags_data());
            tagsListAdapter.notifyDataSetChanged();
            tagsListAdapter.setLoaded();
        }
    }
}
