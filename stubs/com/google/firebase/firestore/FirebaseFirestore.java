package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore (not served): the database is the JSON file that the system
 * property {@code firestore.data} names, shaped {"collection": {"document id": {"field": value}}}.
 * With no property set the database has no documents.
 */
public final class FirebaseFirestore {
    static final String DATA_PROPERTY = "firestore.data";

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public Query collection(String collectionPath) {
        // Unchecked; Firestore rejects a null path.
        return new Query(collectionPath, new java.util.LinkedHashMap<>());
    }
}
