/*
 * Drives the saved-servers screen from a HomeViewModel. It observes the model's serverProfiles
 * LiveData to show either the list or an empty-state text, and wires the add button to the model's
 * onNewProfile. Three dirty bits steer the work: 0x1 when the observed list changes, 0x2 when a
 * new model is set, and 0x4 on a full refresh. executeBindings reads and clears the flags under
 * the object lock, registers the current LiveData in slot 0 and recomputes both visibilities. The
 * click listener is attached only on a full refresh, and clicks arrive at _internalCallbackOnClick
 * with source id 1.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerio.avnc.BR;
import com.ralmerio.avnc.generated.callback.OnClickListener;
import com.ralmerio.avnc.model.ServerProfile;
import com.ralmerio.avnc.util.BindingKt;
import com.ralmerio.avnc.viewmodel.HomeViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class ServerSavedBindingImpl extends ServerSavedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final FloatingActionButton addButton;
    // listeners
    @NonNull
    private final View.OnClickListener clickCallback;

    private long mDirtyFlags = -1L;

    public ServerSavedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root frame, 1 RecyclerView, 2 empty text, 3 add button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServerSavedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observed-field slot, which holds the serverProfiles LiveData.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.addButton = (FloatingActionButton) bindings[3];
        this.addButton.setTag(null);
        this.serversRv.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set, yet it reruns everything: executeBindings tests mask 0x7 for
            // the visibilities and 0x4 for the listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServerProfiles((LiveData<List<ServerProfile>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelServerProfiles(LiveData<List<ServerProfile>> ViewModelServerProfiles, int fieldId) {
        // A change reported for the whole LiveData marks bit 0x1 and returns true, which tells the
        // base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        List<ServerProfile> viewModelServerProfilesGetValue = null;
        boolean viewModelServerProfilesGetValueIsEmpty = false;
        boolean viewModelServerProfilesGetValueIsNotEmpty = false;
        LiveData<List<ServerProfile>> viewModelServerProfiles = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.serverProfiles
                viewModelServerProfiles = viewModel.getServerProfiles();
            }
            // Runs on every pass, so a new model's LiveData replaces the old one in slot 0, and a
            // null model leaves the slot unregistered.
            updateLiveDataRegistration(0, viewModelServerProfiles);

            if (viewModelServerProfiles != null) {
                // read viewModel.serverProfiles.getValue()
                viewModelServerProfilesGetValue = viewModelServerProfiles.getValue();
            }

            // With no model, no LiveData or a null list, isEmpty stays false, so the empty text is
            // hidden and the list is shown.
            if (viewModelServerProfilesGetValue != null) {
                // read viewModel.serverProfiles.getValue().isEmpty()
                viewModelServerProfilesGetValueIsEmpty = viewModelServerProfilesGetValue.isEmpty();
            }

            // read !IS_EMPTY
            viewModelServerProfilesGetValueIsNotEmpty = !viewModelServerProfilesGetValueIsEmpty;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a list of 2 profiles hides the empty text and shows the RecyclerView, while
            // an empty list flips both.
            BindingKt.visibilityAdapter(this.emptyText, viewModelServerProfilesGetValueIsEmpty);
            BindingKt.visibilityAdapter(this.serversRv, viewModelServerProfilesGetValueIsNotEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Needed only on a full refresh, because the callback reads mViewModel at click time
            // rather than holding a model.
            this.addButton.setOnClickListener(this.clickCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeViewModel viewModel = mViewModel;

        // The model is read when the click happens, so a click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onNewProfile();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.serverProfiles
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
