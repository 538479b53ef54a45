/*
 * Callback like onStaticPageResponse but typed with the singular StaticPageResponse class.
 */
package com.dordatia.listeners;

import com.dordatia.api.StaticPageResponse;

public interface StaticPageResponseListenerNew {
    void onStaticPageResponse(StaticPageResponse staticPagesResponse);
}
