/*
 * Integer error codes in static fields: general errors from 0, device and service errors from 100.
 */
package com.norbedex.tvshow;

public class VError {
    // 无错误
    public static int NO_ERROR = 0;
    // 未知错误
    public static int UNKNOWN = 1;
    // 系统错误
    public static int SYSTEM = 2;
    // 设备为空
    public static int DEVICE_IS_NULL = 100;
    // 服务为空
    public static int SERVICE_IS_NULL = 101;
}
