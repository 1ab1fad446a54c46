// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;

/**
 * Cling's listener also gets discovery, update and local-device events; this stub forwards only
 * remote adds and removes.
 */
public class DefaultRegistryListener implements RegistryListener {
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        deviceAdded(registry, device);
    }

    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        deviceRemoved(registry, device);
    }

    public void deviceAdded(Registry registry, Device device) {
    }

    public void deviceRemoved(Registry registry, Device device) {
    }
}
