/*
 * Shows the side menu entries as text rows and highlights the one last tapped. arraySelected holds
 * the highlight: the constructor marks row 0, and each tap clears every flag, marks the tapped row
 * and redraws the list. Each tap also closes the drawer through MainActivity, and tapping the last
 * entry also opens SettingActivity.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.activities.MainActivity;
import com.dordatia.activities.SettingActivity;

import java.util.List;

public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.MyViewHolder> {

    private List<Object> list_item_model;
    private Context mContext;
    private SparseBooleanArray arraySelected = new SparseBooleanArray();

    public SideMenuAdapter(List<Object> list_item_model, Context context) {
        this.mContext = context;
        this.list_item_model = list_item_model;
        // Row 0 starts highlighted, so the first entry looks selected before any tap.
        for (int i = 0; i < list_item_model.size(); i++) {
            if (i == 0) {
                arraySelected.put(i, true);
            } else {
                arraySelected.put(i, false);
            }

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_side_menu, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try {
            // Items are plain Objects shown through String.valueOf, so each entry's toString is
            // its label and a null entry shows "null".
            holder.newsCatId.setText(String.valueOf(list_item_model.get(position)));
            // Only rows 12, 14 and 15 show viewId. These positions are fixed, so adding or
            // removing earlier entries changes which labels they sit under.
            if (position == 12 || position == 14 || position == 15) {
                holder.viewId.setVisibility(View.VISIBLE);
            } else {
                holder.viewId.setVisibility(View.GONE);
            }
            // Highlighted rows get color_red text on color_sidemenu_bg; all other rows get black
            // text on white.
            if (arraySelected.get(position)) {
                holder.newsCatId.setTextColor(mContext.getResources().getColor(R.color.color_red));
                holder.newsCatId.setBackgroundColor(mContext.getResources().getColor(R.color.color_sidemenu_bg));
            } else {
                holder.newsCatId.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.newsCatId.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting before the put keeps a single highlighted row.
                    resetArray();
                    arraySelected.put(position, true);
                    // The cast on the next line needs mContext to be a MainActivity. It runs
                    // inside the click, outside the binding try, so any other context type would
                    // throw there.
                    notifyDataSetChanged();
                    ((MainActivity) mContext).closeOpenDrawer();
                    // Only the final entry opens SettingActivity, after the drawer closes; the
                    // highlight still moves to that entry.
                    if (position == list_item_model.size() - 1) {
                        SettingActivity.launchActivity(mContext);
                    }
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

    /**
     * Writes false for every position of the list rather than clearing the array.
     */
    private void resetArray() {
        for (int i = 0; i < list_item_model.size(); i++) {
            arraySelected.put(i, false);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView newsCatId;
        private View viewId;

        public MyViewHolder(View itemView) {
            super(itemView);

            viewId = itemView.findViewById(R.id.viewId);
            newsCatId = itemView.findViewById(R.id.newsCatId);
        }
    }
}
