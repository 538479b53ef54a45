package com.dordatia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner centred over the content of the activity given as context. It is added on show and
 * removed on hide, so hiding when nothing shows, or twice, does nothing. A context that is not an
 * Activity has no content to cover: then both calls do nothing.
 */
public class ProgressBarHandler {

    private final Activity activity;
    private ProgressBar progressBar;

    public ProgressBarHandler(Context context) {
        activity = context instanceof Activity ? (Activity) context : null;
    }

    public void showProgressbar() {
        if (activity == null || progressBar != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideProgressbar() {
        if (progressBar == null) return;
        if (progressBar.getParent() != null) ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        progressBar = null;
    }
}
