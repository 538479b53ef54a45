/*
 * Lists payment mode names and publishes the tapped one on the default EventBus as a
 * MessageEvent.SelectPaymentMode. The adapter holds no selection state of its own, and any
 * subscriber to that event receives the choice.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPaymentModeAdapter extends RecyclerView.Adapter<SelectPaymentModeAdapter.MyViewHolder> {

    private List<String> list_item_model;
    private Context mContext;

    public static final String TAG = "SelectPaymentModeAdapter";

    public SelectPaymentModeAdapter(List<String> list_item_model, Context context) {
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
            final String paymentMode = list_item_model.get(position);

            // Reuses the item_row_select_plan layout, so the mode name goes into its addressNameId
            // text view.
            holder.addressNameId.setText(paymentMode);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string itself is the payload, so subscribers get exactly the text shown
                    // in the row.
                    EventBus.getDefault().post(new MessageEvent.SelectPaymentMode(paymentMode));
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
