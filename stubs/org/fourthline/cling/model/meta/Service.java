// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceType;

// A service of a device; invoke() carries out one action (none by default).
public class Service {
    private final ServiceType serviceType;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void invoke(ActionInvocation invocation) throws ActionException {
        throw new ActionException(401, "Invalid Action " + invocation.getActionName());
    }
}
