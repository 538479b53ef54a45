/*
 * Callback delivering a GetSettingsResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.GetSettingsResponse;

public interface GetSettingsResponseListener {
    void onSettingResponse(GetSettingsResponse getSettingsResponse);
}
