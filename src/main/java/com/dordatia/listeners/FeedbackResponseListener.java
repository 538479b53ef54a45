/*
 * Callback delivering a FeedbackResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.FeedbackResponse;

public interface FeedbackResponseListener {
    void onFeedbackResponse(FeedbackResponse feedbackResponse);
}
