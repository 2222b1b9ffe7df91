/*
 * Holds the main layout's views as final fields. A subclass passes them to the constructor, where
 * they are set once after ViewDataBinding's own setup. MainActivity puts the station grid in
 * mainRecycler and drives the mini player from the playback state through the remaining views.
 */
package com.dramemex.tamilfmradio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

/**
 * Binding base for the main layout: the station grid and the mini player below it.
 */
public abstract class BaseMiniPlayerBinding extends ViewDataBinding {

    public final TextView channelName;

    public final ImageView coverImg;

    /**
     * Level meter that MainActivity resumes while playing or buffering and stops otherwise.
     */
    public final VuMeterView vuMeterView;

    public final LinearLayout rootContainer;

    public final RecyclerView mainRecycler;

    /**
     * Mini-player container. It is hidden while there is no current station, and tapping it opens
     * the player.
     */
    public final ConstraintLayout miniPlayerView;

    public final ImageView playButton;

    protected BaseMiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView channelName,
            ImageView coverImg, VuMeterView vuMeterView, LinearLayout rootContainer, RecyclerView mainRecycler,
            ConstraintLayout miniPlayerView, ImageView playButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelName = channelName;
        this.coverImg = coverImg;
        this.vuMeterView = vuMeterView;
        this.rootContainer = rootContainer;
        this.mainRecycler = mainRecycler;
        this.miniPlayerView = miniPlayerView;
        this.playButton = playButton;
    }

}
