/*
 * Declares what a discovered-server row binding offers its callers: the save button, which a
 * subclass finds and passes in, and a ServerProfile view model whose setter subclasses implement.
 */
package com.ralmerio.avnc.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.model.ServerProfile;

/**
 * Base type for one discovered-server row: the included server_item and a save button.
 */
public abstract class ServerDiscoveryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton saveBtn;

    @Nullable
    @Bindable
    protected ServerProfile mViewModel;

    protected ServerDiscoveryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton saveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveBtn = saveBtn;
    }

    public abstract void setViewModel(@Nullable ServerProfile viewModel);
}
