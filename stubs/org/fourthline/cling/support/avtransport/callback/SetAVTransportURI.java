// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    /**
     * Cling's callback also sets InstanceID to 0; this stub sets no InstanceID input.
     */
    public SetAVTransportURI(Service service, String uri, String metadata) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
        actionInvocation.setInput("CurrentURI", uri);
        actionInvocation.setInput("CurrentURIMetaData", metadata);
    }
}
