// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.contentdirectory;

import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

// DIDLContent to DIDL-Lite XML and back: containers and items with dc:title, upnp:class and res.
public class DIDLParser {
    static final String DIDL = "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/";

    public String generate(DIDLContent content) throws Exception {
        StringBuilder xml = new StringBuilder("<DIDL-Lite xmlns=\"" + DIDL + "\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        for (Container container : content.getContainers()) {
            write(xml, "container", container, container.getChildCount());
        }
        for (Item item : content.getItems()) {
            write(xml, "item", item, null);
        }
        return xml.append("</DIDL-Lite>").toString();
    }

    /**
     * Always builds plain Container and Item objects and keeps only title, class and res; Cling's
     * parser picks subclasses such as music tracks from upnp:class and reads many more properties.
     */
    public DIDLContent parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        if (!DIDL.equals(root.getNamespaceURI()) || !"DIDL-Lite".equals(root.getLocalName())) {
            throw new Exception("Not DIDL-Lite: " + root.getTagName());
        }
        DIDLContent content = new DIDLContent();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if ("container".equals(n.getLocalName())) {
                Container container = read((Element) n, new Container());
                String count = ((Element) n).getAttribute("childCount");
                container.setChildCount(count.isEmpty() ? null : Integer.valueOf(count));
                content.addContainer(container);
            } else if ("item".equals(n.getLocalName())) {
                content.addItem(read((Element) n, new Item()));
            }
        }
        return content;
    }

    /**
     * Writes restricted as 1 for every object and no property beyond title, class and res, whereas
     * Cling writes the object's own restricted flag and its other properties such as creator.
     */
    private static void write(StringBuilder xml, String tag, DIDLObject object, Integer childCount) {
        xml.append('<').append(tag).append(" id=\"").append(esc(object.getId())).append("\" parentID=\"")
                .append(esc(object.getParentID())).append("\" restricted=\"1\"");
        if (childCount != null) {
            xml.append(" childCount=\"").append(childCount).append('"');
        }
        xml.append("><dc:title>").append(esc(object.getTitle())).append("</dc:title>");
        if (object.getClazz() != null) {
            xml.append("<upnp:class>").append(esc(object.getClazz().getValue())).append("</upnp:class>");
        }
        for (Res res : object.getResources()) {
            xml.append("<res protocolInfo=\"").append(esc(res.getProtocolInfo())).append('"');
            if (res.getDuration() != null) {
                xml.append(" duration=\"").append(esc(res.getDuration())).append('"');
            }
            xml.append('>').append(esc(res.getValue())).append("</res>");
        }
        xml.append("</").append(tag).append('>');
    }

    private static <T extends DIDLObject> T read(Element e, T object) {
        object.setId(e.getAttribute("id"));
        object.setParentID(e.getAttribute("parentID"));
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if ("title".equals(n.getLocalName())) {
                object.setTitle(n.getTextContent());
            } else if ("class".equals(n.getLocalName())) {
                object.setClazz(new DIDLObject.Class(n.getTextContent()));
            } else if ("res".equals(n.getLocalName())) {
                Element r = (Element) n;
                object.addResource(new Res(r.getAttribute("protocolInfo"),
                        r.hasAttribute("duration") ? r.getAttribute("duration") : null, r.getTextContent()));
            }
        }
        return object;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
