// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.data;

/**
 * Where a data call goes: along the stream, or to a server module.
 */
public enum WOWZDataScope {
    STREAM, MODULE
}
