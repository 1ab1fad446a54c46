/*
 * Keeps one process-wide UPnP control point, the media renderers it has found and the renderer the
 * user picked, and casts to that renderer. startDiscovery creates the service and its registry
 * listener on the first call and sends a search on every call. The listener adds or removes
 * ClingDevice wrappers and posts a DeviceEvent so screens can reload the list. cast needs
 * startDiscovery to have run and a current device to be set, and reports through CastListener on
 * the main thread.
 */
package com.norbedex.tvshow.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norbedex.tvshow.bean.ClingDevice;
import com.norbedex.tvshow.event.DeviceEvent;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The discovered renderers, the chosen one, and casting to it (one per process).
 */
public class DeviceManager {

    // result of a cast, told on the main thread
    public interface CastListener {
        void onCast(boolean success);
    }

    private static DeviceManager instance;
    /**
     * Copy-on-write because registry callbacks change the list while screens may iterate it.
     * Removing inside the loop in deviceRemoved works because that loop iterates a snapshot.
     */
    private final List<ClingDevice> clingDeviceList = new CopyOnWriteArrayList<>();
    private ClingDevice currClingDevice;
    private UpnpService upnpService;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and removals.
     */
    public List<ClingDevice> getClingDeviceList() {
        return clingDeviceList;
    }

    public ClingDevice getCurrClingDevice() {
        return currClingDevice;
    }

    public void setCurrClingDevice(ClingDevice clingDevice) {
        currClingDevice = clingDevice;
    }

    // creates the UPnP service once, keeps the renderers it finds and searches for them
    public synchronized void startDiscovery() {
        // Only the first call builds the service and adds the listener; later calls only send a
        // new search.
        if (upnpService == null) {
            upnpService = new UpnpServiceImpl();
            upnpService.getRegistry().addListener(new DefaultRegistryListener() {
                @Override
                public void deviceAdded(Registry registry, Device device) {
                    // Keeps only devices whose type is MediaRenderer, so other UPnP devices never
                    // enter the list.
                    if ("MediaRenderer".equals(device.getType().getType())) {
                        clingDeviceList.add(new ClingDevice(device));
                        EventBus.getDefault().post(new DeviceEvent());
                    }
                }

                @Override
                public void deviceRemoved(Registry registry, Device device) {
                    for (ClingDevice clingDevice : clingDeviceList) {
                        // Matched by identity with the registry's Device object. If the removed
                        // device was the chosen one, the choice is cleared, so cast reports
                        // failure instead of sending to a device that has gone.
                        if (clingDevice.getDevice() == device) {
                            clingDeviceList.remove(clingDevice);
                            if (currClingDevice == clingDevice) {
                                currClingDevice = null;
                            }
                        }
                    }
                    EventBus.getDefault().post(new DeviceEvent());
                }
            });
        }
        upnpService.getControlPoint().search();
    }

    // casts a URL to the current device: AVTransport set URI, then play
    public void cast(String url, String metadata, CastListener listener) {
        // With no chosen device, no service, or a device without AVTransport, avTransport is null
        // and the listener hears false at once.
        Service avTransport = currClingDevice == null || upnpService == null ? null
                : currClingDevice.getDevice().findService(new UDAServiceType("AVTransport"));
        if (avTransport == null) {
            done(listener, false, "no AVTransport");
            return;
        }
        upnpService.getControlPoint().execute(new SetAVTransportURI(avTransport, url, metadata) {
            @Override
            public void success(ActionInvocation invocation) {
                // Play is sent only after SetAVTransportURI succeeds, so the renderer holds the
                // new URL before it is told to play. A failure at either step ends the cast with
                // false.
                upnpService.getControlPoint().execute(new Play(avTransport) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        done(listener, true, "playing " + url);
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        done(listener, false, defaultMsg);
                    }
                });
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                done(listener, false, defaultMsg);
            }
        });
    }

    private static void done(CastListener listener, boolean success, String msg) {
        Log.i("DeviceManager", "cast: " + msg);
        // Posted to the main looper so listeners can touch views. The message text is only logged.
        new Handler(Looper.getMainLooper()).post(() -> listener.onCast(success));
    }
}
