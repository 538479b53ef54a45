/*
 * Callback passing a selected plan's id, duration and three amounts, all strings.
 */
package com.dordatia.listeners;

public interface SelectedPlanDurationListener {
    void getSelectedPlanDuration(String plan_id, String duration, String actual_amnt, String discount_price, String price);
}
