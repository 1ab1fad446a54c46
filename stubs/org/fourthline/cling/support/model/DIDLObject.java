// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.support.model;

import java.util.ArrayList;
import java.util.List;

// A DIDL-Lite object: id, parent id, title, creator, UPnP class and resources.
public abstract class DIDLObject {
    private String id;
    private String parentID;
    private String title;
    private String creator;
    private Class clazz;
    private final List<Res> resources = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public List<Res> getResources() {
        return resources;
    }

    public DIDLObject addResource(Res res) {
        resources.add(res);
        return this;
    }

    // a UPnP class such as "object.item.videoItem"
    public static class Class {
        private final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Class && value.equals(((Class) o).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }
}
