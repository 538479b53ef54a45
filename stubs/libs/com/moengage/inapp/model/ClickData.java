// Stand-in for the MoEngage in-app SDK (model), which no registry serves.
// What was clicked in an in-app message: the action attached to the widget.
package com.moengage.inapp.model;

import com.moengage.inapp.model.actions.Action;

public class ClickData {

    private final Action action;

    public ClickData(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "ClickData(" + action + ")";
    }
}
