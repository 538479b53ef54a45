// Stand-in for TSnackbar (com.androidadvance:topsnackbar), which no registry serves.
// make() builds a bar (a FrameLayout holding a TextView with id com.dordatia.R.id.snackbar_text);
// show() adds it at the top of the passed view (or of its parent when the view is not a
// ViewGroup) and a main-looper Handler removes it after the duration. No action button,
// no animation, no swipe-to-dismiss.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TSnackbar {

    /** Stays until dismiss() is called. */
    public static final int LENGTH_INDEFINITE = -2;
    /** About 1.5 seconds. */
    public static final int LENGTH_SHORT = -1;
    /** About 2.75 seconds. Any positive duration is taken as milliseconds. */
    public static final int LENGTH_LONG = 0;

    private static final long SHORT_MILLIS = 1500L;
    private static final long LONG_MILLIS = 2750L;

    private final ViewGroup parent;
    private final FrameLayout view;
    private final TextView textView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::dismiss;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        int padding = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));

        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF323232);
        view.setElevation(padding / 2f);

        textView = new TextView(context);
        textView.setId(com.dordatia.R.id.snackbar_text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        view.addView(textView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No parent ViewGroup found for the given view.");
        }
        return new TSnackbar(parent, text, duration);
    }

    /** The bar itself; it contains the message TextView with id R.id.snackbar_text. */
    public View getView() {
        return view;
    }

    /** Adds the bar at the top of the parent and schedules its removal after the duration. */
    public void show() {
        if (view.getParent() == null) {
            addAtTop();
        }
        handler.removeCallbacks(hideRunnable);
        if (duration != LENGTH_INDEFINITE) {
            long millis = duration == LENGTH_SHORT ? SHORT_MILLIS
                    : duration > 0 ? duration : LONG_MILLIS;
            handler.postDelayed(hideRunnable, millis);
        }
    }

    /** Removes the bar now. */
    public void dismiss() {
        handler.removeCallbacks(hideRunnable);
        ViewParent current = view.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(view);
        }
    }

    /** Whether the bar is currently attached to its parent. */
    public boolean isShown() {
        return view.getParent() != null;
    }

    private void addAtTop() {
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (parent instanceof FrameLayout) {
            parent.addView(view, new FrameLayout.LayoutParams(match, wrap, Gravity.TOP));
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(match, wrap);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parent.addView(view, params);
        } else if (parent instanceof LinearLayout) {
            parent.addView(view, 0, new LinearLayout.LayoutParams(match, wrap));
        } else {
            parent.addView(view, new ViewGroup.LayoutParams(match, wrap));
        }
    }

    private static ViewGroup findParent(View view) {
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        ViewParent parent = view == null ? null : view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }
}
