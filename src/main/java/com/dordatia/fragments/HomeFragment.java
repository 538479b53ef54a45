/*
 * Shows a paged, pull-to-refresh list of stories in a RecyclerView. hitApi fills the list from one
 * of four feed APIs, chosen by the app's current screen key, and a side-menu choice can switch it
 * to articles saved on the device. The shared state is list_news_data, which is also the adapter's
 * backing list, plus page_number, category_slug and isSavedArticle. Side-menu events from
 * EventBus, pull-to-refresh and load-more each set this state before calling hitApi. Each API then
 * calls back into its matching response method, which appends the rows and clears the loading
 * indicators. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.dordatia.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatia.R;
import com.dordatia.adapters.HomeNewsAdapter;
import com.dordatia.api.ChildNewsApi;
import com.dordatia.api.ChildNewsResponse;
import com.dordatia.api.HomeNews;
import com.dordatia.api.HomeNewsApi;
import com.dordatia.api.NewsData;
import com.dordatia.api.NewsResponse;
import com.dordatia.api.ParentNewsApi;
import com.dordatia.api.ParentNewsResponse;
import com.dordatia.api.VideoApi;
import com.dordatia.api.VideosResponse;
import com.dordatia.listeners.ChildNewsResponseListener;
import com.dordatia.listeners.NewsResponseListener;
import com.dordatia.listeners.NewsResponseListenerNew;
import com.dordatia.listeners.OnLoadMoreListener;
import com.dordatia.listeners.ParentNewsResponseListener;
import com.dordatia.listeners.VideoResponseListener;
import com.dordatia.models.SavedNews;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MyApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements NewsResponseListener, NewsResponseListenerNew, ParentNewsResponseListener, ChildNewsResponseListener, VideoResponseListener {
    public static final String TAG = "HomeFragment";
    private ProgressBar loadMoreProgressId;
    private SwipeRefreshLayout swipeRefreshLayoutId;
    private RecyclerView homeNewsListId;
    private WebView webviewhomeAddId;
    /**
     * Zero-based page index sent to the feed APIs. Refresh and side-menu choices reset it to 0,
     * and load-more increments it.
     */
    private Integer page_number = 0;
    /**
     * Premium stays 0 in this class; it is only passed to the parent and child feed APIs.
     */
    private Integer premium = 0;
    /**
     * Category slug taken from the last side-menu event; only the parent and child APIs read it.
     */
    private String category_slug = "";
    /**
     * The adapter is built over this same list instance. The code therefore changes it in place
     * with clear or addAll and calls notifyDataSetChanged, and never replaces it.
     */
    private ArrayList<NewsData> list_news_data = new ArrayList<>();
    private HomeNewsAdapter homeNewsAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * True while saved articles are shown; in that mode, refresh only stops the spinner and
     * load-more fetches nothing.
     */
    private boolean isSavedArticle;

    // newInstance constructor for creating fragment with arguments
    public static HomeFragment newInstance() {
        // Arguments are set to an empty Bundle; the fragment reads nothing from them.
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logAnalyticsEvent();
        EventBus.getDefault().register(this);
        // The first home page (page 0) is fetched here with a progress dialog, but only when the
        // app-level flag allows it. The response methods use views that are only assigned in
        // onViewCreated.
        if (MyApplication.getInstance().isHomeApicall()) {
            HomeNewsApi.getHomeNewsResponse(getContext(), this, page_number, true, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webviewhomeAddId = view.findViewById(R.id.webviewhomeAddId);
        // JavaScript is enabled for the ad page, which loads only when CheckNetwork reports a
        // connection.
        webviewhomeAddId.getSettings().setJavaScriptEnabled(true);
        if (CheckNetwork.isInternetAvailable(getContext())) {
            webviewhomeAddId.loadUrl("https://app.newsportal.example/review_ads/app_ad300x50.html");
        }
        homeNewsListId = view.findViewById(R.id.homeNewsListId);
        loadMoreProgressId = view.findViewById(R.id.loadMoreProgressId);
        swipeRefreshLayoutId = view.findViewById(R.id.swipeRefreshLayoutId);
        swipeRefreshLayoutId.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isSavedArticle) {
                    // A refresh also posts CallSideMenuApi so the side menu reloads. The list is
                    // emptied and the adapter notified before the request, so old rows disappear
                    // at once. The two true arguments ask for a progress dialog and mark the
                    // request as coming from the side menu.
                    EventBus.getDefault().post(new MessageEvent.CallSideMenuApi());
                    page_number = 0;
                    list_news_data.clear();
                    homeNewsAdapter.notifyDataSetChanged();
                    hitApi(true, true);
                } else {
                    swipeRefreshLayoutId.setRefreshing(false);
                }
            }
        });
        setNewsRecylerview();
    }

    /**
     * Must run after homeNewsListId is found, because it creates the adapter over list_news_data
     * and attaches the load-more listener.
     */
    private void setNewsRecylerview() {
        homeNewsListId.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        homeNewsListId.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        homeNewsListId.addItemDecoration(dividerItemDecoration);
        homeNewsListId.setItemAnimator(new DefaultItemAnimator());
        homeNewsAdapter = new HomeNewsAdapter(list_news_data, getContext(), homeNewsListId);
        homeNewsListId.setAdapter(homeNewsAdapter);
        homeNewsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isSavedArticle) {
                    // The page is bumped before the request. For example, after page 0 is shown,
                    // the next scroll to the end requests page 1. The progress bar shown here is
                    // hidden again by whichever response method handles the reply.
                    page_number++;
                    loadMoreProgressId.setVisibility(View.VISIBLE);
                    hitApi(false, false);
                }
            }
        });
    }

    @Override
    public void onNewsResponse(NewsResponse newsResponse) {
        // A null response changes nothing, so the refresh spinner and load-more progress bar stay
        // in whatever state they were in.
        if (newsResponse != null) {
            swipeRefreshLayoutId.setRefreshing(false);
            list_news_data.addAll(newsResponse.getAll_stories());
            homeNewsAdapter.setLoaded();
            homeNewsAdapter.notifyDataSetChanged();
            loadMoreProgressId.setVisibility(View.GONE);
            // Any story with a null publish value shows its feid in a long toast.
            for (NewsData data : newsResponse.getAll_stories()){
                if (data.getPublish() == null) {
                    Toast.makeText(getActivity() , data.getFeid() , Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SideMenuClick event) {
        // Every side-menu choice scrolls back to the top. The null check covers events that arrive
        // before setNewsRecylerview has run.
        if (mLayoutManager != null) mLayoutManager.scrollToPositionWithOffset(0, 0);

        if (event.isSavedArticle()) {
            isSavedArticle = true;
            list_news_data.clear();
            page_number = 0;
            // Saved articles are copied field by field from the stored SavedNews query into
            // NewsData rows. No API is called, and page_number stays 0.
            for (SavedNews savedNews : MyApplication.getInstance().getQuery().list()) {
                NewsData newsData = new NewsData();
                newsData.setFeid(savedNews.getStory_article_id());
                newsData.setTitle(savedNews.getStory_title());
                newsData.setPublish(savedNews.getStory_created());
                newsData.setImage_url(savedNews.getImg_full_path());
                newsData.setContent_type(savedNews.getContent_type());
                newsData.setPremium(savedNews.getPremium());
                newsData.setExclusive(savedNews.getExclusive());
                list_news_data.add(newsData);
            }
            homeNewsAdapter.notifyDataSetChanged();
        } else {
            isSavedArticle = false;
            // The slug is stored before hitApi because the parent and child APIs read it. This
            // request shows a progress dialog and passes false for the side-menu flag.
            category_slug = event.getCategory_slug();
            list_news_data.clear();
            homeNewsAdapter.notifyDataSetChanged();
            page_number = 0;
            hitApi(true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.FontSizeChanged event) {
        Log.e(TAG, "onMessageEvent: font changed");
        // Setting the adapter again drops every row, so each is made again with the new font size;
        // the adapter keeps its load-more listener.
        homeNewsListId.setAdapter(null);
        homeNewsListId.setAdapter(homeNewsAdapter);
        homeNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Logs a "view_item" analytics event whose "travel_class" parameter is "Home Screen".
     */
    private void logAnalyticsEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("travel_class", "Home Screen");
        MyApplication.getInstance().getmFirebaseAnalytics().logEvent("view_item", bundle);
    }

    @Override
    public void onParentNewsResponse(ParentNewsResponse parentNewsResponse) {
        if (parentNewsResponse != null) {
            swipeRefreshLayoutId.setRefreshing(false);
            list_news_data.addAll(parentNewsResponse.getAll_articles());
            homeNewsAdapter.setLoaded();
            homeNewsAdapter.notifyDataSetChanged();
            loadMoreProgressId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildNewsResponse(ChildNewsResponse childNewsResponse) {
        if (childNewsResponse != null) {
            swipeRefreshLayoutId.setRefreshing(false);
            // Child results on page 0 clear the list here too, so a first page replaces whatever
            // rows are there, while later pages append.
            if (page_number == 0)
                list_news_data.clear();
            list_news_data.addAll(childNewsResponse.getAll_articles());
            homeNewsAdapter.setLoaded();
            homeNewsAdapter.notifyDataSetChanged();
            loadMoreProgressId.setVisibility(View.GONE);
        }
    }

    private void hitApi(boolean isshowProgressDialog, boolean isFromSideMenu) {
        // The app's current screen key picks the API. A key other than these four sends no
        // request, so any spinner or progress bar already showing stays visible.
        switch (MyApplication.getInstance().getCurrentScreenClicked()) {
            case "parent":
                ParentNewsApi.getParentNewsResponse(getContext(), this, category_slug, page_number, premium, isshowProgressDialog, isFromSideMenu);
                break;
            case "child":
                ChildNewsApi.getChildNewsResponse(getContext(), this, category_slug, page_number, premium, isshowProgressDialog, isFromSideMenu);
                break;
            case "home":
                HomeNewsApi.getHomeNewsResponse(getContext(), this, page_number, isshowProgressDialog, isFromSideMenu);
                break;
            case "video":
                // The video and home APIs take only the page and display flags, not category_slug
                // or premium.
                VideoApi.getVideoResponse(getContext(), this, page_number, isshowProgressDialog, isFromSideMenu);
                break;
        }
    }

    @Override
    public void onVideoResponse(VideosResponse videosResponse) {
        if (videosResponse != null) {
            swipeRefreshLayoutId.setRefreshing(false);
            list_news_data.addAll(videosResponse.getList_all_videos());
            homeNewsAdapter.setLoaded();
            homeNewsAdapter.notifyDataSetChanged();
            loadMoreProgressId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resume fragmet", "ok");
    }

    @Override
    public void onNewsResponse(HomeNews newsResponse) {
        // This overload only shows a toast of the tracking URL followed directly by the section
        // count; nothing is added to the list.
        Toast.makeText(getActivity(),newsResponse.getTrackingUrl()+ newsResponse.getSectionList().size(),Toast.LENGTH_LONG).show();
    }
}
