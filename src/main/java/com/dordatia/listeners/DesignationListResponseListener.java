/*
 * Callback that receives designation entries as an ArrayList of DesignationData objects.
 */
package com.dordatia.listeners;

import com.dordatia.api.DesignationData;

import java.util.ArrayList;

public interface DesignationListResponseListener {
    void onDesignationListResponse(ArrayList<DesignationData> designationDataArrayList);
}
