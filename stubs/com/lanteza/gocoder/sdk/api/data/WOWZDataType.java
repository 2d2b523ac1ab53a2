// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.data;

/**
 * Kind of value a {@link WOWZData} holds.
 */
public enum WOWZDataType {
    STRING, INTEGER, BOOLEAN, LONG, FLOAT, DOUBLE, SHORT, DATE, DATA_MAP, DATA_LIST
}
