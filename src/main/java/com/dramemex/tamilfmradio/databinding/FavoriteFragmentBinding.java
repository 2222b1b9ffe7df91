/*
 * Binds the favourites fragment layout, which has no variables: slot 0 is the root linear layout,
 * slot 1 the included toolbar, slot 2 the list and slot 3 the empty-state frame. Its binding pass
 * only clears its own flag and runs the toolbar's bindings, and the pending and invalidate checks
 * also cover the toolbar.
 */
package com.dramemex.tamilfmradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dramemex.tamilfm.R;

public class FavoriteFragmentBinding extends BaseFavoriteBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes;

    private final static SparseIntArray sViewsWithIds;
    static  {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar layout is included inside slot 0 under the tag "toolbar", and its binding
        // lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions; their slots are the indexes passed to the
        // constructor.
        sViewsWithIds.put(R.id.favorite_recycler, 2);
        sViewsWithIds.put(R.id.emptyContainer, 3);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FavoriteFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FavoriteFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[3],
                (RecyclerView) bindings[2], (BaseToolbarBinding) bindings[1]);
        // Registers the toolbar as a child, so its rebind requests go through this binding.
        setContainedBinding(this.toolbarBinding);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating the toolbar too makes the next pass rebind the whole tree.
            this.mDirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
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
