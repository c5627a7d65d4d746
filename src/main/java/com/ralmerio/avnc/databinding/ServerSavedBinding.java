/*
 * Declares the binding for the saved-servers screen, exposing its RecyclerView and a HomeViewModel
 * variable. The static inflate and bind helpers pass R.layout.server_saved to ViewDataBinding,
 * which returns the concrete binding. setViewModel is implemented there, and that class also
 * observes the model's server-profile list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerio.avnc.R;
import com.ralmerio.avnc.viewmodel.HomeViewModel;

public abstract class ServerSavedBinding extends ViewDataBinding {
    /**
     * ServerSavedBindingImpl sets its visibility from whether the profile list is not empty, the
     * opposite of the empty-text view.
     */
    @NonNull
    public final RecyclerView serversRv;
    @Nullable
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * ServerSavedBindingImpl passes 1 here, the one LiveData of server profiles it observes.
     */
    protected ServerSavedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView serversRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serversRv = serversRv;
    }

    @NonNull
    public static ServerSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. Pass attachToRoot false when the parent adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServerSavedBinding>inflateInternal(inflater, R.layout.server_saved, root, attachToRoot, component);
    }

    @NonNull
    public static ServerSavedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view comes back detached, with no parent to resolve its layout params against.
        return ViewDataBinding.<ServerSavedBinding>inflateInternal(inflater, R.layout.server_saved, null, false, component);
    }

    public static ServerSavedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServerSavedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from server_saved.
        return (ServerSavedBinding) bind(component, view, R.layout.server_saved);
    }

    @Nullable
    public HomeViewModel getViewModel() {
        // Returns the last model passed to setViewModel, or null.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
