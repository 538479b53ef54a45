/*
 * Shows one row per plan duration with a radio icon, a formatted price and a duration label, and
 * reports the row the user taps. Each bind reads the current plan from MySharedPreference into
 * vccSelectedPlan. A tap does four things: it saves that value in selectedPlanDurationPreviou,
 * marks the row in selectedPlan, redraws the whole list and calls SelectedPlanDurationListener.
 * The checked icon is drawn only while the stored plan still matches the value saved at the last
 * tap. If the plan changes elsewhere, the next bind drops the selection.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.PlanData;
import com.dordatia.listeners.SelectedPlanDurationListener;
import com.dordatia.utils.MySharedPreference;

import java.util.List;

public class PlansDurationAdapter extends RecyclerView.Adapter<PlansDurationAdapter.MyViewHolder> {

    private List<PlanData.PlanDurationDetail> list_item_model;
    private Context mContext;
    private String country;
    private SelectedPlanDurationListener selectedPlanDurationListener;
    /**
     * Maps row position to a checked flag. The constructor sets every position to false, and a tap
     * leaves one true entry.
     */
    private SparseBooleanArray selectedPlan = new SparseBooleanArray();
    /**
     * Holds the plan value read from MySharedPreference at the last tap. It stays empty until the
     * first tap, which keeps every row unchecked.
     */
    private String selectedPlanDurationPreviou = "";
    private String vccSelectedPlan;
    /**
     * Tax flag of the last tapped row, passed on to the listener.
     */
    String isTaxInclusive = "";

    public PlansDurationAdapter(List<PlanData.PlanDurationDetail> list_item_model, Context context, SelectedPlanDurationListener selectedPlanDurationListener, String country) {
        this.mContext = context;
        this.country = country;
        this.selectedPlanDurationListener = selectedPlanDurationListener;
        this.list_item_model = list_item_model;
        for (int i = 0; i < list_item_model.size(); i++) {
            selectedPlan.put(i, false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_plans_duration, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try {
            final PlanData.PlanDurationDetail item = list_item_model.get(position);
            vccSelectedPlan = MySharedPreference.getSelectedPlan();
            // Reset to unchecked first, because holders are recycled and may still show another
            // row's checked icon.
            holder.imageCheckedId.setImageResource(R.drawable.ic_radio_button_unchecked);
            if (!selectedPlanDurationPreviou.equalsIgnoreCase("")) {
                if (vccSelectedPlan.equalsIgnoreCase(selectedPlanDurationPreviou)) {//previous value and current value
                    if (selectedPlan.get(position)) {
                        holder.imageCheckedId.setImageResource(R.drawable.ic_radio_button_checked);
                    } else {
                        holder.imageCheckedId.setImageResource(R.drawable.ic_radio_button_unchecked);
                    }
                } else {
                    // The plan has changed since the tap, so the whole selection is cleared and no
                    // row shows as checked until the next tap.
                    selectedPlan.clear();
                }
            }
            String finalPrice;
            // A non-empty plan text adds a trailing asterisk, for example 499.0 becomes "499.0*",
            // and the country check does not change the text here. Because the string then ends in
            // "*", the ".0" test further down does not match, and that price is set without a
            // comma or currency.
            if (
                    item.getPlan_text().isEmpty()) {
                if (country.equalsIgnoreCase("IN")) {
                    finalPrice = String.valueOf(item.getDisplayPrice());
                } else {
                    finalPrice = String.valueOf(item.getDisplayPrice());
                }

            } else {
                if (country.equalsIgnoreCase("IN")) {
                    finalPrice = String.valueOf(item.getDisplayPrice()) + "*";
                } else {
                    finalPrice = String.valueOf(item.getDisplayPrice()) + "*";
                }

            }
            if (country.equalsIgnoreCase("IN")) {
                // With plan "1" and an IN standard_rate that is not "0.00" and differs from the
                // display price, the price keeps its decimal part. It only gets the R.string.rs
                // text, a space, and a "/-" suffix, for example "799.0/-" after the prefix.
                if (vccSelectedPlan.equalsIgnoreCase("1") && !item.getStandard_rate().equalsIgnoreCase("0.00") && Double.valueOf(item.getStandard_rate()) != item.getDisplayPrice()) {

                    if (country.equalsIgnoreCase("IN")) {
                        finalPrice = mContext.getString(R.string.rs) +" "+ finalPrice.concat("/-");
                    } else {
                        finalPrice = mContext.getString(R.string.dollar) +" "+ finalPrice.concat("/-");
                    }

                    holder.priceId.setText(finalPrice);
                } else {
                    // Whole prices drop the ".0" and gain a comma by length: 1500.0 gives "1500",
                    // four characters, so "1,500"; 12000.0 gives "12000", five characters, so
                    // "12,000"; 999.0 stays "999". Prices that do not end in ".0" are set as they
                    // are, with no currency prefix.
                    if (finalPrice.endsWith(".0")) {
                        finalPrice = finalPrice.replace(".0", "");
                        if (finalPrice.length() >= 5) {
                            finalPrice = finalPrice.substring(0, 2) + "," + finalPrice.substring(2);
                        } else if (finalPrice.length() > 3) {
                            finalPrice = finalPrice.substring(0, 1) + "," + finalPrice.substring(1);
                        }
                        if (country.equalsIgnoreCase("IN")) {
                            finalPrice = mContext.getString(R.string.rs) +" "+ finalPrice.concat("/-");
                        } else {
                            finalPrice = mContext.getString(R.string.dollar) +" "+ finalPrice.concat("/-");
                        }

                    }
                    holder.priceId.setText(finalPrice);
                }
            } else {
                // Outside IN the same check uses the numeric getStandardRateUsd instead of parsing
                // a string, and the prefix comes from R.string.dollar.
                if (vccSelectedPlan.equalsIgnoreCase("1") && item.getStandardRateUsd() != 0 && item.getStandardRateUsd() != item.getDisplayPrice()) {

                    if (country.equalsIgnoreCase("IN")) {
                        finalPrice = mContext.getString(R.string.rs) +" "+ finalPrice.concat("/-");
                    } else {
                        finalPrice = mContext.getString(R.string.dollar) +" "+ finalPrice.concat("/-");
                    }

                    holder.priceId.setText(finalPrice);
                } else {
                    // Same comma and "/-" rules as the IN branch, but this branch adds the
                    // R.string.dollar prefix.
                    if (finalPrice.endsWith(".0")) {
                        finalPrice = finalPrice.replace(".0", "");
                        if (finalPrice.length() >= 5) {
                            finalPrice = finalPrice.substring(0, 2) + "," + finalPrice.substring(2);
                        } else if (finalPrice.length() > 3) {
                            finalPrice = finalPrice.substring(0, 1) + "," + finalPrice.substring(1);
                        }
                        if (country.equalsIgnoreCase("IN")) {
                            finalPrice = mContext.getString(R.string.rs) +" "+ finalPrice.concat("/-");
                        } else {
                            finalPrice = mContext.getString(R.string.dollar) +" "+ finalPrice.concat("/-");
                        }

                    }


                    holder.priceId.setText(finalPrice);
                }
            }

            // The duration label joins the duration count and its type with a space.
            holder.durationId.setText(item.getVcc_plan_duration() + " " + item.getDuration_type());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up again by the position captured when the row was bound.
                    PlanData.PlanDurationDetail planDurationDetail = list_item_model.get(position);
                    // Clearing before the put keeps a single checked row. Saving vccSelectedPlan
                    // means later binds show that row only while the plan stays the same, and
                    // notifyDataSetChanged rebinds every row so the old row loses its icon.
                    selectedPlan.clear();
                    selectedPlan.put(position, true);
                    selectedPlanDurationPreviou = vccSelectedPlan;//current value
                    notifyDataSetChanged();

                    String planText = planDurationDetail.getPlan_text();
                    isTaxInclusive = planDurationDetail.getIsTaxInclusive();
                    // A null plan text is sent as an empty string. The display price is sent as
                    // its String form, for example "1500.0".
                    if (planText == null) {
                        planText = "";
                    }
                    selectedPlanDurationListener.getSelectedPlanDuration(item.getVcc_plan_details_id(), isTaxInclusive, planText, planDurationDetail.getDisplayPrice() + "", planDurationDetail.getVcc_plan_duration());
                }
            });
        } catch (Exception ex) {
            // Any failure while binding is printed, and the row is left partly filled instead of
            // stopping the list.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list_item_model.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView durationId, priceId, txtTotalPrice;
        private ImageView imageCheckedId;

        public MyViewHolder(View itemView) {
            super(itemView);

            durationId = itemView.findViewById(R.id.durationId);
            priceId = itemView.findViewById(R.id.priceId);
            txtTotalPrice = itemView.findViewById(R.id.txt_total_price);
            imageCheckedId = itemView.findViewById(R.id.imageCheckedId);
        }

    }
}
