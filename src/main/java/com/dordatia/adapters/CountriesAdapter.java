/*
 * Lists countries by name, reusing the item_row_select_plan layout and its addressNameId text
 * view. A tap posts MessageEvent.SelectCountry with the row's CountryData to the default EventBus,
 * so the choice reaches whichever subscriber is registered. The adapter keeps no selection of its
 * own.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.CountryData;
import com.dordatia.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.MyViewHolder> {
    public static final String TAG = "CountriesAdapter";
    private Context mContext;

    public CountriesAdapter(List<CountryData> list_item_models, Context context) {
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
        // Any exception while binding is caught and printed, and the row keeps whatever a recycled
        // view showed before.
        try {
            CountryData countryData = list_item_model.get(position);
            holder.addressNameId.setText(countryData.getCountry_name());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is built at tap time from the item captured when the row was
                    // bound.
                    EventBus.getDefault().post(new MessageEvent.SelectCountry(countryData));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Assumes a non-null list; its size is read without a check.
        return list_item_model.size();
    }

    private List<CountryData> list_item_model;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView addressNameId;

        public MyViewHolder(View view) {
            super(view);

            addressNameId = view.findViewById(R.id.addressNameId);


        }
    }
}
