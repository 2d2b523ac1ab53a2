// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values, in the order they were put.
 */
public class WOWZDataMap extends WOWZData {

    private final Map<String, WOWZData> mItems = new LinkedHashMap<>();

    @Override
    public WOWZDataType getDataType() {
        return WOWZDataType.DATA_MAP;
    }

    @Override
    Object toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, WOWZData> entry : mItems.entrySet()) {
                json.put(entry.getKey(), entry.getValue().toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public void put(String key, String value) {
        mItems.put(key, new WOWZDataItem(value, WOWZDataType.STRING));
    }

    public void put(String key, Boolean value) {
        mItems.put(key, new WOWZDataItem(value, WOWZDataType.BOOLEAN));
    }

    public void put(String key, Integer value) {
        mItems.put(key, new WOWZDataItem(value, WOWZDataType.INTEGER));
    }

    public void put(String key, Double value) {
        mItems.put(key, new WOWZDataItem(value, WOWZDataType.DOUBLE));
    }

    public void put(String key, WOWZData value) {
        mItems.put(key, value);
    }

    public WOWZData get(String key) {
        return mItems.get(key);
    }

    public Set<String> keySet() {
        return mItems.keySet();
    }

    public String[] keys() {
        return mItems.keySet().toArray(new String[0]);
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /** The map as JSON, indented when {@code pretty}. */
    public String toString(boolean pretty) {
        try {
            return pretty ? ((JSONObject) toJson()).toString(2) : toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
