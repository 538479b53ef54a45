package com.dordatia.listeners;

import com.dordatia.api.CountryData;

import java.util.ArrayList;

/**
 * Erases to the same signature as PlanListResponseListener, so no class implements both.
 */
public interface CountryListResponseListener {
    void onPlanListResponse(ArrayList<CountryData> arrayList);
}
