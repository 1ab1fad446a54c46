// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.support.contentdirectory;

import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

// Writes DIDLContent as DIDL-Lite XML and reads DIDL-Lite XML back (containers, items, dc:title,
// dc:creator, upnp:class, res with protocolInfo, size, duration, bitrate).
public class DIDLParser {
    static final String DIDL = "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/";
    static final String DC = "http://purl.org/dc/elements/1.1/";
    static final String UPNP = "urn:schemas-upnp-org:metadata-1-0/upnp/";
    static final String XMLNS = "http://www.w3.org/2000/xmlns/";

    public String generate(DIDLContent content) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElementNS(DIDL, "DIDL-Lite");
        root.setAttributeNS(XMLNS, "xmlns", DIDL);
        root.setAttributeNS(XMLNS, "xmlns:dc", DC);
        root.setAttributeNS(XMLNS, "xmlns:upnp", UPNP);
        doc.appendChild(root);
        for (Container container : content.getContainers()) {
            attr(write(root, "container", container), "childCount", container.getChildCount());
        }
        for (Item item : content.getItems()) {
            write(root, "item", item);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    public DIDLContent parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        if (!DIDL.equals(root.getNamespaceURI()) || !"DIDL-Lite".equals(root.getLocalName())) {
            throw new Exception("Not DIDL-Lite: " + root.getTagName());
        }
        DIDLContent content = new DIDLContent();
        for (Element e : children(root)) {
            if ("container".equals(e.getLocalName())) {
                Container container = read(e, new Container());
                if (e.hasAttribute("childCount")) {
                    container.setChildCount(Integer.valueOf(e.getAttribute("childCount")));
                }
                content.addContainer(container);
            } else if ("item".equals(e.getLocalName())) {
                content.addItem(read(e, new Item()));
            }
        }
        return content;
    }

    private Element write(Element root, String tag, DIDLObject object) {
        Document doc = root.getOwnerDocument();
        Element e = doc.createElementNS(DIDL, tag);
        attr(e, "id", object.getId());
        attr(e, "parentID", object.getParentID());
        e.setAttribute("restricted", "1");
        text(e, DC, "dc:title", object.getTitle());
        text(e, DC, "dc:creator", object.getCreator());
        text(e, UPNP, "upnp:class", object.getClazz() == null ? null : object.getClazz().getValue());
        for (Res res : object.getResources()) {
            Element r = text(e, DIDL, "res", res.getValue());
            attr(r, "protocolInfo", res.getProtocolInfo());
            attr(r, "size", res.getSize());
            attr(r, "duration", res.getDuration());
            attr(r, "bitrate", res.getBitrate());
        }
        root.appendChild(e);
        return e;
    }

    private <T extends DIDLObject> T read(Element e, T object) {
        object.setId(e.getAttribute("id"));
        object.setParentID(e.getAttribute("parentID"));
        for (Element child : children(e)) {
            String name = child.getLocalName();
            if ("title".equals(name)) {
                object.setTitle(child.getTextContent());
            } else if ("creator".equals(name)) {
                object.setCreator(child.getTextContent());
            } else if ("class".equals(name)) {
                object.setClazz(new DIDLObject.Class(child.getTextContent()));
            } else if ("res".equals(name)) {
                object.addResource(new Res(
                        child.hasAttribute("protocolInfo") ? new ProtocolInfo(child.getAttribute("protocolInfo")) : null,
                        number(child, "size"),
                        child.hasAttribute("duration") ? child.getAttribute("duration") : null,
                        number(child, "bitrate"),
                        child.getTextContent()));
            }
        }
        return object;
    }

    private static Element text(Element parent, String ns, String tag, String value) {
        if (value == null) {
            return null;
        }
        Element e = parent.getOwnerDocument().createElementNS(ns, tag);
        e.setTextContent(value);
        parent.appendChild(e);
        return e;
    }

    private static void attr(Element e, String name, Object value) {
        if (e != null && value != null) {
            e.setAttribute(name, value.toString());
        }
    }

    private static Long number(Element e, String name) {
        return e.hasAttribute(name) ? Long.valueOf(e.getAttribute(name)) : null;
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }
}
