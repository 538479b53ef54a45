/*
 * Shows the news home screen in one RecyclerView, either as a sectioned home feed or as a flat,
 * paged list for a category ("parent"), a sub-listing ("child"), videos, or saved articles. The
 * screen kind is held in MyApplication and read by hitApi and by the side menu handler, which
 * picks the API and the adapter. Side menu clicks arrive over EventBus, clear the shared lists and
 * rebuild the adapter before the first page is requested. The toggle, pull-to-refresh and load
 * more reset or advance page_number and call hitApi, and the answers come back through the
 * listener callbacks. The home answer replaces topSection, while the other answers append to
 * list_news_data, so every reset must clear these lists before the request.
 */
package com.dordatia.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordatia.R;
import com.dordatia.activities.MainActivity;
import com.dordatia.activities.NewsDetailActivity;
import com.dordatia.activities.TagsListActivity;
import com.dordatia.activities.WebActivity;
import com.dordatia.adapters.HomeNewsAdapter;
import com.dordatia.adapters.HomeSectionsAdapter;
import com.dordatia.api.AuthorDetail;
import com.dordatia.api.ChildNewsApi;
import com.dordatia.api.ChildNewsResponse;
import com.dordatia.api.Events;
import com.dordatia.api.HomeNewApi;
import com.dordatia.api.HomeNews;
import com.dordatia.api.IndustryDetail;
import com.dordatia.api.NewsData;
import com.dordatia.api.NewsResponse;
import com.dordatia.api.ParentNewsApi;
import com.dordatia.api.ParentNewsResponse;
import com.dordatia.api.Section;
import com.dordatia.api.Stories;
import com.dordatia.api.VideoApi;
import com.dordatia.api.VideosResponse;
import com.dordatia.listeners.AuthorClickListener;
import com.dordatia.listeners.ChildNewsResponseListener;
import com.dordatia.listeners.NewsResponseListener;
import com.dordatia.listeners.NewsResponseListenerNew;
import com.dordatia.listeners.OnLoadMoreListener;
import com.dordatia.listeners.ParentNewsResponseListener;
import com.dordatia.listeners.RecycleClickListener;
import com.dordatia.listeners.VideoResponseListener;
import com.dordatia.models.SavedNews;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the callback for each API and as the click listener for home sections and
 * authors; onNewsResponse(NewsResponse) is empty, so only HomeNews answers reach the screen.
 */
