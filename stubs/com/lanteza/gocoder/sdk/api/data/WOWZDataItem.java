// Stand-in for the GoCoder SDK, which needs a licence key, a device camera, a streaming server and a native library.
package com.lanteza.gocoder.sdk.api.data;

import java.util.Date;

/**
 * A single value.
 */
public class WOWZDataItem extends WOWZData {

    private final Object mValue;
    private final WOWZDataType mType;

    WOWZDataItem(Object value, WOWZDataType type) {
        mValue = value;
        mType = type;
    }

    @Override
    public WOWZDataType getDataType() {
        return mType;
    }

    @Override
    Object toJson() {
        return mValue;
    }

    public String stringValue() {
        return String.valueOf(mValue);
    }

    public int intValue() {
        return ((Number) mValue).intValue();
    }

    public boolean booleanValue() {
        return (Boolean) mValue;
    }

    public long longValue() {
        return ((Number) mValue).longValue();
    }

    public float floatValue() {
        return ((Number) mValue).floatValue();
    }

    public double doubleValue() {
        return ((Number) mValue).doubleValue();
    }

    public short shortValue() {
        return ((Number) mValue).shortValue();
    }

    public Date dateValue() {
        return (Date) mValue;
    }

    @Override
    public String toString() {
        return stringValue();
    }
}
