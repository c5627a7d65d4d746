/*
 * Fills a server row from a ServerProfile: the name text, an address text that omits the port when
 * it is 5900, and three icons whose visibility follows the channel type, the password and the
 * view-only setting. setProfile stores the profile, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings swaps the flags out under the object lock, reads the
 * profile values once and writes every view when bit 0x1 or 0x2 is set. No fields are observed, so
 * edits made inside a profile that is already bound reach the views only after setProfile or
 * invalidateAll is called again.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralmerio.avnc.BR;
import com.ralmerio.avnc.model.ServerProfile;
import com.ralmerio.avnc.util.BindingKt;

public class ServerItemBindingImpl extends ServerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes and no views mapped only by id, so all six slots are found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView tunnelIcon;

    private long mDirtyFlags = -1L;

    public ServerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 name, 2 address, 3 password icon, 4 view-only icon, 5 tunnel
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
        );
        this.address.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tunnelIcon = (ImageView) bindings[5];
        this.tunnelIcon.setTag(null);
        this.name.setTag(null);
        this.passwordHintIcon.setTag(null);
        this.viewOnlyHintIcon.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are filled even before any profile is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (BR.profile == variableId) {
            setProfile((ServerProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable ServerProfile Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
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
        // These defaults are used when the profile is null: null strings, false flags and port 0.
        String profileName = null;
        ServerProfile profile = mProfile;
        String profileHost = null;
        boolean profileViewOnly = false;
        boolean profileChannelTypeInt24 = false;
        int profileChannelType = 0;
        int profilePort = 0;
        String profilePassword = null;
        String profileHostProfilePortProfileHost = null;
        boolean profilePortInt5900 = false;
        String profilePortSuffix = null;
        boolean profilePasswordLengthInt0 = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null profile, the name is set to null and every icon gets false. The address
            // becomes "null | 0", because concatenating a null host gives "null" and port 0 is not
            // 5900.
            if (profile != null) {
                // read profile.name
                profileName = profile.getName();
                // read profile.channelType
                profileChannelType = profile.getChannelType();
                // read profile.host
                profileHost = profile.getHost();
                // read profile.port
                profilePort = profile.getPort();
                // read profile.viewOnly
                profileViewOnly = profile.getViewOnly();
                // read profile.password
                profilePassword = profile.getPassword();
            }

            // read profile.channelType == 24
            profileChannelTypeInt24 = (profileChannelType) == (24);
            // read profile.port == 5900
            profilePortInt5900 = (profilePort) == (5900);
            // Bit 0x4 means the port suffix is needed and 0x8 means it is not. Only 0x4 is read
            // below, so for port 5900 the suffix string is never built.
            if ((dirtyFlags & 0x3L) != 0) {
                if (profilePortInt5900) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read !profile.password.empty
            profilePasswordLengthInt0 = ((profilePassword != null) ? profilePassword.length() : 0) != 0;
        }
        // Example: host "pc" with port 5901 gives suffix " | 5901" and address "pc | 5901". Port
        // 5900 skips this and gives just "pc".
        if ((dirtyFlags & 0x4L) != 0) {
            // read " | " + profile.port
            profilePortSuffix = " | " + profilePort;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read profile.host + (profile.port == 5900 ? "" : " | " + profile.port)
            profileHostProfilePortProfileHost = (profileHost) + ((profilePortInt5900) ? ("") : (profilePortSuffix));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.address, profileHostProfilePortProfileHost);
            // Each icon gets a boolean: the tunnel icon gets whether the channel type equals 24,
            // the password icon gets whether the password is non-empty, and the view-only icon
            // gets the viewOnly flag.
            BindingKt.visibilityAdapter(this.tunnelIcon, profileChannelTypeInt24);
            TextViewBindingAdapter.setText(this.name, profileName);
            BindingKt.visibilityAdapter(this.passwordHintIcon, profilePasswordLengthInt0);
            BindingKt.visibilityAdapter(this.viewOnlyHintIcon, profileViewOnly);
        }
    }
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
