/*
 * Binds the player-controls screen, which has no variables: the root linear layout in slot 0
 * includes the toolbar in slot 1 and layout_player in slot 2, whose binding becomes playerBinding.
 * Its binding pass clears its flag and runs the toolbar's bindings and then the player's, and the
 * pending and invalidate checks cover both children.
 */
package com.dramemex.tamilfmradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dramemex.tamilfm.R;

public class PlayerControlsBinding extends BasePlayerControlsBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes;

    private final static SparseIntArray sViewsWithIds;
    static  {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes attach to the root, slot 0.
        sIncludes.setIncludes(0, new String[]{"toolbar", "layout_player"}, new int[]{1, 2}, new int[]{R.layout.toolbar, R.layout.layout_player});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding; the values go in the base order player,
        // root, toolbar.
        super(bindingComponent, root, 2, (BasePlayerFullBinding) bindings[2],
                (LinearLayout) bindings[0], (BaseToolbarBinding) bindings[1]);
        // Registering both children routes their rebind requests through this binding.
        setContainedBinding(this.playerBinding);
        this.rootContainer.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.playerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.playerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting its own flag and invalidating both children makes the next pass rebind the
            // whole tree.
            this.mDirtyFlags = 4L;
        }
        this.toolbarBinding.invalidateAll();
        this.playerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
