/*
 * Binds the full player layout, which includes nothing and has no variables: slot 0 is the root
 * linear layout, and slots 1 to 7 are id-only views for the previous, artwork, play background,
 * play and next images, the level meter and the ad layout container. Its binding pass only clears
 * the dirty flag set by invalidateAll.
 */
package com.dramemex.tamilfmradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dramemex.tamilfm.R;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

public class PlayerFullBinding extends BasePlayerFullBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes;

    private final static SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_prev_image, 1);
        sViewsWithIds.put(R.id.player_artwork_image, 2);
        sViewsWithIds.put(R.id.player_play_bg_image, 3);
        sViewsWithIds.put(R.id.player_play_image, 4);
        sViewsWithIds.put(R.id.player_next_image, 5);
        sViewsWithIds.put(R.id.mVuMeterView, 6);
        sViewsWithIds.put(R.id.adLayoutContainer, 7);
    }

    private long mDirtyFlags = -1L;

    public PlayerFullBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PlayerFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base constructor's order, not slot order: coverCard takes
        // slot 7, the ad layout container, and the next image takes slot 5. Keep both lists in
        // step when the layout changes.
        super(bindingComponent, root, 0, (CardView) bindings[7],
                (VuMeterView) bindings[6], (ImageView) bindings[1],
                (ImageView) bindings[2], (ImageView) bindings[5],
                (ImageView) bindings[3], (ImageView) bindings[4],
                (LinearLayout) bindings[0]);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing here is bound to data, so clearing the flag ends the pending state.
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
