/*
 * Sets up the app at process start and refreshes the locally stored channel list from Firestore.
 * onCreate initialises preferences, turns notification subscription on by default, and starts Koin
 * with the playback and view-model modules before it starts background work. That work reads the
 * radio language resource and calls signInAndSetLanguage, which signs in anonymously when no user
 * exists and only then calls loadChannels. loadChannels queries active channels in that language,
 * sorts them by list priority, and on another background thread replaces the Room channel table
 * with the sorted list.
 */
package com.dramemex.tamilfmradio.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dramemex.tamilfm.R;
import com.dramemex.tamilfmradio.di.PlaybackModuleKt;
import com.dramemex.tamilfmradio.di.ViewModelModuleKt;
import com.dramemex.tamilfmradio.helpers.room.AppDatabase;
import com.dramemex.tamilfmradio.modal.Channel;
import com.dramemex.tamilfmradio.preferences.AppPreferences;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.module.Module;

public final class GlobalApplication extends Application {

    /**
     * Lets callers read the tag through a single static instance.
     */
    public final static Companion companion = new Companion();

    private final static String TAG = GlobalApplication.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }

    /**
     * Makes sure a Firebase user exists before querying; the language is only passed through to
     * loadChannels.
     */
    public final void signInAndSetLanguage(final Context context, final String language) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) {
            Task signInTask = auth.signInAnonymously();
            // Channels are loaded once the anonymous sign-in completes, whatever its outcome
            signInTask.addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public final void onComplete(Task<Object> it) {
                    loadChannels(context, language);
                }
            });
            // Returning here keeps loadChannels from also running straight away, before sign-in
            // ends, which would query twice.
            return;
        }
        loadChannels(context, language);
    }

    /**
     * Runs asynchronously: the method returns at once and results arrive in the success listener.
     * On failure only a log line is written, and the stored channels stay as they were.
     */
    public final void loadChannels(final Context context, String language) {
        Log.d(TAG, "Language " + language);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Both filters must match: StationIsActive exactly true and station_language equal to the
        // given language, so an unknown language yields an empty result.
        db.collection("Channels").whereEqualTo("StationIsActive", true).whereEqualTo("station_language", language).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public final void onSuccess(QuerySnapshot result) {
                List<Channel> channels = new ArrayList<>();
                // Logs each raw document for debugging; the channel list itself is built from
                // toObjects below.
                for (QueryDocumentSnapshot document : result) {
                    Log.d("FB Success", document.getId() + " => " + document.getData());
                }
                Log.d(TAG, "Channels Size " + result.getDocuments().size());
                // toObjects maps every document onto a Channel, in query order.
                for (Channel channel : result.toObjects(Channel.class)) {
                    Log.d("FB Success", "currentChannel => " + channel.getStation_name());
                    channels.add(channel);
                }

                // sortedWith returns a new stable-sorted list, so channels with equal priority
                // keep query order; priorities 3, 1, 2 come out as 1, 2, 3.
                final List<Channel> list = CollectionsKt.sortedWith(channels, new ChannelPriorityComparator<Channel>());
                // Replaces the stored channels with the sorted list off the main thread
                AsyncKt.doAsync(GlobalApplication.this, null, new Function1<AnkoAsyncContext<GlobalApplication>, Unit>() {
                    @Override
                    public Unit invoke(AnkoAsyncContext<GlobalApplication> receiver) {
                        refreshChannels(receiver);
                        return Unit.INSTANCE;
                    }

                    public final void refreshChannels(AnkoAsyncContext<GlobalApplication> receiver) {
                        // Clearing first leaves the table holding exactly this result and drops
                        // channels the query no longer returns; an empty result leaves the table
                        // empty.
                        AppDatabase.companion.getDatabase(context).channelDao().clear();
                        AppDatabase.companion.getDatabase(context).channelDao().insert(list);
                    }
                });
            }
        }).addOnFailureListener(FailureListener.INSTANCE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences preferences = AppPreferences.INSTANCE;
        preferences.init(this);
        // Subscription defaults to on only while the user has never changed the notification
        // setting, so a later opt-out is kept across restarts.
        if (!preferences.isNotificationChanged()) {
            preferences.setNotificationSubscribed(true);
        }
        // Koin is started synchronously here, before the background work below begins.
        DefaultContextExtKt.startKoin(new Function1<KoinApplication, Unit>() {
            @Override
            public Unit invoke(KoinApplication receiver) {
                configureModules(receiver);
                return Unit.INSTANCE;
            }

            public final void configureModules(KoinApplication koinApplication) {
                KoinExtKt.androidContext(koinApplication, GlobalApplication.this);
                koinApplication.modules(CollectionsKt.listOf(new Module[]{PlaybackModuleKt.getPlaybackModule(), ViewModelModuleKt.getViewModelModule()}));
            }
        });
        // Language lookup and sign-in are started off the main thread, so onCreate returns without
        // waiting on them.
        AsyncKt.doAsync(this, null, new Function1<AnkoAsyncContext<GlobalApplication>, Unit>() {
            @Override
            public Unit invoke(AnkoAsyncContext<GlobalApplication> receiver) {
                applyLanguage(receiver);
                return Unit.INSTANCE;
            }

            public final void applyLanguage(AnkoAsyncContext<GlobalApplication> receiver) {
                // The query language is taken from a string resource, not from stored preferences.
                String language = getResources().getString(R.string.radio_language);
                signInAndSetLanguage(GlobalApplication.this, language);
            }
        });
    }


    /**
     * Private constructor; the static companion field is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return GlobalApplication.getTag();
        }
    }
}
