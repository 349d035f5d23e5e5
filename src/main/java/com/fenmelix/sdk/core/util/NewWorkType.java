/*
 * Lists three connection kinds: Wi-Fi, mobile data and Ethernet.
 */
package com.fenmelix.sdk.core.util;

public enum NewWorkType {
    WIFI,
    MOBILE,
    ETHERNET,
}
