/*
 * Callback receiving industry entries as an ArrayList of IndustryData objects.
 */
package com.dordatia.listeners;

import com.dordatia.api.IndustryData;

import java.util.ArrayList;

public interface IndustryListResponseListener {
    void onIndustryListResponse(ArrayList<IndustryData> industryDataArrayList);
}
