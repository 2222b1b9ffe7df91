package com.dramemex.tamilfmradio.activities.player

import android.view.View
import android.widget.TextView

fun View.hide() {
    visibility = View.GONE
}

/**
 * Throws ClassCastException if the view is not a TextView.
 */
fun View.asTextView(): TextView {
    return this as TextView
}

// Unchecked cast to the view type expected by the caller
@Suppress("UNCHECKED_CAST")
fun <T> View.asView(): T {
    // Nothing is checked at this point. A type mismatch throws only where the caller uses the
    // result as T.
    return this as T
}
