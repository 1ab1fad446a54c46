// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceType;

// A service of a device. invoke() carries out one action; a service knows no action by default.
public class Service {
    private final ServiceType serviceType;
    Device device;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    public void invoke(ActionInvocation invocation) throws ActionException {
        throw new ActionException(401, "Invalid Action " + invocation.getActionName());
    }
}
