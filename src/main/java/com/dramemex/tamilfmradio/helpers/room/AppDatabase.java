/*
 * Hands out one shared Room database holding the channel and favourite-station tables; the two DAO
 * accessors are declared here and supplied by Room. Companion.getDatabase uses double-checked
 * locking on the volatile instance field and the private lock object. Concurrent first callers
 * therefore build the database only once, and later calls return the stored instance without
 * taking the lock.
 */
package com.dramemex.tamilfmradio.helpers.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    public abstract FavChannelDao favChannelDao();
    public abstract ChannelDao channelDao();

    public static final Companion companion = new Companion();

    /**
     * volatile so a thread reading outside the lock sees a fully built instance.
     */
    private static volatile AppDatabase instance;
    private static final Object lock = new Object();

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public AppDatabase getDatabase(@NonNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase database = instance;
            if (database == null) {
                synchronized (lock) {
                    // Re-read under the lock, because another thread may have stored an instance
                    // between the unlocked check and acquiring the lock.
                    database = instance;
                    if (database == null) {
                        database = buildDatabase(context);
                        instance = database;
                    }
                }
            }
            return database;
        }

        @NonNull
        private AppDatabase buildDatabase(@NonNull Context context) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                    context,
                    AppDatabase.class,
                    "fav-list.db"
            );
            // If the schema version changes and no migration exists, Room drops and recreates the
            // tables, so stored channels and favourites are lost instead of the open failing.
            builder.fallbackToDestructiveMigration();
            return builder.build();
        }
    }
}
