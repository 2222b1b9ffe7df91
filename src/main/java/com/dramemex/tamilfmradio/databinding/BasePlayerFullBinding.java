/*
 * Abstract binding that holds the views of the full player layout as final fields: an artwork
 * card, a level meter, the previous, next and play images, and the root layout. PlayerFullBinding
 * supplies each one from a mapped slot; no behaviour lives here.
 */
package com.dramemex.tamilfmradio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

/**
 * Base binding for the full player layout.
 */
public abstract class BasePlayerFullBinding extends ViewDataBinding {

    /**
     * PlayerFullBinding fills this from the view with id adLayoutContainer, slot 7.
     */
    public final CardView coverCard;

    public final VuMeterView vuMeterView;

    public final ImageView prevImage;

    public final ImageView artworkImage;

    public final ImageView nextImage;

    public final ImageView playBgImage;

    public final ImageView playImage;

    public final LinearLayout rootContainer;

    /**
     * Parameters follow this declaration order, not slot order, so a subclass must pass views in
     * exactly this sequence or they land in the wrong fields.
     */
    protected BasePlayerFullBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView coverCard, VuMeterView vuMeterView, ImageView prevImage, ImageView artworkImage, ImageView nextImage, ImageView playBgImage, ImageView playImage, LinearLayout rootContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverCard = coverCard;
        this.vuMeterView = vuMeterView;
        this.prevImage = prevImage;
        this.artworkImage = artworkImage;
        this.nextImage = nextImage;
        this.playBgImage = playBgImage;
        this.playImage = playImage;
        this.rootContainer = rootContainer;
    }

}
