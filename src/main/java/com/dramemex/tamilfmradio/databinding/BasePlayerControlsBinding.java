/*
 * Abstract binding for the player-controls screen that holds the nested full-player and toolbar
 * bindings and the root linear layout. PlayerControlsBinding supplies all three from its mapped
 * slots, and the fields are final once constructed.
 */
package com.dramemex.tamilfmradio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BasePlayerControlsBinding extends ViewDataBinding {

    public final BasePlayerFullBinding playerBinding;

    public final LinearLayout rootContainer;

    public final BaseToolbarBinding toolbarBinding;

    protected BasePlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, BasePlayerFullBinding playerBinding, LinearLayout rootContainer, BaseToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerBinding = playerBinding;
        this.rootContainer = rootContainer;
        this.toolbarBinding = toolbarBinding;
    }

}
