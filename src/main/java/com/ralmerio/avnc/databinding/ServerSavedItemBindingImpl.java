/*
 * Binds a saved-server card to a ServerProfile by handing the profile to an included server_item
 * binding, which fills the row's texts and icons. setViewModel sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2 and also invalidates the inner binding. executeBindings takes
 * and clears the flags under the object lock, forwards the profile when either bit is set, and
 * then runs the child's pending bindings. The indicator view is exposed for callers and is not
 * bound here.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralmerio.avnc.BR;
import com.ralmerio.avnc.R;
import com.ralmerio.avnc.model.ServerProfile;
import com.ralmerio.avnc.ui.home.IndicatorView;
import com.google.android.material.card.MaterialCardView;

public class ServerSavedItemBindingImpl extends ServerSavedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the card root, 1 is the included server_item binding, and 2 is the
        // indicator. The include entry places server_item inside the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"server_item"}, new int[]{1}, new int[]{R.layout.server_item});
        sViewsWithIds = new SparseIntArray();
        // The indicator has no bound expression, so it is found by its id and put in slot 2.
        sViewsWithIds.put(R.id.indicator, 2);
    }

    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final ServerItemBinding serverItem;

    /**
     * -1 sets every bit at first; the constructor's call to invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    public ServerSavedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ServerSavedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IndicatorView) bindings[2]
        );
        this.serverItem = (ServerItemBinding) bindings[1];
        // Makes the included row a child of this binding, so that base-class handling of contained
        // bindings reaches it.
        setContainedBinding(this.serverItem);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit 0x2 is set here. The child keeps separate flags, so it is
            // invalidated on its own below.
            mDirtyFlags = 2L;
        }
        serverItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row also counts, so this returns false only when both
        // bindings are settled.
        if (serverItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ServerProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServerProfile ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included row, which would otherwise keep its previous owner.
        serverItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServerProfile viewModel = mViewModel;

        // Mask 0x3 means a new profile or a full refresh. Otherwise the child keeps the profile it
        // already has.
        if ((dirtyFlags & 0x3L) != 0) {
            this.serverItem.setProfile(viewModel);
        }
        // Outside the check, so the child's own pending changes still run when this binding had
        // nothing dirty.
        executeBindingsOn(serverItem);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
