// Stand-in for ChipView (com.plumillonforge.android:chipview), which no registry serves.
// One chip: the text it shows.
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
