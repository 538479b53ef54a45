/*
 * Lists countries as dial code followed by name, in the item_row_select_plan layout. A tap posts
 * MessageEvent.SelectCountryCode to the default EventBus, carrying only the code string and not
 * the CountryData, so the subscriber receives just the code.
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

public class CountriesCodeAdapter extends RecyclerView.Adapter<CountriesCodeAdapter.MyViewHolder> {
    public static final String TAG = "CountriesCodeAdapter";
    private Context mContext;

    public CountriesCodeAdapter(List<CountryData> list_item_models, Context context) {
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
        // Binding errors are caught and printed, so one bad item leaves its row as it was and does
        // not stop the list.
        try {
            CountryData countryData = list_item_model.get(position);
            // A code of "+91" and a name of "India" render as "+91 (India)". A null field prints
            // as "null" through string concatenation.
            holder.addressNameId.setText(countryData.getCountry_code()+" ("+countryData.getCountry_name()+")");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new MessageEvent.SelectCountryCode(countryData.getCountry_code()));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, as its size is read directly.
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
