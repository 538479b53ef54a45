package com.dordatia.listeners;

import com.dordatia.api.CountryData;

import java.util.ArrayList;

/**
 * Countries arrive as a mutable ArrayList of CountryData entries.
 */
public interface CountryListResponseListener {
    void onCountryListResponse(ArrayList<CountryData> arrayList);
}
