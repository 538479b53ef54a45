/*
 * Shows industries by title in item_row_select_plan rows. A tapped row posts
 * MessageEvent.SelectIndustry to the default EventBus, so subscribers receive the selection
 * without holding a reference to this adapter.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.IndustryData;
import com.dordatia.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.MyViewHolder> {

    public static final String TAG = "IndustryAdapter";
    private Context mContext;
    private List<IndustryData> list_item_model;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView addressNameId;

        public MyViewHolder(View view) {
            super(view);
            addressNameId = view.findViewById(R.id.addressNameId);
        }
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up once the adapter is
     * notified.
     */
    public IndustryAdapter(List<IndustryData> list_item_model, Context mContext) {
        this.mContext = mContext;
        this.list_item_model = list_item_model;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_select_plan, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any failure while binding is printed, and the row keeps whatever text and listener its
        // recycled view already had.
        try {
            final IndustryData industryData = list_item_model.get(position);
            holder.addressNameId.setText(industryData.getVcc_industry_title());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 // The event carries the IndustryData captured at bind time, not the row's
                 // position.
                 EventBus.getDefault().post(new MessageEvent.SelectIndustry(industryData));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // list_item_model must not be null.
        return list_item_model.size();
    }
}
