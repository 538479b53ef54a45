/*
 * Binds a list of NewsData articles into a RecyclerView with two row layouts: articles whose story
 * key is "Top Stories" get the latest-news layout, and all others get the regular news row. The
 * constructor attaches a scroll listener that calls the registered OnLoadMoreListener near the end
 * of the list. It then sets a loading flag, and no further requests go out until the caller calls
 * setLoaded. Binding turns an article's author and industry details into labels, loads its image
 * through Glide and opens the detail screen on tap. It also shows a web ad slot at every fifth
 * position. Each holder sets its text sizes once, when it is created, from the font size stored in
 * MySharedPreference.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.dordatia.R;
import com.dordatia.activities.NewsDetailActivity;
import com.dordatia.activities.TagsListActivity;
import com.dordatia.api.AuthorDetail;
import com.dordatia.api.IndustryDetail;
import com.dordatia.api.NewsData;
import com.dordatia.fragments.AuthorBottomFragment;
import com.dordatia.listeners.OnLoadMoreListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Paging state (loading, lastVisibleItem, totalItemCount) is written by the scroll listener and
 * read alongside the row data, so both live on the adapter instance.
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.MyViewHolder> {

    public static final String TAG = HomeNewsAdapter.class.getSimpleName();

    /**
     * View type ids used by onCreateViewHolder and onBindViewHolder; any id other than
     * VIEW_LATEST_NEWS inflates the regular news row.
     */
    private static final int VIEW_LATEST_NEWS = 0;
    private static final int VIEW_ADD_MOB = 1;
    private static final int VIEW_NEWS = 2;
    /**
     * Held as given; counts, view types and binding all read it directly by position.
     */
    private List<NewsData> list_item_model;
    /**
     * Used for Glide, resources and launching screens, and cast to AppCompatActivity for the
     * author bottom sheet, so it must be an AppCompatActivity whenever a multi-author label can be
     * tapped.
     */
    private Context mContext;
    private boolean isSavedArticle;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load-more request fires until setLoaded clears it; while true,
     * scrolling requests nothing more.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    /**
     * How many rows before the end the next page is requested.
     */
    private int visibleThreshold = 5;

    /**
     * The scroll listener is attached only if the RecyclerView already has a LinearLayoutManager,
     * so the layout manager must be set before this constructor runs; with any other manager, or
     * none, paging never triggers.
     */
    public HomeNewsAdapter(List<NewsData> list_data, Context con, RecyclerView recyclerView) {
        this.mContext = con;
        this.list_item_model = list_data;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Both values are read again on every scroll event because the list grows as
                    // pages are appended.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Fires when the last visible row is within visibleThreshold rows of the end.
                    // With 20 items and row 15 visible, 20 <= 15 + 5, so more items are requested.
                    // An emptied list waits for its first page again and asks for none.
                    if (!loading && totalItemCount > 0
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so a listener set
                        // later gets no call until setLoaded resets it.
                        loading = true;
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view;
        if (viewType == VIEW_LATEST_NEWS) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_hom_news_latest, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_home_news, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Author and industry names are gathered first because both row types use them.
        final NewsData newsData = list_item_model.get(position);

        final ArrayList<String> industryList = new ArrayList<>();
        // A null industry list throws inside the loop and is caught, leaving industryList empty,
        // which the labels below show as an empty string.
        try {
            for (IndustryDetail industryDetail : newsData.getIndustryDetails()) {
                industryList.add(industryDetail.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> authorList = null;
        // The list is created before the loop, so after a failure authorList holds whatever names
        // were read before it, never null.
        try {
            authorList = new ArrayList<>();
            for (AuthorDetail authorDetail : newsData.getAuthorDetails()) {
                authorList.add(authorDetail.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getItemViewType(position) == VIEW_NEWS) {

            String heading;
            // getExclusive is read without a null check, so it must be set; "1" in any letter case
            // prefixes the headline with "Exclusive: ".
            if (newsData.getExclusive().equalsIgnoreCase("1")) {
                heading = "Exclusive: " + newsData.getTitle();
            } else heading = newsData.getTitle();

            if (newsData.getContent_type().equalsIgnoreCase("video")) {
                holder.playImageId.setVisibility(View.GONE);
            } else {
                holder.playImageId.setVisibility(View.GONE);
            }

            // The PRO check runs after this one, so an article flagged both premium and PRO ends
            // up with the badge reading PRO.
            if (!TextUtils.isEmpty(newsData.getPremium()) && newsData.getPremium().equalsIgnoreCase("1")) {
                holder.lockImageId.setVisibility(View.GONE);
                holder.rl_cnt_premium.setVisibility(View.VISIBLE);
                holder.txt_premium.setText("PREMIUM");
            } else {
                // Hiding the badge here matters because holders are recycled, and a holder last
                // bound to a premium row would otherwise keep its badge.
                holder.rl_cnt_premium.setVisibility(View.GONE);
                holder.lockImageId.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(newsData.getVccProActicle())) {
                if (newsData.getVccProActicle().equalsIgnoreCase("1")) {
                    holder.lockImageId.setVisibility(View.GONE);
                    holder.rl_cnt_premium.setVisibility(View.VISIBLE);
                    holder.txt_premium.setText("PRO");
                }
            }

            holder.authorNameId.setText(MyUtils.getCommaSepratedPlusOne(authorList));
            holder.authorNameId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single author opens that author's tag listing directly; any other count,
                    // zero included, opens the bottom sheet with the whole author list.
                    if (newsData.getAuthorDetails().size() == 1) {
                        String slug = newsData.getAuthorDetails().get(0).getSlug();
                        // A saved article keeps only names, so its labels lead nowhere.
                        if (slug == null) return;
                        // Only the last path segment of the slug is passed: "authors/some-name"
                        // becomes "some-name", and String.split drops trailing empties, so
                        // "authors/some-name/" gives the same result.
                        if (slug.contains("/")) {
                            String[] arr = slug.split("/");
                            slug = arr[arr.length - 1];
                        }
                        // Passes true, where the industry tap below passes false; otherwise the
                        // two launches are built the same way.
                        TagsListActivity.launchActivity(mContext, slug, newsData.getAuthorDetails().get(0).getName(), true);
                    } else {
                        AuthorBottomFragment yourBottomSheetDialog = new AuthorBottomFragment();
                        Bundle bundle = new Bundle();
                        // The cast requires the list returned by getAuthorDetails to be
                        // Serializable, or a ClassCastException is thrown on tap.
                        bundle.putSerializable("Author_key", (Serializable) newsData.getAuthorDetails());
                        yourBottomSheetDialog.setArguments(bundle);
                        yourBottomSheetDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "text");
                    }
                }
            });
            holder.authorNameId.setClickable(true);
            // LinkMovementMethod lets any clickable spans inside the author text respond to taps.
            holder.authorNameId.setMovementMethod(LinkMovementMethod.getInstance());
            // An article with no industry name shows an empty label.
            holder.newsCatId.setText(industryList.isEmpty() ? "" : industryList.get(0).toUpperCase());
            holder.newsCatId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the first industry, matching the label text, with the same last-segment
                    // slug trimming as the author tap.
                    String slug = newsData.getIndustryDetails().get(0).getSlug();
                    if (slug == null) return;
                    if (slug.contains("/")) {
                        String[] arr = slug.split("/");
                        slug = arr[arr.length - 1];
                    }
                    TagsListActivity.launchActivity(mContext, slug, newsData.getIndustryDetails().get(0).getName(), false);
                }
            });
            // Without an industry the label is not tappable, and a tap opens the article.
            holder.newsCatId.setClickable(!industryList.isEmpty());

            // Backslashes in the headline are removed before display.
            holder.newsHeadingId.setText(convertStandardJSONString(heading));
            holder.dateId.setText(MyUtils.parseDateToddMMyyyy(newsData.getPublish()));
            // The article id travels through the MyApplication singleton, not the launch call, so
            // setArticleId must run before launchActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: feid=" + newsData.getFeid() + " title=" + newsData.getTitle());
                    MyApplication.getInstance().setArticleId(newsData.getFeid());
                    NewsDetailActivity.launchActivity(mContext);
                }
            });

            // Only a missing placeholder resource is caught here; the same drawable is shown while
            // loading and on failure.
            try {
                Glide.with(mContext).load(newsData.getImage_url()).apply(new RequestOptions().centerCrop().error(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder)).placeholder(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))).into(holder.newsImageId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            //every 5th item load ads
            if (position > 0 && (position + 1) % 5 == 0) {
                // set the ad visible
                holder.homeNewsAddLayout.setVisibility(View.VISIBLE);
                // Reached at positions 4, 9, 14 and so on, counted from zero across both row
                // types. JavaScript is enabled before the page loads, and without a connection the
                // slot is shown but no page is requested.
                holder.webviewhomeNewsAddId.getSettings().setJavaScriptEnabled(true);
                if (CheckNetwork.isInternetAvailable(mContext)) {
                    holder.webviewhomeNewsAddId.loadUrl("https://news-app.example/review_ads/app_ad300x50.html");
                }
            } else {
                // Other positions hide the slot, because a recycled holder may still carry the ad
                // from an earlier position.
                holder.homeNewsAddLayout.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == VIEW_LATEST_NEWS) {
            // The Top Stories row shows the full comma-separated author list and the category in
            // its stored case, and gives those labels no tap handlers; only holders of this view
            // type are reused here, so no stale handlers carry over.
            String heading = null;
            if (newsData.getExclusive().equalsIgnoreCase("1")) {
                heading = "Exclusive: " + newsData.getTitle();
            } else heading = newsData.getTitle();

            if (!TextUtils.isEmpty(newsData.getPremium()) && newsData.getPremium().equalsIgnoreCase("1")) {
                holder.lockImageId.setVisibility(View.GONE);
            } else {
                holder.lockImageId.setVisibility(View.GONE);
            }

            holder.authorNameId.setText(MyUtils.getCommaSepratedString(authorList));
            //set category
            holder.newsCatId.setText(industryList.isEmpty() ? "" : industryList.get(0));
            holder.newsHeadingId.setText(convertStandardJSONString(heading));
            holder.dateId.setText(MyUtils.parseDateToddMMyyyy(newsData.getPublish()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: feid=" + newsData.getFeid() + " title=" + newsData.getTitle());
                    MyApplication.getInstance().setArticleId(newsData.getFeid());
                    NewsDetailActivity.launchActivity(mContext);
                }
            });

            try {
                // This row uses product_placeholder for both the loading and the failure image.
                Glide.with(mContext).load(newsData.getImage_url()).apply(new RequestOptions().centerCrop().error(mContext.getResources().getDrawable(R.drawable.product_placeholder)).placeholder(mContext.getResources().getDrawable(R.drawable.product_placeholder))).into(holder.newsImageId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            //every 5th item load ads
            if (position > 0 && (position + 1) % 5 == 0) {
                // set the ad visible
                holder.homeLatestAddLayout.setVisibility(View.VISIBLE);
                // The same every-fifth-position rule as the regular row, applied to this layout's
                // own ad views.
                holder.webviewhomeLatestAddId.getSettings().setJavaScriptEnabled(true);
                if (CheckNetwork.isInternetAvailable(mContext)) {
                    holder.webviewhomeLatestAddId.loadUrl("https://news-app.example/review_ads/app_ad300x50.html");
                }
            } else {
                holder.homeLatestAddLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per held item; ad slots live inside rows and add no positions.
        return list_item_model.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(list_item_model.get(position).getStory_key()) &&
                list_item_model.get(position).getStory_key().equalsIgnoreCase("Top Stories")) {
            return VIEW_LATEST_NEWS;
        } else {
            return VIEW_NEWS;
        }
    }

    /**
     * Whoever handles onLoadMore must call this once the new items are added, because nothing in
     * the adapter resets the flag and no further page would be requested.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Can be set after construction, because the scroll listener reads this field on every scroll.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * An inner class so that its constructor can read mContext for dimension resources; the font
     * code checks each text view for null because one layout may lack it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView playImageId;
        RelativeLayout rl_cnt_premium;
        TextView txt_premium;

        private ImageView lockImageId;
        private ImageView newsImageId;
        private TextView newsCatId, newsHeadingId, dateId, authorNameId;

        private LinearLayout homeLatestAddLayout;
        private LinearLayout homeNewsAddLayout;
        private WebView webviewhomeNewsAddId;
        private WebView webviewhomeLatestAddId;

        private AdRequest adRequest;

        public MyViewHolder(@NonNull View view) {
            super(view);
            webviewhomeLatestAddId = view.findViewById(R.id.webviewhomeLatestAddId);
            webviewhomeNewsAddId = view.findViewById(R.id.webviewhomeNewsAddId);
            playImageId = view.findViewById(R.id.playImageId);
            rl_cnt_premium = view.findViewById(R.id.rl_cnt_premium);
            txt_premium = view.findViewById(R.id.txt_premium);
            lockImageId = view.findViewById(R.id.lockImageId);
            newsImageId = view.findViewById(R.id.newsImageId);

            homeLatestAddLayout = view.findViewById(R.id.homeLatestAddLayout);
            homeNewsAddLayout = view.findViewById(R.id.homeNewsAddLayout);
            adRequest = new AdRequest.Builder().build();

            newsCatId = view.findViewById(R.id.newsCatId);
            newsHeadingId = view.findViewById(R.id.newsHeadingId);
            dateId = view.findViewById(R.id.dateId);
            authorNameId = view.findViewById(R.id.authorNameId);

            // Sizes are fixed per holder at creation, so a changed preference reaches only holders
            // created afterwards. The switch is case-sensitive, and any value other than small,
            // medium or large keeps the layout's own sizes.
            String fontSize = MySharedPreference.getFontSize();
            switch (fontSize) {
                case "small":
                    Log.e(TAG, "MyViewHolder: small font");
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX, which keeps the unit the
                    // dimension resource was written in.
                    if (newsCatId != null)
                        newsCatId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_cat_size_small));
                    if (newsHeadingId != null)
                        newsHeadingId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_heading_size_small));
                    if (dateId != null)
                        dateId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_date_size_small));
                    if (authorNameId != null)
                        authorNameId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_author_size_small));
                    break;
                case "medium":
                    Log.e(TAG, "MyViewHolder: medium font");
                    if (newsCatId != null)
                        newsCatId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_cat_size_medium));
                    if (newsHeadingId != null)
                        newsHeadingId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_heading_size_medium));
                    if (dateId != null)
                        dateId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_date_size_medium));
                    if (authorNameId != null)
                        authorNameId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_author_size_medium));
                    break;
                case "large":
                    Log.e(TAG, "MyViewHolder: large font");
                    if (newsCatId != null)
                        newsCatId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_cat_size_large));
                    if (newsHeadingId != null)
                        newsHeadingId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_heading_size_large));
                    if (dateId != null)
                        dateId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_date_size_large));
                    if (authorNameId != null)
                        authorNameId.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_author_size_large));
                    break;
            }
        }
    }

    /**
     * Joins names with commas and no spaces, then cuts the trailing comma: ["A", "B"] becomes
     * "A,B", and null or empty input gives "".
     */
    private String getAuthors(ArrayList<String> authorList) {
        if (authorList == null || authorList.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (String string : authorList) {
            sb.append(string);
            sb.append(",");
        }
        String s = sb.toString();
        return s.substring(0, s.length() - 1);
    }

    /**
     * Removes every backslash, so a title stored as It\'s shows as It's; a null input throws
     * inside the try and is returned as null.
     */
    public static String convertStandardJSONString(String data_json) {
        try {
            data_json = data_json.replace("\\", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data_json;
    }

}
