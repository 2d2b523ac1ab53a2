// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), whose login needs the Facebook app or web site.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "me" request: answers, on the main thread, with the signed-in account's id, name,
 * first_name, last_name and (when it has one) email.
 */
public class GraphRequest {

    /** Receives the answer as JSON. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /** The account's fields are always all answered. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject json = new JSONObject();
            try {
                String name = mToken.getName();
                int space = name.indexOf(' ');
                json.put("id", mToken.getUserId());
                json.put("name", name);
                json.put("first_name", space < 0 ? name : name.substring(0, space));
                json.put("last_name", space < 0 ? "" : name.substring(space + 1));
                if (!mToken.getEmail().isEmpty()) {
                    json.put("email", mToken.getEmail());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            mCallback.onCompleted(json, new GraphResponse(json));
        });
    }
}
