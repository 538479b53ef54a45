/*
 * Callback delivering a NewslettersResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.NewslettersResponse;

public interface NewsLettersListener {

    void onNewslettersResponse(NewslettersResponse newslettersResponse);
}
