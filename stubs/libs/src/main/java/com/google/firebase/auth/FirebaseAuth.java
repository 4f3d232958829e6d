package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth is served by no registry
 * here). A sign-in service is not rebuilt: this program signs its users in through its own backend,
 * no user is ever signed in here, and so signOut has nobody to sign out.
 */
public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public void signOut() {
    }
}
