/*
 * Styles chips for a ChipView. Every chip uses the chipview_layout layout, a transparent
 * background colour, 0 as its selected colour and the colorAccent background resource, whatever
 * its position.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.plumillonforge.android.chipview.ChipViewAdapter;
import com.dordatia.R;
import com.dordatia.models.ChipTag;

public class MainChipViewAdapter extends ChipViewAdapter {


    public MainChipViewAdapter(Context context) {
        super(context);
    }


    @Override
    public void onLayout(View view, int adapterPosition) {
        // Nothing is changed in the laid-out chip view.
        ChipTag chipTag = (ChipTag) getChip(adapterPosition);
    }

    @Override
    public int getLayoutRes(int adapterPosition) {
        ChipTag chipTag = (ChipTag) getChip(adapterPosition);
        return R.layout.chipview_layout;
    }

    @Override
    public int getBackgroundColor(int adapterPosition) {
        ChipTag chipTag = (ChipTag) getChip(adapterPosition);
        return Color.TRANSPARENT;
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        // 0 is the same int value as Color.TRANSPARENT.
        return 0;
    }

    @Override
    public int getBackgroundRes(int position) {
        return R.color.colorAccent;
    }
}
