// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import standin.Renderer;

// No network: search() finds the renderer stand-ins named in system property cling.renderers
// (comma list of friendly names) and lets registered ones that are no longer named expire.
// Searches and actions run on background threads, as with the real library.
public class ControlPoint {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cling");
        thread.setDaemon(true);
        return thread;
    });
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void search() {
        EXECUTOR.execute(() -> {
            List<Renderer> found = new ArrayList<>();
            for (String name : System.getProperty("cling.renderers", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    found.add(Renderer.get(name.trim()));
                }
            }
            for (Device device : registry.getDevices()) {
                if (!found.contains(device)) {
                    registry.removeDevice((RemoteDevice) device);
                }
            }
            for (Renderer renderer : found) {
                registry.addDevice(renderer);
            }
        });
    }

    public Future<?> execute(ActionCallback callback) {
        return EXECUTOR.submit(callback);
    }
}
