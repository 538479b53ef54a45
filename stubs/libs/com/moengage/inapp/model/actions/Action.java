// Stand-in for the MoEngage in-app SDK (model.actions), which no registry serves.
// Base type of the action carried by ClickData.
package com.moengage.inapp.model.actions;

public abstract class Action {
}
