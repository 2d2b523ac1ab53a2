// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.support.status;

/**
 * Base of the SDK's status objects.
 */
public class WOWZStatus {
}
