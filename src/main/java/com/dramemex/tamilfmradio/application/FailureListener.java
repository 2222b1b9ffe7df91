/*
 * A single shared failure callback that only logs the exception at debug level; GlobalApplication
 * attaches it to its channel query, so a failed query changes nothing else.
 */
package com.dramemex.tamilfmradio.application;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

final class FailureListener implements OnFailureListener {
    public final static FailureListener INSTANCE = new FailureListener();

    @Override
    public final void onFailure(Exception exception) {
        Log.d("FB Failed", "Error getting documents: ", exception);
    }
}
