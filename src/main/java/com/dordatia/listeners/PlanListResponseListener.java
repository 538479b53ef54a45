package com.dordatia.listeners;

import com.dordatia.api.PlanData;

import java.util.ArrayList;

/**
 * Erases to the same signature as CountryListResponseListener, so no class implements both.
 */
public interface PlanListResponseListener {
    void onPlanListResponse(ArrayList<PlanData> arrayList);
}
