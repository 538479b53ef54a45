/*
 * Lists search results as news cards, opens an article when one is tapped, and pages in more
 * results as the user scrolls. The constructor attaches a scroll listener that asks
 * OnLoadMoreListener for the next page near the end. It then makes no further requests until
 * setLoaded is called. Binding fills category, authors, heading, date, premium badge and image
 * from each SearchData. A tap sends the content id and type to FeidApi with this adapter as the
 * FeidListener, and onFeidResponse stores the returned id in MyApplication before starting
 * NewsDetailActivity.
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
import com.dordatia.api.FeidApi;
import com.dordatia.api.FeidResponse;
import com.dordatia.api.SearchResponse;
import com.dordatia.listeners.FeidListener;
import com.dordatia.listeners.OnLoadMoreListener;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> implements FeidListener {

    private List<SearchResponse.SearchData> list_item_model;
    private Context mContext;
    private OnLoadMoreListener onLoadMoreListener;

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Number of rows before the end that triggers the next load. With 20 items and the last
     * visible row at position 15, 20 <= 15 + 5, so a load starts.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded, so later scroll events near the
     * end do not ask again.
     */
    private boolean loading;

    public SearchAdapter(List<SearchResponse.SearchData> list_item_model, Context mContext, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.list_item_model = list_item_model;

        // Paging needs a LinearLayoutManager or a subclass. With any other layout manager no
        // scroll listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so paging stays off until
                        // setLoaded.
                        loading = true;
                    }
                }
            });
        }

    }

    @Override
    public void onFeidResponse(FeidResponse resBean) {

        // A null response skips storing a new id, but the detail screen still opens with whatever
        // id MyApplication already holds.
        if (resBean != null) {
            MyApplication.getInstance().setArticleId(resBean.getFeid());
        }
        NewsDetailActivity.launchActivity(mContext);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_tags_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            final SearchResponse.SearchData searchData = list_item_model.get(position);
            ArrayList<String> industry_details = new ArrayList<>();


            // Each list is read in its own try, so a missing industry or author list only leaves
            // that list empty or partial and the rest of the row still binds.
            try {

                for (SearchResponse.SearchData.IndustryDetails industry : searchData.getIndustry_details()) {
                    industry_details.add(industry.getInd_display_name());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            ArrayList<String> authorDetails = null;
            try {
                authorDetails = new ArrayList<>();
                for (SearchResponse.SearchData.AuthorDetails author : searchData.getAuthor_details()) {
                    authorDetails.add(author.getAuthor_name());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            holder.newsCatId.setText(MyUtils.getCommaSepratedString(industry_details));
            holder.txt_name.setText(MyUtils.getCommaSepratedPlusOne(authorDetails));
            // "&#039;" is the HTML entity for an apostrophe, which is why it is swapped for a
            // plain quote.
            String headingText = searchData.getContent_title().replace("&#039;", "'");

            // An exclusive value of "1", in any letter case, prefixes the heading with "Exclusive:
            // ".
            if (searchData.getExclusive().equalsIgnoreCase("1")) {
                headingText = "Exclusive: " + headingText;
            }
            holder.newsHeadingId.setText(headingText);
            holder.dateId.setText(MyUtils.parseDateToddMM(searchData.getPublish_date()));

            // Only a premium value of "0" hides the badge; any other value shows it.
            if (searchData.getPremium().equalsIgnoreCase("0")) {
                holder.rl_cnt_premium.setVisibility(View.GONE);
            } else {
                holder.rl_cnt_premium.setVisibility(View.VISIBLE);
            }
            // Glide loads the image center-cropped and shows the placeholder drawable while
            // loading and on error. getDrawable can throw Resources.NotFoundException, which is
            // caught so the rest of the row still shows.
            try {
                Glide.with(mContext)
                        .load(searchData.getContent_image())
                        .apply(new RequestOptions().centerCrop().error(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder)).placeholder(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder)))
                        .into(holder.newsImageId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The article id is requested by content id and type, with this adapter passed
                    // as the FeidListener whose onFeidResponse opens the article.
                    FeidApi.getArticleIdResponse(mContext, SearchAdapter.this, searchData.getContent_id(), searchData.getContent_type());
                }
            });


        } catch (Exception ex) {
            // Any other binding failure is printed and leaves the row partly filled.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list_item_model.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView newsCatId, newsHeadingId, dateId, txt_name;
        private ImageView newsImageId, ivLock;
        RelativeLayout rl_cnt_premium;

        public MyViewHolder(View itemView) {
            super(itemView);

            newsImageId = itemView.findViewById(R.id.newsImageId);
            newsCatId = itemView.findViewById(R.id.newsCatId);
            newsHeadingId = itemView.findViewById(R.id.newsHeadingId);
            dateId = itemView.findViewById(R.id.dateId);
            txt_name = itemView.findViewById(R.id.txt_name);
            rl_cnt_premium = itemView.findViewById(R.id.rl_cnt_premium);
        }
    }

    /**
     * The owner must call this once a page has arrived, otherwise onLoadMore is not called again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
