/*
 * Orders channels by ascending list priority; each argument is cast to Channel, so comparing any
 * other type throws ClassCastException.
 */
package com.dramemex.tamilfmradio.application;

import com.dramemex.tamilfmradio.modal.Channel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChannelPriorityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // A null priority sorts before any non-null one.
        return ComparisonsKt.compareValues(((Channel) first).getListPriority(), ((Channel) second).getListPriority());
    }
}
