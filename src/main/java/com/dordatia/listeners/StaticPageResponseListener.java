/*
 * Callback delivering a StaticPagesResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.StaticPagesResponse;

public interface StaticPageResponseListener {
    void onStaticPageResponse(StaticPagesResponse staticPagesResponse);
}
