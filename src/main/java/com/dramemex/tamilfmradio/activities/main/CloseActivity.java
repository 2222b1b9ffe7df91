/*
 * Opens and immediately finishes itself in onCreate, so launching it shows no content of its own.
 */
package com.dramemex.tamilfmradio.activities.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class CloseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();
    }

}
