/*
 * Turns a list of CompanySuggest items into item_row_company_suggestion rows showing each
 * company's name and dba value. A tap reports the row's position through the
 * RecycleItemPositionClick callback. The same list goes to ArrayAdapter and into companySuggests,
 * so getView and the inherited item count read the same data.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatia.R;
import com.dordatia.api.CompanySuggest;
import com.dordatia.listeners.RecycleItemPositionClick;

import java.util.ArrayList;
import java.util.List;

public class CompanySuggestionAdapter extends ArrayAdapter<CompanySuggest> {
    Context mContext;
    List<CompanySuggest> companySuggests = new ArrayList<>();
    RecycleItemPositionClick recycleItemPositionClick;
    public CompanySuggestionAdapter(Context context, ArrayList<CompanySuggest> data, RecycleItemPositionClick rc)
    {
        // Resource id 0 is passed because getView below inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, data);
        this.mContext = context;
        this.companySuggests = data;
        this.recycleItemPositionClick = rc;
        Toast.makeText(context,"size  "+companySuggests.size(),Toast.LENGTH_LONG);

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; a recycled row is refilled
        // below.
        if (convertView == null) {
            // If we do not have an inflated view we inflate a new view from XML
            convertView =  LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_company_suggestion, parent, false);

        }
        TextView companyName = convertView.findViewById(R.id.companyName);
        TextView brandName = convertView.findViewById(R.id.brandName);
        LinearLayout lnl_brand = convertView.findViewById(R.id.lnl_brand);
        // get the data item for this position
        CompanySuggest companySuggest = companySuggests.get(position);
        // Populate the data into the template view using the data object
        companyName.setText(companySuggest.getName());
        if (companySuggest.getDba().equalsIgnoreCase("")){
            lnl_brand.setVisibility(View.GONE);
        }else {
            lnl_brand.setVisibility(View.VISIBLE);
        }
        lnl_brand.setVisibility(View.GONE);
        brandName.setText(companySuggest.getDba());
        // Return the completed view to render on screen
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycleItemPositionClick.clickItem(position);
            }
        });
        return convertView;
    }
}
