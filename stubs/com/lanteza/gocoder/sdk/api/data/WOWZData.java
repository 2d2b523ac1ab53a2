// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.data;

/**
 * A typed value of stream metadata or a data event: a {@link WOWZDataItem}, {@link WOWZDataMap}
 * or {@link WOWZDataList}.
 */
public abstract class WOWZData {

    public abstract WOWZDataType getDataType();

    /** The value as org.json holds it (JSONObject, JSONArray or a plain value). */
    abstract Object toJson();
}
