/*
 * Shows Events as cards with the subprogram title and a program image loaded by Glide, and opens
 * the event's program URL when a card is tapped. openUrlInChrome tries the Chrome app first and
 * otherwise hands the URL to any app that can view it. Binding and URL opening each catch their
 * own exceptions, so a bad item or a missing browser does not reach the caller.
 */
package com.dordatia.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordatia.R;
import com.dordatia.api.Events;
import com.dordatia.listeners.RecycleEventTrainingClick;

import java.util.List;

public class EventTrainingCombinedAdapter extends RecyclerView.Adapter<EventTrainingCombinedAdapter.MyViewHolder> {
    public static final String TAG = "EventTrainingCombinedAdapter";
    private Context mContext;

    RecycleEventTrainingClick recycleEventTrainingClick;

    public EventTrainingCombinedAdapter(List<Events> list_item_models,
                                        RecycleEventTrainingClick recycleEventTrainingClick, Context context) {
        this.mContext = context;
        this.list_item_model = list_item_models;
        this.recycleEventTrainingClick = recycleEventTrainingClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_event_training_combined, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return list_item_model.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {

            final Events events = list_item_model.get(position);

            holder.eventName.setText(events.getSubprogramTitle());
            // The image load has its own try, so a Glide failure still lets the click listener
            // below be set.
            try {
                // The application context ties the load to the app rather than to the activity.
                // The placeholder shows while loading and again if the load fails.
                Glide.with(mContext.getApplicationContext()).load(events.getProgramImgUrl()).
                        apply(new RequestOptions().centerCrop().
                                error(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))
                                .placeholder(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))).into(holder.eventImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrlInChrome(mContext, events.getProgramUrl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tries Chrome first, then falls back to any app that can view the URL
    void openUrlInChrome(Context context, String url) {
        // The outer catch also takes any failure of the fallback, such as no app for the plain
        // URL, so a tap never throws.
        try {
            try {
                // The URL is appended unencoded after "url=". If no installed app handles that
                // scheme, startActivity throws ActivityNotFoundException and the plain URL is
                // tried instead.
                Uri weburi = Uri.parse("googlechrome://navigate?url=" + url);
                Intent chromeIntent = new Intent(Intent.ACTION_VIEW, weburi);
                // NEW_TASK is needed because the context here may not be an Activity, and Android
                // requires this flag when starting an activity from a non-Activity context.
                chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chromeIntent);

            } catch (ActivityNotFoundException e) {

                Uri weburi = Uri.parse(url);
                Intent chromeIntent = new Intent(Intent.ACTION_VIEW, weburi);
                chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chromeIntent);
            }

        } catch (Exception e) {

        }
    }

    private List<Events> list_item_model;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView eventName;
        private ImageView eventImg;

        public MyViewHolder(View view) {
            super(view);

            eventName = view.findViewById(R.id.txt_title);
            eventImg = view.findViewById(R.id.img_article);

        }
    }
}
