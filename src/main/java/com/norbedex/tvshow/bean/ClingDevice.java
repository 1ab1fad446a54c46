package com.norbedex.tvshow.bean;

import org.fourthline.cling.model.meta.Device;

/**
 * A discovered UPnP device as the lists show it.
 */
public class ClingDevice {

    private Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
