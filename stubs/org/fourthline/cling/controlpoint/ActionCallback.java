// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

// Runs its action on the action's service, then calls success or failure.
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public void run() {
        try {
            actionInvocation.getService().invoke(actionInvocation);
        } catch (ActionException e) {
            failure(actionInvocation, null, "Error: " + e.getMessage() + " (" + e.getErrorCode() + ")");
            return;
        }
        success(actionInvocation);
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
