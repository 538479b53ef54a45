package com.dordatia.listeners;

import com.dordatia.api.PlanData;

import java.util.ArrayList;

/**
 * Plans arrive as a mutable ArrayList of PlanData entries.
 */
public interface PlanListResponseListener {
    void onPlanListResponse(ArrayList<PlanData> arrayList);
}
