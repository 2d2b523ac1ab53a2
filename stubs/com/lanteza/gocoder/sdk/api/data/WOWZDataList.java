// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.data;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of values.
 */
public class WOWZDataList extends WOWZData {

    private final List<WOWZData> mItems = new ArrayList<>();

    @Override
    public WOWZDataType getDataType() {
        return WOWZDataType.DATA_LIST;
    }

    @Override
    Object toJson() {
        JSONArray array = new JSONArray();
        for (WOWZData item : mItems) {
            array.put(item.toJson());
        }
        return array;
    }

    public void add(String value) {
        mItems.add(new WOWZDataItem(value, WOWZDataType.STRING));
    }

    public void add(Boolean value) {
        mItems.add(new WOWZDataItem(value, WOWZDataType.BOOLEAN));
    }

    public void add(Integer value) {
        mItems.add(new WOWZDataItem(value, WOWZDataType.INTEGER));
    }

    public void add(Double value) {
        mItems.add(new WOWZDataItem(value, WOWZDataType.DOUBLE));
    }

    public WOWZData get(int index) {
        return mItems.get(index);
    }

    public int size() {
        return mItems.size();
    }
}
