package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's signed-in user (not served); the app only tests for its presence.
 */
public final class FirebaseUser {
}
