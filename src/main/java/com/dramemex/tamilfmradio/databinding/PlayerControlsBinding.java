package com.dramemex.tamilfmradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dramemex.tamilfm.R;

/**
 * Binding for the player controls layout; slot 0 is the root, 1 the toolbar and 2 the full player.
 */
public class PlayerControlsBinding extends BasePlayerControlsBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes;

    private final static SparseIntArray sViewsWithIds;
    static  {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both layouts are included in the root view (index 0); no other views have ids here, so
        // the id table is null.
        sIncludes.a(0, new String[]{"toolbar", "layout_player"}, new int[]{1, 2}, new int[]{R.layout.toolbar, R.layout.layout_player});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (BasePlayerFullBinding) bindings[2],
                (LinearLayout) bindings[0], (BaseToolbarBinding) bindings[1]);
        // Both children are registered so that the root's dirty checks and execution reach them.
        y(this.playerBinding);
        this.rootContainer.setTag(null);
        y(this.toolbarBinding);
        z(root);
        r();
    }

    @Override
    protected void h() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.j(this.toolbarBinding);
        ViewDataBinding.j(this.playerBinding);
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.p()) {
            return true;
        }
        if (this.playerBinding.p()) {
            return true;
        }
        return false;
    }

    @Override
    public void r() {
        synchronized (this) {
            // Invalidates this binding and then both children.
            this.mDirtyFlags = 4L;
        }
        this.toolbarBinding.r();
        this.playerBinding.r();
        x();
    }

}
