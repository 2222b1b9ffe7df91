/*
 * Abstract binding whose single field is the toolbar view; ToolbarBinding supplies it, and other
 * bindings hold it as the toolbarBinding of their included toolbar layout.
 */
package com.dramemex.tamilfmradio.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
