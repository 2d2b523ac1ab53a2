// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs a Firebase project and Google Play services.
package com.google.firebase.messaging;

/**
 * Messaging settings; the stand-in receives no messages.
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
