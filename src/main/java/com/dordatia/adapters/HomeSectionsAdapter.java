/*
 * Lists home-page sections as rows, each with a heading, a nested story list driven by
 * HomeNewsAdapterNew, and an optional ad. onBindViewHolder picks the list orientation and colours
 * from the section's template name. It then removes any ad a recycled row still holds and builds a
 * new one when the section's advertisement map carries an android_app_adcode. The fresh child
 * adapter is attached last. Click and author listeners pass through unchanged to each child
 * adapter.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.internal.LinkedTreeMap;
import com.dordatia.R;
import com.dordatia.api.Section;
import com.dordatia.listeners.AuthorClickListener;
import com.dordatia.listeners.RecycleClickListener;

import java.util.List;

public class HomeSectionsAdapter extends RecyclerView.Adapter<HomeSectionsAdapter.MyViewHolder> {
    List<Section> sectionList;
    Context mContext;
    RecycleClickListener recycleClickListener;
    AuthorClickListener authorClickListener;

    public HomeSectionsAdapter(List<Section> sectionList, Context mContext, RecycleClickListener recycleClickListener, AuthorClickListener authorClickListener) {
        this.sectionList = sectionList;
        this.mContext = mContext;
        this.recycleClickListener = recycleClickListener;
        this.authorClickListener = authorClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_home_section, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Section section = sectionList.get(position);
        holder.txtarttitle.setText(section.getSectionName());

        // The "Top stories" section shows no heading. Every other section sets it visible again,
        // which a recycled row needs.
        if(section.getSectionName().equalsIgnoreCase("Top stories")){
            holder.txtarttitle.setVisibility(View.GONE);
        } else {
            holder.txtarttitle.setVisibility(View.VISIBLE);
        }



        // The web view in the row layout is hidden on every bind.
        holder.webviewhomeNewsAddId.setVisibility(View.GONE);


        // Defaults to horizontal, so slider templates and any unlisted template scroll sideways;
        // only the five-, four- and single-story templates stack vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        if (section.getTemplateName().equalsIgnoreCase("Five Story Template")) {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else if (section.getTemplateName().equalsIgnoreCase("Slider")) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else if (section.getTemplateName().equalsIgnoreCase("Grey Background Slider")) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else if (section.getTemplateName().equalsIgnoreCase("Black Background Slider")) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else if (section.getTemplateName().equalsIgnoreCase("Four Story Template")) {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else if (section.getTemplateName().equalsIgnoreCase("Single Story Template")) {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }
        holder.recycle_stories.setLayoutManager(layoutManager);
        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // section's stories.
        HomeNewsAdapterNew homeNewsAdapter = new HomeNewsAdapterNew(section.getStoriesList(), section, recycleClickListener, authorClickListener, mContext);

        // Both branches set all three colours, so a recycled row does not keep the black styling
        // of an earlier section.
        if (section.getTemplateName().equalsIgnoreCase("Black Background Slider")) {
            holder.recycle_stories.setBackgroundColor(ContextCompat.getColor(mContext,R.color.black));
            holder.lnlCnt.setBackgroundColor(ContextCompat.getColor(mContext,R.color.black));
            holder.txtarttitle.setTextColor(ContextCompat.getColor(mContext,R.color.whites));
        } else {
            holder.recycle_stories.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
            holder.lnlCnt.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
            holder.txtarttitle.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }

        //section advertisement

        // A recycled row drops the ad an earlier bind added at index 2.
        if (holder.lnlCnt.getChildAt(2) instanceof AdManagerAdView)
            holder.lnlCnt.removeViewAt(2);
        try {
            // A non-empty advertisement must be a Gson LinkedTreeMap. A null value or any other
            // type throws, and the catch leaves the row without an ad.
            if (!section.getSectionAdvertisement().toString().equalsIgnoreCase("")) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) section.getSectionAdvertisement();
                String android_app_adcode = (String) linkedTreeMap.get("android_app_adcode");
                if (android_app_adcode != null && !android_app_adcode.equalsIgnoreCase("")) {
                    AdManagerAdView adView = new AdManagerAdView(mContext);
                    // Every ad requests a fixed 300 by 250 size.
                    AdSize adSize = new AdSize(300, 250);
                    Log.e("ads unit", android_app_adcode);
                    adView.setAdSizes(adSize);
                    adView.setAdUnitId(android_app_adcode);
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    // Inserted at child index 2, the slot the removal check above inspects. lnlCnt
                    // must already hold at least two children; otherwise addView throws and the
                    // exception is caught.
                    holder.lnlCnt.addView(adView, 2);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Attached after the layout manager has been set above.
        holder.recycle_stories.setAdapter(homeNewsAdapter);
    }

    @Override
    public int getItemCount() {
        // sectionList must not be null.
        return sectionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycle_stories;
        TextView txtdate, txtname, txtarttitle;
        LinearLayout lnlCnt;
        WebView webviewhomeNewsAddId;

        public MyViewHolder(View view) {
            super(view);
            recycle_stories = view.findViewById(R.id.recycle_stories);
            txtarttitle = view.findViewById(R.id.txt_recycle_head);
            lnlCnt = view.findViewById(R.id.lnl_cnt);
            webviewhomeNewsAddId = view.findViewById(R.id.webviewhomeNewsAddId);
        }
    }
}
