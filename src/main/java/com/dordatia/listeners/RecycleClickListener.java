/*
 * Click callback with two methods: one for a section's story, one for a section's event.
 */
package com.dordatia.listeners;

import com.dordatia.api.Events;
import com.dordatia.api.Section;
import com.dordatia.api.Stories;

public interface RecycleClickListener {
    void clickStories(Section section,Stories story);
    void clickEvent(Section section,Events events);
}
