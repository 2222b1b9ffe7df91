/*
 * Binds the mini player layout, which includes nothing and has no variables: slot 0 is the root
 * linear layout, and slots 1 to 6 are the list, the mini player view, the cover image, the channel
 * name, the level meter and the play button. Its binding pass has nothing to write, so it only
 * clears the dirty flag that invalidateAll sets.
 */
package com.dramemex.tamilfmradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dramemex.tamilfm.R;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

public class MiniPlayerBinding extends BaseMiniPlayerBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes;

    private final static SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_recycler, 1);
        sViewsWithIds.put(R.id.mini_player_view, 2);
        sViewsWithIds.put(R.id.cover_img, 3);
        sViewsWithIds.put(R.id.channel_name, 4);
        sViewsWithIds.put(R.id.mVuMeterView, 5);
        sViewsWithIds.put(R.id.play_button, 6);
    }

    private long mDirtyFlags = -1L;

    public MiniPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six id-only views mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MiniPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base constructor in its own order, not slot order: name, cover, meter,
        // root, list, mini player view, play button.
        super(bindingComponent, root, 0, (TextView) bindings[4],
                (ImageView) bindings[3], (VuMeterView) bindings[5], (LinearLayout) bindings[0],
                (RecyclerView) bindings[1], (ConstraintLayout) bindings[2],
                (ImageView) bindings[6]);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is what makes hasPendingBindings report false after the pass.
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