public class HomeNewFragment extends Fragment implements NewsResponseListenerNew, NewsResponseListener, RecycleClickListener, VideoResponseListener, ParentNewsResponseListener,
        ChildNewsResponseListener, AuthorClickListener {
    public static final String TAG = "HomeNewFragment";
    private RecyclerView homeNewsListId;
    private ProgressBar loadMoreProgressId;
    private SwipeRefreshLayout swipeRefreshLayoutId;
    private LinearLayoutManager mLayoutManager;
    /**
     * Zero-based page index. Pull-to-refresh, the toggle and side menu clicks reset it to 0, and
     * load more adds 1.
     */
    private Integer page_number = 0;
    private HomeNewsAdapter parentNewsAdapter;
    /**
     * True while the saved articles list is shown; refresh and load more then request nothing,
     * since that list comes from local storage.
     */
    private boolean isSavedArticle;
    private WebView webviewhomeAddId;
    /**
     * Hidden for the home and video feeds and for a "video" parent slug, shown for other parent
     * and child listings.
     */
    View header_list;
    /**
     * 0 for all articles, 1 when the other toggle button is checked; sent only to the parent and
     * child APIs, and reset to 0 by every side menu click.
     */
    private Integer premium = 0;
    /**
     * Slug from the last side menu click, empty until then; sent with each parent or child page
     * request.
     */
    private String category_slug = "";
    RadioGroup radioGroupToggle;
    RadioButton radioButtonPremium, radioButtonAll;

    /**
     * The arguments bundle is empty; nothing reads it.
     */
    public static HomeNewFragment newInstance() {
        HomeNewFragment fragment = new HomeNewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logAnalyticsEvent();
        // Registered here and unregistered in onDestroy, so side menu events reach this fragment
        // for as long as it is created.
        EventBus.getDefault().register(this);
        //if false , no need to call the api again
        if (MyApplication.getInstance().isHomeApicall())
            try {
                // The first home page is requested before the view exists, with the stored user's
                // id when user info exists and an empty id otherwise; if reading it throws, the
                // request is sent again with an empty id.
                if (MySharedPreference.getUserInfoSharedPre() != null)
                    HomeNewApi.getHomeNewResponse(getContext(), MySharedPreference.getUserInfoSharedPre().getVcc_user_id(), this, page_number, true, false);
                else
                    HomeNewApi.getHomeNewResponse(getContext(), "", this, page_number, true, false);
            } catch (Exception e) {
                e.printStackTrace();
                HomeNewApi.getHomeNewResponse(getContext(), "", this, page_number, true, false);
            }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webviewhomeAddId = view.findViewById(R.id.webviewhomeAddId);
        header_list = view.findViewById(R.id.header_list);
        radioGroupToggle = view.findViewById(R.id.toggle);
        radioButtonAll = view.findViewById(R.id.all);
        radioButtonPremium = view.findViewById(R.id.offer);

        // Hidden for the home feed, the same as hitApi's "home" case.
        if (MyApplication.getInstance().isHomeApicall())
            header_list.setVisibility(View.GONE);
        webviewhomeAddId.getSettings().setJavaScriptEnabled(true);
        // The page is loaded only when a network is available; otherwise the web view stays empty.
        if (CheckNetwork.isInternetAvailable(getContext()))
            webviewhomeAddId.loadUrl("https://app.newsportal.example/review_ads/app_ad300x50.html");

        radioGroupToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The "all" button sets premium 0 and any other checked id sets 1; the text
                // colours swap to mark the checked button.
                if (checkedId == R.id.all) {
                    {
                        premium = 0;
                        radioButtonAll.setTextColor(getResources().getColor(R.color.whites));
                        radioButtonPremium.setTextColor(getResources().getColor(R.color.black));

                    }
                } else {
                    premium = 1;
                    radioButtonAll.setTextColor(getResources().getColor(R.color.black));
                    radioButtonPremium.setTextColor(getResources().getColor(R.color.whites));

                }
                // Each change restarts at page 0 with both lists emptied first, so articles for
                // the new filter are not appended to the old ones.
                page_number = 0;
                list_news_data.clear();
                topSection.clear();
                // Notifies whichever adapter is set at the moment, sectioned or flat.
                recycleTopStories.getAdapter().notifyDataSetChanged();
                hitApi(true, false);

            }
        });
        // This one RecyclerView serves both adapters; the setup methods swap its adapter and
        // divider.
        recycleTopStories = view.findViewById(R.id.homeNewsListId);
        lnl_cnt = view.findViewById(R.id.lnl_cnt);
        loadMoreProgressId = view.findViewById(R.id.loadMoreProgressId);
        swipeRefreshLayoutId = view.findViewById(R.id.swipeRefreshLayoutId);
        swipeRefreshLayoutId.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The side menu is reloaded through EventBus and the list restarts at page 0. For
                // saved articles only the spinner is stopped, as there is nothing remote to fetch.
                if (!isSavedArticle) {
                    //Call side menu api function by event bus
                    EventBus.getDefault().post(new MessageEvent.CallSideMenuApi());
                    // topSection is not cleared here, because the home answer replaces it whole.
                    page_number = 0;
                    list_news_data.clear();
                    if (parentNewsAdapter != null)
                        parentNewsAdapter.notifyDataSetChanged();
                    hitApi(true, true);
                } else
                    swipeRefreshLayoutId.setRefreshing(false);
            }
        });
        // Starts in the sectioned home layout; side menu clicks may later switch to the flat list.
        setNewsRecylerviewHome();
    }

    /**
     * Function to set data in the recyclerview
     */
    private void setNewsRecylerviewHome() {
        recycleTopStories.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleTopStories.setLayoutManager(mLayoutManager);
        // The sections show no divider, so a flat list's one is dropped.
        if (recycleTopStories.getItemDecorationCount() > 0)
            recycleTopStories.removeItemDecorationAt(0);
        // The adapter reads topSection itself, so changes to that list show after
        // notifyDataSetChanged.
        homeSectionsAdapter = new HomeSectionsAdapter(topSection, getContext(), this, this);
        recycleTopStories.setAdapter(homeSectionsAdapter);
    }

    /**
     * Set only by setNewsRecylerviewHome; stays null until then, hence the null checks before
     * notifying it.
     */
    HomeSectionsAdapter homeSectionsAdapter;
    LinearLayout lnl_cnt;

    /**
     * Function to set data in the recyclerview
     */
    private void setNewsRecylerview() {
        recycleTopStories.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        recycleTopStories.setLayoutManager(mLayoutManager);
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The one divider of an earlier flat list is replaced, not added to.
        if (recycleTopStories.getItemDecorationCount() > 0)
            recycleTopStories.removeItemDecorationAt(0);
        recycleTopStories.addItemDecoration(decor);
        recycleTopStories.setItemAnimator(new DefaultItemAnimator());
        // A new adapter over list_news_data is built on each call, so the load more listener below
        // is attached again each time.
        parentNewsAdapter = new HomeNewsAdapter(list_news_data, getContext(), recycleTopStories);
        recycleTopStories.setAdapter(parentNewsAdapter);
        parentNewsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isSavedArticle) {
                    // For example, after page 0 has been shown, the next request asks for page 1.
                    page_number++;
                    // Each page response sets it back to GONE, but only when the response is
                    // non-null.
                    loadMoreProgressId.setVisibility(View.VISIBLE);
                    // Neither a first page nor a refresh, so the answer is appended below the rows
                    // already shown.
                    hitApi(false, false);
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it changes views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SideMenuClick sideMenuClick) {
        premium = 0;
        if (mLayoutManager != null)
            mLayoutManager.scrollToPositionWithOffset(0, 0);
        if (sideMenuClick.isSavedArticle()) {
            //show recent updated saved list
            header_list.setVisibility(View.GONE);
            isSavedArticle = true;
            list_news_data.clear();
            topStories.clear();
            // Every saved row is read from local storage; an empty result still rebuilds the list,
            // just with a toast and no rows.
            List<SavedNews> savedNewsList = MyApplication.getInstance().getQuery().list();
            if (savedNewsList.isEmpty() == true)
                Toast.makeText(getActivity(), "No Saved articles are present", Toast.LENGTH_SHORT).show();
            for (SavedNews savedNews : savedNewsList) {
                NewsData newsData = new NewsData();
                List<AuthorDetail> authorDetailList = new ArrayList<>();
                List<IndustryDetail> industryDetailList = new ArrayList<>();
                // If building the category or author entry throws, the article is still added with
                // whatever entries were made before the failure.
                try {
                    IndustryDetail industryDetail = new IndustryDetail();
                    industryDetail.setName(savedNews.getCategory_name());
                    industryDetailList.add(industryDetail);
                    AuthorDetail authorDetail = new AuthorDetail();
                    authorDetail.setName(savedNews.getAuthors());
                    authorDetailList.add(authorDetail);
                } catch (Exception e) {

                }
                // Saved fields are copied into NewsData so the same flat adapter that shows API
                // articles can show them.
                newsData.setFeid(savedNews.getStory_article_id());
                newsData.setTitle(savedNews.getStory_title());
                newsData.setPublish(savedNews.getStory_created());
                newsData.setImage_url(savedNews.getImg_full_path());
                newsData.setIndustryDetails(industryDetailList);
                newsData.setAuthorDetails(authorDetailList);
                newsData.setContent_type(savedNews.getContent_type());
                newsData.setPremium(savedNews.getPremium());
                newsData.setExclusive(savedNews.getExclusive());
                list_news_data.add(newsData);
            }
            // Switches the list to the flat layout with a divider; load more does nothing while
            // isSavedArticle is true.
            setNewsRecylerview();
            parentNewsAdapter.notifyDataSetChanged();

        } else {
            // All lists are emptied and the adapter is detached before rebuilding, so no rows from
            // the previous screen stay visible.
            topStories.clear();
            topSection.clear();
            list_news_data.clear();
            recycleTopStories.removeAllViewsInLayout();
            recycleTopStories.removeAllViews();
            if (homeSectionsAdapter != null)
                homeSectionsAdapter.notifyDataSetChanged();
            if (parentNewsAdapter != null)
                parentNewsAdapter.notifyDataSetChanged();
            recycleTopStories.setAdapter(null);
            page_number = 0;
            isSavedArticle = false;
            // Kept for later page requests of the same listing.
            category_slug = sideMenuClick.getCategory_slug();
            // The sender sets the screen kind before posting, as clickEvent does. For any other
            // value no adapter is set and hitApi matches no case, so nothing loads.
            switch (MyApplication.getInstance().getCurrentScreenClicked()) {
                case "parent":
                    setNewsRecylerview();
                    break;
                case "child":
                    setNewsRecylerview();
                    break;
                case "video":
                    setNewsRecylerview();
                    break;
                case "home":
                    setNewsRecylerviewHome();
                    break;
            }
            hitApi(true, false);
        }
    }

    /**
     * Method to hit HOME/PARENT/VIDEO/CHILD API
     *
     * @param isFirstPage checking if it is called for first time or load more called
     * @param isRefresh   if from pull to refresh
     */
    private void hitApi(boolean isFirstPage, boolean isRefresh) {
        // The "home" case always sends true and false for the page flags whatever the arguments
        // are, and sends no premium or slug.
        switch (MyApplication.getInstance().getCurrentScreenClicked()) {
            case "home":
                try {
                    if (MySharedPreference.getUserInfoSharedPre() != null)
                        HomeNewApi.getHomeNewResponse(getContext(), MySharedPreference.getUserInfoSharedPre().getVcc_user_id(), this, page_number, true, false);
                    else
                        HomeNewApi.getHomeNewResponse(getContext(), "", this, page_number, true, false);

                } catch (Exception e) {
                    e.printStackTrace();
                    HomeNewApi.getHomeNewResponse(getContext(), "", this, page_number, true, false);

                }
                header_list.setVisibility(View.GONE);
                break;
            case "parent":
                ParentNewsApi.getParentNewsResponse(getContext(), this, category_slug, page_number, premium, isFirstPage, isRefresh);
                // A parent slug of "video", in any letter case, hides the header.
                if (category_slug.equalsIgnoreCase("video"))
                    header_list.setVisibility(View.GONE);
                else
                    header_list.setVisibility(View.VISIBLE);
                break;

            case "child":
                ChildNewsApi.getChildNewsResponse(getContext(), this, category_slug, page_number, premium, isFirstPage, isRefresh);
                header_list.setVisibility(View.VISIBLE);
                break;

            case "video":
                // The video API takes neither premium nor the slug.
                VideoApi.getVideoResponse(getContext(), this, page_number, isFirstPage, isRefresh);
                header_list.setVisibility(View.GONE);
                break;
        }
    }

    public String loadJSONFromAsset() {
        // Always returns null.
        return null;
    }

    @Override
    public void onVideoResponse(VideosResponse videosResponse) {
        // The spinner stops even for a null answer; then the list, load more state and progress
        // bar are left as they are.
        swipeRefreshLayoutId.setRefreshing(false);
        if (videosResponse != null) {
            list_news_data.addAll(videosResponse.getList_all_videos());
            // setLoaded is called only after a non-null page has been appended.
            parentNewsAdapter.setLoaded();
            parentNewsAdapter.notifyDataSetChanged();
            loadMoreProgressId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onParentNewsResponse(ParentNewsResponse parentNewsResponse) {
        // Same steps as onVideoResponse, appending the page's articles.
        swipeRefreshLayoutId.setRefreshing(false);
        if (parentNewsResponse != null) {
            list_news_data.addAll(parentNewsResponse.getAll_articles());
            parentNewsAdapter.setLoaded();
            parentNewsAdapter.notifyDataSetChanged();
            loadMoreProgressId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildNewsResponse(ChildNewsResponse childNewsResponse) {
        // Same steps as onVideoResponse, appending the page's articles.
        swipeRefreshLayoutId.setRefreshing(false);
        if (childNewsResponse != null) {
            list_news_data.addAll(childNewsResponse.getAll_articles());
            parentNewsAdapter.setLoaded();
            parentNewsAdapter.notifyDataSetChanged();
            loadMoreProgressId.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Method to log event for analytics
     */
    private void logAnalyticsEvent() {
        // Logs a "view_item" analytics event whose parameter names the home screen, once per
        // fragment creation.
        Bundle params = new Bundle();
        params.putString("travel_class", "Home Screen");
        MyApplication.getInstance().getmFirebaseAnalytics().logEvent("view_item", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs each time the fragment resumes.
        Log.e("resume fragmet", "ok");
    }


    /**
     * Last home answer; its section list is pruned in place below.
     */
    HomeNews homeNewsResponse;
    /**
     * Backs the sections adapter and is replaced whole by each home answer.
     */
    List<Section> topSection = new ArrayList<>();
    /**
     * Only ever cleared in the code shown here.
     */
    List<Stories> topStories = new ArrayList<>();
    /**
     * Backs the flat adapter shared by the parent, child, video and saved lists.
     */
    private ArrayList<NewsData> list_news_data = new ArrayList<>();
    @Override
    public void onNewsResponse(NewsResponse response) {

    }

    @Override
    public void onNewsResponse(HomeNews response) {
        // Stored before pruning, so the pruning edits this stored object's own list.
        homeNewsResponse = response;
        swipeRefreshLayoutId.setRefreshing(false);
        try {
            // Drops "Event Live Streaming" and "Infographic" sections, and "Upcoming events" when
            // its events list is null. After a removal i-- keeps the index on the element that
            // shifted down, e.g. removing index 2 of 5 moves the old index 3 to 2, i becomes 1 and
            // the loop step returns it to 2.
            for (int i = 0; i < homeNewsResponse.getSectionList().size(); i++) {
                if (homeNewsResponse.getSectionList().get(i).getSectionName().equalsIgnoreCase("Event Live Streaming") || homeNewsResponse.getSectionList().get(i).getSectionName().equalsIgnoreCase("Infographic")) {
                    homeNewsResponse.getSectionList().remove(i);
                    i--;
                } else {
                    if (homeNewsResponse.getSectionList().get(i).getSectionName().equalsIgnoreCase("Upcoming events")) {
                        if (homeNewsResponse.getSectionList().get(i).getEventsList() == null) {
                            homeNewsResponse.getSectionList().remove(i);
                            i--;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // If any check throws, pruning stops part way and the remaining sections are still
            // shown unpruned.
            e.printStackTrace();
        }
        try {

            // Replaces the sections rather than appending; load more is attached only to the flat
            // list, so the home feed is never paged.
            topSection.clear();
            topSection.addAll(homeNewsResponse.getSectionList());
            homeSectionsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void clickStories(Section section, Stories stories) {
        // The detail screen is given the article id through MyApplication before it is launched.
        MyApplication.getInstance().setArticleId(stories.getFeid());
        NewsDetailActivity.launchActivity(getActivity());
    }

    @Override
    public void clickEvent(Section section, Events events) {
        // With no event, the listing URL prefix picks the target: /industry and /economy open a
        // child listing, /deal-type a parent listing, each by posting a SideMenuClick that this
        // fragment handles, and /tag opens the tag list. Other prefixes do nothing.
        if (events == null) {
            if (section.getSectionListingUrl().startsWith("/industry")) {
                ((MainActivity) getActivity()).setTitleAct(section.getSectionName());
                // For example "/industry/retail" gives the slug "retail".
                String slug = section.getSectionListingUrl().replace("/industry/", "");
                // Set before posting, because onMessageEvent reads it to pick the adapter and the
                // API.
                MyApplication.getInstance().setCurrentScreenClicked("child");
                EventBus.getDefault().post(new MessageEvent.SideMenuClick(slug, false));
                return;
            }
            if (section.getSectionListingUrl().startsWith("/deal-type")) {
                String slug = section.getSectionListingUrl().replace("/deal-type/", "");
                ((MainActivity) getActivity()).setTitleAct(section.getSectionName());
                MyApplication.getInstance().setCurrentScreenClicked("parent");
                EventBus.getDefault().post(new MessageEvent.SideMenuClick(slug, false));
                return;
            }
            if (section.getSectionListingUrl().startsWith("/tag")) {
                String slug = section.getSectionListingUrl().replace("/tag/", "");
                // The tag slug serves as both slug and title, with false marking a tag list rather
                // than an author list.
                TagsListActivity.launchActivity(getActivity(), slug, slug, false);
                return;
            }
            if (section.getSectionListingUrl().startsWith("/economy")) {
                ((MainActivity) getActivity()).setTitleAct(section.getSectionName());
                String slug = section.getSectionListingUrl().replace("/economy/", "");
                MyApplication.getInstance().setCurrentScreenClicked("child");
                EventBus.getDefault().post(new MessageEvent.SideMenuClick(slug, false));
                return;
            }
        } else {
            // An event opens its program URL in a web screen, titled with its subprogram title.
            WebActivity.launchActivity(getContext(), events.getProgramUrl(), events.getSubprogramTitle());
        }
    }

    @Override
    public void AuthorClick(String url, String name) {
        // the author slug is the last path segment of the url
        String list[] = url.split("/");
        // For example "/author/abc" splits into "", "author" and "abc", so "abc" is passed, with
        // true marking an author list.
        TagsListActivity.launchActivity(getActivity(), list[list.length - 1], name, true);
    }


    /**
     * Assigned in onViewCreated; every list setup and reset works through it.
     */
    private RecyclerView recycleTopStories;
}
