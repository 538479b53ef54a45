package com.dordatia.models;

import com.plumillonforge.android.chipview.Chip;

/**
 * One tag shown as a chip.
 */
public class ChipTag implements Chip {

    private final String text;

    public ChipTag(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
