// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which needs a Firebase project and Google Play services.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The device's push token, made on the device once per run.
 */
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String mToken = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return mToken;
    }
}
