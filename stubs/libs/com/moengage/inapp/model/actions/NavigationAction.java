// Stand-in for the MoEngage in-app SDK (model.actions), which no registry serves.
// A click action that navigates to navigationUrl.
package com.moengage.inapp.model.actions;

public class NavigationAction extends Action {

    public final String navigationUrl;

    public NavigationAction(String navigationUrl) {
        this.navigationUrl = navigationUrl;
    }

    @Override
    public String toString() {
        return "NavigationAction(" + navigationUrl + ")";
    }
}
