package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth (not served): an anonymous sign-in completes at once with a new user,
 * who is then the current user for the rest of the process.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<FirebaseUser> signInAnonymously() {
        // Always new; Firebase reuses a signed-in anonymous user.
        currentUser = new FirebaseUser();
        return Tasks.forResult(currentUser);
    }
}
