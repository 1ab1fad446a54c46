// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

/**
 * Looks only at this device's own services; Cling's Device also searches its embedded devices,
 * which this stub cannot hold.
 */
public class Device {
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service[] services;

    public Device(DeviceType type, DeviceDetails details, Service... services) {
        this.type = type;
        this.details = details;
        this.services = services;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service findService(ServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }
}
