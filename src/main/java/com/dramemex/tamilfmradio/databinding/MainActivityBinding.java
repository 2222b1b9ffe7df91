/*
 * Binds the main activity layout, which has no variables: slot 0 is the drawer root and slot 1 an
 * inner linear layout that includes the toolbar in slot 2 and layout_main in slot 3. Slots 4 to 7
 * are the timer layout, the timer text, the timer change view and the navigation view. A binding
 * pass only clears its own flag and then runs the toolbar's bindings followed by the mini
 * player's.
 */
package com.dramemex.tamilfmradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dramemex.tamilfm.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivityBinding extends BaseMainActivityBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes;

    private final static SparseIntArray sViewsWithIds;
    static  {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The includes attach to slot 1, not the root, and the two int arrays pair each tag with
        // its slot and its layout.
        sIncludes.setIncludes(1, new String[]{"toolbar", "layout_main"},
                new int[]{2, 3}, new int[]{R.layout.toolbar, R.layout.layout_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timer_layout, 4);
        sViewsWithIds.put(R.id.timer_text, 5);
        sViewsWithIds.put(R.id.timer_change, 6);
        sViewsWithIds.put(R.id.main_nav_view, 7);
    }

    private final LinearLayout mboundView1;

    private long mDirtyFlags = -1L;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count 2 matches the two included bindings. Values go to the base
        // constructor in its own parameter order: drawer, mini player from layout_main, navigation
        // view, toolbar, then timer change, timer layout and timer text.
        super(bindingComponent, root, 2, (DrawerLayout) bindings[0],
                (BaseMiniPlayerBinding) bindings[3], (NavigationView) bindings[7],
                (BaseToolbarBinding) bindings[2], (TextView) bindings[6],
                (ConstraintLayout) bindings[4], (TextView) bindings[5]);
        drawerLayout.setTag(null);
        // Registers both included bindings as children, so their rebind requests go through this
        // binding.
        setContainedBinding(this.miniPlayerBinding);
        setContainedBinding(this.toolbarBinding);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.miniPlayerBinding);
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
        if (this.miniPlayerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero flag marks the binding pending; both children are invalidated too, so
            // the next pass reaches them.
            this.mDirtyFlags = 4L;
        }
        this.toolbarBinding.invalidateAll();
        this.miniPlayerBinding.invalidateAll();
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
