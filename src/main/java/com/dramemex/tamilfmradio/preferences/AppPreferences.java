/*
 * Keeps two notification flags in the private "app" SharedPreferences file, held in a static field
 * that init must fill before any other call.
 */
package com.dramemex.tamilfmradio.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Saves and Loads values from Shared Preferences.
 */
public final class AppPreferences {

	public static final AppPreferences INSTANCE = new AppPreferences();

	private static final String subscribedKey = "is_notification_subscribed";

	private static final String changedKey = "is_notification_changed";

	private AppPreferences() {
	}

	/**
	 * Null until init runs; each getter and setter reads it, so calling one first throws
	 * NullPointerException.
	 */
	public static SharedPreferences prefs;

	public void init(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
	}

	public boolean isNotificationChanged() {
		return prefs.getBoolean(changedKey, false);
	}


	public boolean isNotificationSubscribed() {
		return prefs.getBoolean(subscribedKey, false);
	}

	/**
	 * Also sets the changed flag to true; apply updates memory at once and writes to disk in the
	 * background.
	 */
	public void setNotificationSubscribed(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(subscribedKey, value);
		editor.putBoolean(changedKey, true);
		editor.apply();
	}

}
