// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook;

import org.json.JSONObject;

/**
 * Answer of a graph request.
 */
public class GraphResponse {

    private final JSONObject mJson;

    GraphResponse(JSONObject json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return "{Response: " + mJson + "}";
    }
}
