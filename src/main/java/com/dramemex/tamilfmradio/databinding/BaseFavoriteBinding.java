/*
 * Abstract binding that holds the views of the favourites screen: a frame container, the list and
 * the nested toolbar binding. FavoriteFragmentBinding fills these final fields once from the
 * mapped layout slots and forwards the rest to ViewDataBinding.
 */
package com.dramemex.tamilfmradio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFavoriteBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final RecyclerView recyclerView;

    public final BaseToolbarBinding toolbarBinding;

    protected BaseFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container,
            RecyclerView recyclerView, BaseToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

}
