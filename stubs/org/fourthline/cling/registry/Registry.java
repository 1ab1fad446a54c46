// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Known devices; listeners are told of each device added or removed.
public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<RemoteDevice> devices = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public List<RemoteDevice> getRemoteDevices() {
        return new ArrayList<>(devices);
    }

    /**
     * Listeners run on the caller's thread while this lock is held, unlike Cling, which hands them
     * to its registry listener executor.
     */
    public synchronized void addDevice(RemoteDevice device) {
        if (!devices.contains(device)) {
            devices.add(device);
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceAdded(this, device);
            }
        }
    }

    public synchronized void removeDevice(RemoteDevice device) {
        if (devices.remove(device)) {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
    }
}
