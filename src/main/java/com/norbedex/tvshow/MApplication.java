/*
 * Sets up process-wide services when the app starts. It stores the application instance for static
 * access and opens a database session on "tvshow.db". It also registers a receiver for
 * connectivity changes and starts device discovery. Last, it starts an embedded Jetty server that
 * serves media under /audio/, /image/ and /video/ on VConstants.JETTY_SERVER_PORT, the same URLs
 * MediaContentDao puts into its items. getInstances and getContext return null until onCreate has
 * run.
 */
package com.norbedex.tvshow;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.norbedex.tvshow.bean.DaoMaster;
import com.norbedex.tvshow.bean.DaoSession;
import com.norbedex.tvshow.manager.DeviceManager;
import com.norbedex.tvshow.service.upnp.AudioResourceServlet;
import com.norbedex.tvshow.service.upnp.ImageResourceServlet;
import com.norbedex.tvshow.service.upnp.VideoResourceServlet;
import com.norbedex.tvshow.utils.NetBroadcastReceiver;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class MApplication extends Application {

    private static MApplication instances;
    // one media server per process; its servlets read the current application through getContext()
    private static Server mediaServer;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the steps below, so anything they start that calls getContext
        // already gets this application.
        instances = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "tvshow.db").getWritableDb()).newSession();
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        DeviceManager.getInstance().startDiscovery();
        startMediaServer();
    }

    /**
     * The synchronized null check means the server is created at most once per process.
     * mediaServer is assigned before start, so a failed start is not tried again.
     */
    private static synchronized void startMediaServer() {
        if (mediaServer != null) {
            return;
        }
        mediaServer = new Server(VConstants.JETTY_SERVER_PORT);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.addServlet(AudioResourceServlet.class, "/audio/*");
        context.addServlet(ImageResourceServlet.class, "/image/*");
        context.addServlet(VideoResourceServlet.class, "/video/*");
        mediaServer.setHandler(context);
        try {
            mediaServer.start();
        } catch (Exception e) {
            // A start failure, such as the port already being in use, is only logged; the app
            // keeps running without serving media.
            Log.e("MApplication", "media server", e);
        }
    }

    public static MApplication getInstances() {
        return instances;
    }

    public static Context getContext() {
        return instances;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
