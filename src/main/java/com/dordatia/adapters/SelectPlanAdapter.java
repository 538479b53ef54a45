/*
 * Lists plans by their vcc_plan_title and posts the whole tapped PlanData on the default EventBus
 * as a MessageEvent.SelectedPlan. The subscribing screen decides what a selection means, and the
 * adapter keeps no state beyond its list.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.PlanData;
import com.dordatia.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPlanAdapter extends RecyclerView.Adapter<SelectPlanAdapter.MyViewHolder> {

    private List<PlanData> list_item_model;
    private Context mContext;

    public static final String TAG = "SelectPlanAdapter";

    public SelectPlanAdapter(List<PlanData> list_item_model, Context context) {
        this.mContext = context;
        this.list_item_model = list_item_model;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_select_plan, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            final PlanData planData = list_item_model.get(position);


            // Shares the item_row_select_plan layout with SelectPaymentModeAdapter, so the title
            // goes into addressNameId.
            holder.addressNameId.setText(planData.getVcc_plan_title());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full PlanData object is sent, not just its title, so subscribers can
                    // read its other fields.
                    EventBus.getDefault().post(new MessageEvent.SelectedPlan(planData));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list_item_model.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView addressNameId;

        public MyViewHolder(View itemView) {
            super(itemView);
            addressNameId = itemView.findViewById(R.id.addressNameId);
        }
    }
}
