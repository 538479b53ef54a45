// Stand-in for ChipView's adapter (com.plumillonforge.android:chipview), which no registry serves.
// Holds the chip list and hands chips out by position; per-chip styling is left abstract for
// the app's subclass. There is no ChipView widget here, so nothing is laid out or drawn.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipViewAdapter {

    private final Context context;
    private final List<Chip> chips = new ArrayList<>();

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Replaces the held chips with the given ones (null clears them). */
    public void setChipList(List<? extends Chip> chipList) {
        chips.clear();
        if (chipList != null) {
            chips.addAll(chipList);
        }
    }

    public int getCount() {
        return chips.size();
    }

    public Chip getChip(int position) {
        return chips.get(position);
    }

    /** Resolves a color resource with the adapter's context. */
    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public abstract void onLayout(View view, int position);

    public abstract int getLayoutRes(int position);

    public abstract int getBackgroundColor(int position);

    public abstract int getBackgroundColorSelected(int position);

    public abstract int getBackgroundRes(int position);
}
