// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

// AVTransport Play on instance 0 at speed "1"; override success and failure.
public abstract class Play extends ActionCallback {
    public Play(Service service) {
        super(new ActionInvocation(service, "Play"));
        actionInvocation.setInput("InstanceID", 0L);
        actionInvocation.setInput("Speed", "1");
    }
}
