/*
 * Binds a list of tag search results to rows that show industry names, author names, a heading, a
 * date, a premium badge and an image, and opens the news detail screen when a row is tapped. The
 * constructor adds a scroll listener, but only when the RecyclerView uses a LinearLayoutManager.
 * Once the list scrolls within five items of its end, that listener calls onLoadMore and sets the
 * loading flag. The caller must call setLoaded after it appends the new items, or no further
 * load-more calls happen.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordatia.R;
import com.dordatia.activities.NewsDetailActivity;
import com.dordatia.api.AuthorDetail;
import com.dordatia.api.IndustryDetail;
import com.dordatia.api.TagsListResponse;
import com.dordatia.listeners.OnLoadMoreListener;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class TagsListAdapter extends RecyclerView.Adapter<TagsListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so getItemCount and binding read it directly and
     * items the caller adds later show after a notify call.
     */
    private List<TagsListResponse.TagsData> list_item_model;
    /**
     * Shared between the scroll listener, which sets it, and setLoaded, which is the only thing
     * that clears it. While it is true, scrolling never fires onLoadMore.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Refreshed on every scroll event, together with lastVisibleItem, from the layout manager.
     */
    private int totalItemCount;
    /**
     * Number of positions from the end at which the next page is requested.
     */
    private int visibleThreshold;
    private final int VIEW_PROG;
    private final int VIEW_ITEM;

    private int lastVisibleItem;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView newsImageId;
        private TextView newsCatId;
        private TextView newsHeadingId;
        private TextView dateId;
        private TextView txt_name;

        private ImageView ivLock;
        RelativeLayout rl_cnt_premium;


        public MyViewHolder(View view) {
            super(view);
            newsImageId = view.findViewById(R.id.newsImageId);
            newsCatId = view.findViewById(R.id.newsCatId);
            newsHeadingId = view.findViewById(R.id.newsHeadingId);
            dateId = view.findViewById(R.id.dateId);
            txt_name = view.findViewById(R.id.txt_name);

            rl_cnt_premium=view.findViewById(R.id.rl_cnt_premium);
        }
    }

    public TagsListAdapter(List<TagsListResponse.TagsData> list_item_model, Context mContext, RecyclerView recyclerView) {
        this.VIEW_ITEM = 1;
        this.VIEW_PROG = 0;
        this.visibleThreshold = 5;

        this.mContext = mContext;
        this.list_item_model = list_item_model;

        // With any other layout manager no scroll listener is added, so onLoadMore is never called
        // from here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items, a last visible position of 15 gives 20 <= 15 + 5,
                    // which triggers. A position of 14 gives 20 <= 19, which does not.
                    if (!loading && totalItemCount<= lastVisibleItem+visibleThreshold) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so later scrolls
                        // stay silent until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }

    }

    /**
     * viewType is ignored, and every row inflates item_row_tags_list.
     */
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_tags_list, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // If anything in binding throws, the stack trace is printed and the row keeps whatever
        // views were set before the failure, including values left from a recycled row.
        try {
            // Fetch Industries
            List<String> mIndustryData = new ArrayList<>();
            final TagsListResponse.TagsData tagsData = list_item_model.get(position);
            // A for-each over a null list throws, so a missing industry list leaves mIndustryData
            // empty instead of failing the whole row.
            try {
                for (IndustryDetail industryDetail : tagsData.getIndustryDetails()) {
                    mIndustryData.add(industryDetail.getName());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Fetch Authors
            List<String> mAuthorData = null;
            try {
                // The list is created before the loop, so it is non-null after the try even if
                // getAuthorDetails throws.
                mAuthorData = new ArrayList<>();
                for (AuthorDetail authorDetail : tagsData.getAuthorDetails()) {
                    mAuthorData.add(authorDetail.getName());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.newsCatId.setText(MyUtils.getCommaSepratedString(mIndustryData));
            holder.txt_name.setText(MyUtils.getCommaSepratedPlusOne(mAuthorData));

            String headingText = tagsData.getTitle();
            // A missing exclusive flag counts as not exclusive.
            if ("1".equalsIgnoreCase(tagsData.getExclusive())) {
                headingText = "Exclusive: " + headingText;
            }
            holder.newsHeadingId.setText(headingText);
            holder.dateId.setText(MyUtils.parseDateToddMM(tagsData.getPublish()));

            // Only the exact value "0", or no value, hides the premium badge. Every other value
            // shows it.
            if (tagsData.getPremium() == null || tagsData.getPremium().equalsIgnoreCase("0")) {
                holder.rl_cnt_premium.setVisibility(View.GONE);
            } else {
                holder.rl_cnt_premium.setVisibility(View.VISIBLE);

            }

            // Load image using glide
            try {
                // Glide loads asynchronously and shows the same drawable as placeholder and on
                // error. Only a missing drawable resource is caught here, and any other exception
                // falls to the outer catch.
                Glide.with(mContext)
                        .load(tagsData.getImage_url())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))
                                .placeholder(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder)))
                        .into(holder.newsImageId);
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            }

            // Handle Click Event
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // launchActivity receives only a context, so the article id is stored in the
                    // application instance first.
                    MyApplication.getInstance().setArticleId(tagsData.getFeid());
                    NewsDetailActivity.launchActivity(mContext);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public int getItemCount() {
        return list_item_model.size();
    }

    /**
     * Clears the loading flag so the next scroll near the end can request another page.
     */
    public void setLoaded() {
        this.loading = false;
    }

    /**
     * The scroll listener reads this field each time it fires, so the listener can be set after
     * construction.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
