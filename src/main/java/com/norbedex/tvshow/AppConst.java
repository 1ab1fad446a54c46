package com.norbedex.tvshow;

/**
 * App-wide state shared between screens.
 */
public class AppConst {
    // true once a device has been picked on Home; the cast buttons check it
    public static boolean isClick = false;
}
