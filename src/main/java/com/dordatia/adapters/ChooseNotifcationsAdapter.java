/*
 * RecyclerView adapter that inflates one item_row_notifications row per element of the list it is
 * given, using a holder that keeps no view references.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;

import java.util.List;

public class ChooseNotifcationsAdapter extends RecyclerView.Adapter<ChooseNotifcationsAdapter.MyViewHolder> {

    private Context mContext;

    @Override
    public ChooseNotifcationsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_notifications, parent, false);

        return new ChooseNotifcationsAdapter.MyViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly with no guard.
        return list_item_model.size();
    }

    @Override
    public void onBindViewHolder(ChooseNotifcationsAdapter.MyViewHolder holder, int position) {

    }

    /**
     * The list is kept by reference, so the caller's later additions count once the adapter is
     * notified.
     */
    public ChooseNotifcationsAdapter(List<Object> list_item_model, Context mContext) {
        this.mContext = mContext;
        this.list_item_model = list_item_model;
    }

    private List<Object> list_item_model;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);


        }
    }
}
