// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.Renderer;

// No network: search() finds the renderer stand-ins named in system property cling.renderers
// (comma list of friendly names); registered ones no longer named expire. Runs on background threads.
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

    public void search() {
        EXECUTOR.execute(() -> {
            List<Renderer> found = new ArrayList<>();
            for (String name : System.getProperty("cling.renderers", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    found.add(Renderer.get(name.trim()));
                }
            }
            for (RemoteDevice device : registry.getRemoteDevices()) {
                if (!found.contains(device)) {
                    registry.removeDevice(device);
                }
            }
            for (Renderer renderer : found) {
                registry.addDevice(renderer);
            }
        });
    }

    public void execute(ActionCallback callback) {
        EXECUTOR.execute(callback);
    }
}
