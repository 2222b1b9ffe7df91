/*
 * Holds, as final fields, the main screen's views and nested bindings that code reaches by name. A
 * subclass passes them all to the constructor, which first hands the binding component, root and
 * local-field count to ViewDataBinding. MainActivity uses the drawer, navigation view, toolbar
 * binding and mini-player binding from here.
 */
package com.dramemex.tamilfmradio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Binding base for the main screen: the drawer, the included toolbar and main layout, the
 * navigation view and the timer views.
 */
public abstract class BaseMainActivityBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    /**
     * Binding of the included main layout, through which MainActivity reaches the station grid and
     * the mini-player views.
     */
    public final BaseMiniPlayerBinding miniPlayerBinding;

    public final NavigationView mainNavView;

    /**
     * Binding of the included toolbar, whose toolbar becomes MainActivity's action bar and carries
     * the drawer toggle.
     */
    public final BaseToolbarBinding toolbarBinding;

    public final TextView timerChange;

    public final ConstraintLayout timerLayout;

    public final TextView timerText;

    protected BaseMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout,
            BaseMiniPlayerBinding miniPlayerBinding, NavigationView mainNavView, BaseToolbarBinding toolbarBinding,
            TextView timerChange, ConstraintLayout timerLayout, TextView timerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.miniPlayerBinding = miniPlayerBinding;
        this.mainNavView = mainNavView;
        this.toolbarBinding = toolbarBinding;
        this.timerChange = timerChange;
        this.timerLayout = timerLayout;
        this.timerText = timerText;
    }

}
