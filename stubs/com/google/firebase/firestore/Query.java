/*
 * Each whereEqualTo copies the filters into a new map, and get checks them against every document
 * of the named collection. Results keep file order in this stub, unlike Firestore, which orders
 * query results by document ID by default.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for a Firestore query (not served): equality filters on one collection of the data file
 * that {@link FirebaseFirestore} names, read when {@link #get()} is called.
 */
public class Query {
    private final String collectionPath;

    private final Map<String, Object> equalTo;

    Query(String collectionPath, Map<String, Object> equalTo) {
        this.collectionPath = collectionPath;
        this.equalTo = equalTo;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> filters = new LinkedHashMap<>(equalTo);
        filters.put(field, value);
        return new Query(collectionPath, filters);
    }

    /**
     * Completes with the matching documents in file order; a file that cannot be read or parsed
     * fails the task.
     */
    public Task<QuerySnapshot> get() {
        String path = System.getProperty(FirebaseFirestore.DATA_PROPERTY);
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        if (path == null) {
            return Tasks.forResult(new QuerySnapshot(documents));
        }
        try {
            JSONObject database = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            JSONObject collection = database.optJSONObject(collectionPath);
            if (collection != null) {
                for (Iterator<String> ids = collection.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    Map<String, Object> data = new LinkedHashMap<>();
                    JSONObject fields = collection.getJSONObject(id);
                    for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        data.put(key, fields.isNull(key) ? null : fields.get(key));
                    }
                    if (matches(data)) {
                        documents.add(new QueryDocumentSnapshot(id, data));
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> filter : equalTo.entrySet()) {
            if (!data.containsKey(filter.getKey()) || !Objects.equals(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
