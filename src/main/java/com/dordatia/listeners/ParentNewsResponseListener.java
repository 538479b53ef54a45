/*
 * Callback delivering a ParentNewsResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.ParentNewsResponse;

public interface ParentNewsResponseListener {
    void onParentNewsResponse(ParentNewsResponse parentNewsResponse);
}
