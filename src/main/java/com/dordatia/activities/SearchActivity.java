package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.adapters.SearchAdapter;
import com.dordatia.api.SearchApi;
import com.dordatia.api.SearchResponse;
import com.dordatia.listeners.OnLoadMoreListener;
import com.dordatia.listeners.SearchResponseListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MyUtils;

import java.util.ArrayList;

/**
 * Keyword search: the keyword is sent from the keyboard's search key, results are listed page by
 * page (page 0 first) and a tapped result opens its article through SearchAdapter.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener,
        SearchResponseListener, OnLoadMoreListener {

    private TextView tvToolbarTitle, tvNoResult;

    private ImageView backArrowId;

    private EditText etSearch;

    private SearchAdapter searchAdapter;

    private ArrayList<SearchResponse.SearchData> searchList = new ArrayList<>();

    private String keyword;

    private Integer page = 0;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvNoResult = findViewById(R.id.tvNoResult);
        backArrowId = findViewById(R.id.backArrowId);
        etSearch = findViewById(R.id.etSearch);
        RecyclerView rvSearch = findViewById(R.id.rvSearch);

        tvToolbarTitle.setText(getResources().getString(R.string.search_title));
        backArrowId.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);

        // SearchAdapter attaches its load-more trigger only if the manager is already set.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(searchList, this, rvSearch);
        searchAdapter.setOnLoadMoreListener(this);
        rvSearch.setAdapter(searchAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backArrowId) {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        String text = etSearch.getText().toString().trim();
        if (actionId != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) {
            return false;
        }
        MyUtils.hideKeyboardFrom(this, etSearch);
        if (!CheckNetwork.isInternetAvailable(this)) {
            MyUtils.showNointernetPopup(this);
        } else {
            // A new search starts again from the first page with an empty list.
            keyword = text;
            page = 0;
            searchList.clear();
            searchAdapter.notifyDataSetChanged();
            tvNoResult.setVisibility(View.GONE);
            SearchApi.getSearchResponse(this, this, keyword, page, true);
        }
        return true;
    }

    @Override
    public void onLoadMore() {
        // Clearing the list for a new search also fires this; its first page is on its way.
        if (searchList.isEmpty()) {
            return;
        }
        page++;
        SearchApi.getSearchResponse(this, this, keyword, page, false);
    }

    @Override
    public void onSearchResponse(SearchResponse searchResponse, boolean isLoadMore) {
        if (searchResponse == null) {
            // A next page that failed may be asked for again.
            if (isLoadMore) {
                page--;
                searchAdapter.setLoaded();
            }
            return;
        }
        if (Boolean.TRUE.equals(searchResponse.getStatus()) && searchResponse.getStories() != null) {
            searchList.addAll(searchResponse.getStories());
            searchAdapter.notifyDataSetChanged();
            // Only a page with results lets scrolling ask for the next one.
            searchAdapter.setLoaded();
        } else if (!isLoadMore) {
            tvNoResult.setText(searchResponse.getMessage());
            tvNoResult.setVisibility(View.VISIBLE);
        }
    }
}
