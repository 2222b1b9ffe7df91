/*
 * Abstract base for the item_channel layout: it exposes the logo and name views, keeps the channel
 * variable for subclasses, and offers static inflate methods that return a concrete subclass
 * through data binding's inflation.
 */
package com.dramemex.tamilfmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dramemex.tamilfm.R;
import com.dramemex.tamilfmradio.modal.Channel;

public abstract class ItemChannelBinding extends ViewDataBinding {

    /**
     * Written by setChannel in the subclass and read during its binding pass.
     */
    protected Channel channel;

    public final ImageView logoImage;

    public final TextView stationName;

    protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, TextView stationName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.stationName = stationName;
    }

    public static ItemChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if inflating item_channel produces an ItemChannelBinding subclass
        // such as ChannelItemBinding.
        return (ItemChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, bindingComponent);
    }

    public abstract void setChannel(Channel channel);
}
