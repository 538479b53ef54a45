/*
 * Shows one item_row_notifications row per element of the given list without binding any data, so
 * each row appears exactly as its layout was inflated.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Only its size is read; no element is inspected.
     */
    private List<Object> list_item_model;

    /**
     * Holds no view references, since binding sets nothing.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
        }
    }

    public NotificationsAdapter(List<Object> list_item_model, Context mContext) {
        this.mContext = mContext;
        this.list_item_model = list_item_model;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_notifications, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Leaves the row as it was inflated or recycled.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
    }


    @Override
    public int getItemCount() {
        return list_item_model.size();
    }
}
