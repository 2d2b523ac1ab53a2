// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.status;

import com.lanteza.gocoder.sdk.support.status.WOWZStatus;

/**
 * State of a player.
 */
public class WOWZPlayerStatus extends WOWZStatus {
}
