// Stand-in for the MoEngage in-app SDK (listeners), which no registry serves.
// Click callback for an in-app message; returns true when the app handled the click.
package com.moengage.inapp.listeners;

import com.moengage.inapp.model.ClickData;

public interface OnClickActionListener {
    boolean onClick(ClickData clickData);
}
