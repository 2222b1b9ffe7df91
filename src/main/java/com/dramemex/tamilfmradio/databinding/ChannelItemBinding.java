/*
 * Binds one channel row: it maps three views, keeps the channel variable, and pushes the station
 * name and logo URL into the views during binding passes. setChannel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the same
 * lock and writes the views only when one of them is set.
 */
package com.dramemex.tamilfmradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dramemex.tamilfmradio.helpers.ImageViewKt;
import com.dramemex.tamilfmradio.modal.Channel;

public class ChannelItemBinding extends ItemChannelBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes;

    private final static SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final CardView mboundView0;

    /**
     * Bit 1 means the channel changed and bit 2 means rebind everything; -1 sets every bit, so the
     * first pass always binds.
     */
    private long mDirtyFlags = -1L;

    public ChannelItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the card root, 1 the logo image and 2 the station name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.logoImage.setTag(null);
        this.stationName.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setChannel(Channel channel) {
        this.channel = channel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means that a setChannel after this point
        // schedules a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Channel channel = this.channel;
        String station_logo_url = null;
        String station_name = null;
        // Mask 3 covers both bits: after setChannel the flags are 1, after invalidateAll they are
        // 2, and either case rebinds; a null channel passes null to both views.
        if ((dirtyFlags & 3L) != 0L) {
            if (channel != null) {
                station_name = channel.getStation_name();
                station_logo_url = channel.getStation_logo_url();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            ImageViewKt.setImageUrl(this.logoImage, station_logo_url);
            TextViewBindingAdapter.setText(this.stationName, station_name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, which still leaves a bit inside mask 3 set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the channel variable, the id setChannel notifies.
        if (1 == variableId) {
            setChannel((Channel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
}
