/*
 * Two shared static constants: an id string and a port number.
 */
package com.norbedex.tvshow;

public class VConstants {
    public static final String ROOT_OBJECT_ID = "0";
    public static final int JETTY_SERVER_PORT = 55677;
}
