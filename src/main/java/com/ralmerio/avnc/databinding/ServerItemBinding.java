/*
 * Declares the binding for the server_item row: the address and name text views, the password and
 * view-only hint icons, and the bound ServerProfile. The static inflate and bind helpers pass
 * R.layout.server_item to ViewDataBinding, which returns the concrete binding. setProfile is left
 * to that subclass, which stores the profile and schedules a rebind.
 */
package com.ralmerio.avnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;
import com.ralmerio.avnc.model.ServerProfile;

public abstract class ServerItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView passwordHintIcon;
    @NonNull
    public final ImageView viewOnlyHintIcon;
    /**
     * The profile shown in the row. It may be null, in which case ServerItemBindingImpl falls back
     * to empty defaults.
     */
    @Nullable
    @Bindable
    protected ServerProfile mProfile;

    /**
     * _localFieldCount is the number of observed fields the subclass needs; ServerItemBindingImpl
     * passes 0 because it observes nothing.
     */
    protected ServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView address, TextView name, ImageView passwordHintIcon, ImageView viewOnlyHintIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.name = name;
        this.passwordHintIcon = passwordHintIcon;
        this.viewOnlyHintIcon = viewOnlyHintIcon;
    }

    @NonNull
    public static ServerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. Pass attachToRoot false when the parent
        // adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is cast to this abstract type; the concrete class depends on the
        // layout id given here.
        return ViewDataBinding.<ServerItemBinding>inflateInternal(inflater, R.layout.server_item, root, attachToRoot, component);
    }

    @NonNull
    public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back detached and its layout params are not
        // resolved against a container.
        return ViewDataBinding.<ServerItemBinding>inflateInternal(inflater, R.layout.server_item, null, false, component);
    }

    public static ServerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view. The cast holds only if that view was inflated from
        // server_item.
        return (ServerItemBinding) bind(component, view, R.layout.server_item);
    }

    @Nullable
    public ServerProfile getProfile() {
        // Returns the last value passed to setProfile, or null if none was set.
        return mProfile;
    }

    public abstract void setProfile(@Nullable ServerProfile profile);
}
