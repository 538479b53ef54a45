/*
 * Callback delivering a GetUserDetailResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.GetUserDetailResponse;

public interface GetUserDetailsListener {
    void onUserDetailsResponse(GetUserDetailResponse getUserDetailResponse);
}
