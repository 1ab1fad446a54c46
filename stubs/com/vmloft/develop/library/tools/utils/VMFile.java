// Stand-in for the vmloft tools library's VMFile (not served by Maven): only parseResourceId.
package com.vmloft.develop.library.tools.utils;

public class VMFile {

    // The media id in a servlet path: "/video/12" or "/video/12.mp4" -> "12"; null when the last
    // segment holds no numeric id.
    public static String parseResourceId(String path) {
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        String id = dot < 0 ? name : name.substring(0, dot);
        return id.matches("\\d+") ? id : null;
    }
}
