/*
 * Lists DesignationData items by their title, reusing the item_row_select_plan layout, whose text
 * view is named addressNameId. Tapping a row posts MessageEvent.SelectDesignation with the tapped
 * item to the default EventBus. Nothing is returned to the caller or stored in the adapter.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.DesignationData;
import com.dordatia.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DesignationAdapter extends RecyclerView.Adapter<DesignationAdapter.MyViewHolder> {
    public static final String TAG = "DesignationAdapter";
    private Context mContext;

    public DesignationAdapter(List<DesignationData> list_item_models, Context context) {
        this.mContext = context;
        this.list_item_model = list_item_models;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_select_plan, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A failure in reading or showing the item is caught and printed, leaving the row's
        // previous content in place.
        try {
            DesignationData designationData = list_item_model.get(position);
            holder.addressNameId.setText(designationData.getVcc_designation_title());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // designationData is the item captured at bind time, so replacing that list
                    // entry later does not change what this row posts until it is rebound.
                    EventBus.getDefault().post(new MessageEvent.SelectDesignation(designationData));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return list_item_model.size();
    }

    private List<DesignationData> list_item_model;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView addressNameId;

        public MyViewHolder(View view) {
            super(view);

            addressNameId = view.findViewById(R.id.addressNameId);


        }
    }
}
