// Stand-in for a UPnP media renderer (a TV), as a Cling device, one per friendly name per JVM. Its
// AVTransport records the URI and metadata it was given and its transport state, which a run reads:
// Renderer.get("Living Room TV").getUri() / getMetadata() / getTransportState() ("STOPPED", "PLAYING").
package standin;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDAServiceType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Renderer extends RemoteDevice {
    private static final Map<String, Renderer> RENDERERS = new ConcurrentHashMap<>();
    private final AVTransport avTransport;

    public static Renderer get(String friendlyName) {
        return RENDERERS.computeIfAbsent(friendlyName, name -> new Renderer(name, new AVTransport()));
    }

    private Renderer(String name, AVTransport avTransport) {
        super(new DeviceType("schemas-upnp-org", "MediaRenderer", 1), new DeviceDetails(name), avTransport);
        this.avTransport = avTransport;
    }

    public String getUri() {
        return avTransport.uri;
    }

    public String getMetadata() {
        return avTransport.metadata;
    }

    public String getTransportState() {
        return avTransport.state;
    }

    static class AVTransport extends Service {
        volatile String uri, metadata, state = "STOPPED";

        AVTransport() {
            super(new UDAServiceType("AVTransport"));
        }

        public synchronized void invoke(ActionInvocation invocation) throws ActionException {
            if ("SetAVTransportURI".equals(invocation.getActionName())) {
                String next = (String) invocation.getInput("CurrentURI");
                // a renderer can only fetch an absolute http(s) URI
                if (next == null || !next.matches("(?i)https?://\\S+")) {
                    throw new ActionException(716, "Resource not found: " + next);
                }
                uri = next;
                metadata = (String) invocation.getInput("CurrentURIMetaData");
                state = "STOPPED";
            } else if ("Play".equals(invocation.getActionName())) {
                if (uri == null) {
                    throw new ActionException(701, "Transition not available: no URI set");
                }
                state = "PLAYING";
            } else {
                super.invoke(invocation);
            }
        }
    }
}
