/*
 * Declares the binding for a saved-server card, exposing its IndicatorView and a ServerProfile
 * variable named viewModel. The static inflate and bind helpers pass R.layout.server_saved_item to
 * ViewDataBinding, which returns the concrete binding. That subclass forwards the profile into an
 * included server_item row.
 */
package com.ralmerio.avnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;
import com.ralmerio.avnc.model.ServerProfile;
import com.ralmerio.avnc.ui.home.IndicatorView;

public abstract class ServerSavedItemBinding extends ViewDataBinding {
    /**
     * Only a view reference: no binding expression updates it, so callers set its state directly.
     */
    @NonNull
    public final IndicatorView indicator;
    @Nullable
    @Bindable
    protected ServerProfile mViewModel;

    /**
     * ServerSavedItemBindingImpl passes 0 here because it observes no fields.
     */
    protected ServerSavedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IndicatorView indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
    }

    @NonNull
    public static ServerSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. Pass attachToRoot false when the parent adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServerSavedItemBinding>inflateInternal(inflater, R.layout.server_saved_item, root, attachToRoot, component);
    }

    @NonNull
    public static ServerSavedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerSavedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view comes back detached, with no parent to resolve its layout params against.
        return ViewDataBinding.<ServerSavedItemBinding>inflateInternal(inflater, R.layout.server_saved_item, null, false, component);
    }

    public static ServerSavedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServerSavedItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from server_saved_item.
        return (ServerSavedItemBinding) bind(component, view, R.layout.server_saved_item);
    }

    @Nullable
    public ServerProfile getViewModel() {
        // Returns the last profile passed to setViewModel, or null.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ServerProfile viewModel);
}
