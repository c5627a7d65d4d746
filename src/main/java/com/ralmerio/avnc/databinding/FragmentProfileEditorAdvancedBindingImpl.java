/*
 * Binds the advanced server-profile editor layout to a ServerProfile and a private-key-encrypted
 * flag, copying profile values into the form views and copying user edits back into the profile.
 * Setters and view listeners record what changed as bits in a shared dirty mask and request a
 * rebind, and executeBindings later takes and clears that mask under the object lock and updates
 * only the view groups whose bits are set. Text, slider and checkbox listeners write straight into
 * the current profile. The repeater, SSH tunnel and SSH auth-type toggles write nothing to the
 * profile and only mark their bit, so the next executeBindings reads their checked state from the
 * views themselves. A full invalidation, which the constructor triggers, refreshes every group and
 * attaches all listeners, and an extra checked-change callback on the raw-encoding box enables or
 * disables the image-quality slider at once.
 */
package com.ralmerio.avnc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmerio.avnc.BR;
import com.ralmerio.avnc.R;

/**
 * Implements OnCheckedChangeListener.Listener so that mCallback1, built in the constructor with
 * source id 1, can forward raw-encoding toggles back into this object through
 * _internalCallbackOnCheckedChanged.
 */
public class FragmentProfileEditorAdvancedBindingImpl
        extends FragmentProfileEditorAdvancedBinding
        implements com.ralmerio.avnc.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Stays null, which tells mapBindings that no other layouts are included inside this one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array handed to the private constructor; slots
     * 18 to 31 hold views fetched by id, while slots 0 to 17 hold the views that take part in
     * binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must agree with the indexes read in the private constructor; the
        // array has 32 slots, 0 to 31, to cover both groups.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.save_btn, 20);
        sViewsWithIds.put(R.id.use_repeater, 21);
        sViewsWithIds.put(R.id.key_compat_mode_help_btn, 22);
        sViewsWithIds.put(R.id.image_quality_label, 23);
        sViewsWithIds.put(R.id.gesture_style_label, 24);
        sViewsWithIds.put(R.id.gesture_style, 25);
        sViewsWithIds.put(R.id.security_label, 26);
        sViewsWithIds.put(R.id.security, 27);
        sViewsWithIds.put(R.id.use_ssh_tunnel, 28);
        sViewsWithIds.put(R.id.ssh_auth_type, 29);
        sViewsWithIds.put(R.id.ssh_auth_type_key, 30);
        sViewsWithIds.put(R.id.ssh_auth_type_password, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The view at slot 11; the 0x60 branch of executeBindings passes it to visibilityAdapter
     * together with the useSshTunnel checked state.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    // bindings
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Runs when the host text changes: it reads the text as a String and stores it with setHost
     * only if a profile is bound, so edits made while mProfile is null are dropped.
     */
    private androidx.databinding.InverseBindingListener hostandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getHost()
            //         is profile.setHost((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(host);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;
            // profile != null
            profileJavaLangObjectNull = (profile) != (null);

            // if
            if (profileJavaLangObjectNull) {
                // Uses the local copy of mProfile read above, so a setProfile call between the
                // null check and this write cannot make the write hit a null reference.
                profile.setHost(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads the SeekBar progress as an int and stores it unchanged as the image quality, with no
     * scaling between slider position and profile value.
     */
    private androidx.databinding.InverseBindingListener imageQualityandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.imageQuality
            //         is profile.setImageQuality((int) callbackArg_0)
            int callbackArg_0 = imageQuality.getProgress();
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                // Only the profile is updated; the slider position itself is what the user set, so
                // nothing is marked dirty and no rebind is requested.
                profile.setImageQuality(((int) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the key-compat checkbox state into the profile whenever it is toggled.
     */
    private androidx.databinding.InverseBindingListener keyCompatModeandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.keyCompatMode
            //         is profile.setKeyCompatMode((boolean) callbackArg_0)
            boolean callbackArg_0 = keyCompatMode.isChecked();
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setKeyCompatMode(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Same read-check-write pattern as the host listener, for the profile name.
     */
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getName()
            //         is profile.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;
            // profile != null
            boolean profileJavaLangObjectNull = false;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the host listener, for the password text.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getPassword()
            //         is profile.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;
            // profile != null
            boolean profileJavaLangObjectNull = false;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Turns the port text into an int through parse, which is handed both the text and the
     * profile's current port; for example typing 5901 over a stored 5900 calls parse with "5901"
     * and 5900.
     */
    private androidx.databinding.InverseBindingListener portandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getPort()
            //         is profile.setPort((int) parse(callbackArg_0, profile.getPort()))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(port);
            // localize variables for thread safety
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;
            // profile != null
            boolean profileJavaLangObjectNull = false;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                // getPort is read before setPort runs, so the value passed to parse is the port as
                // it stood before this edit.
                profile.setPort(((int) (parse(callbackArg_0, profile.getPort()))));
            }
        }
    };
    /**
     * Stores only the raw-encoding flag; enabling or disabling the image-quality slider is done
     * separately by mCallback1, which is attached to the same checkbox.
     */
    private androidx.databinding.InverseBindingListener rawEncodingandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.rawEncoding
            //         is profile.setUseRawEncoding((boolean) callbackArg_0)
            boolean callbackArg_0 = rawEncoding.isChecked();
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setUseRawEncoding(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Marks bit 0x4 and rebinds without touching the profile; the auth type lives only in the
     * radio buttons, so executeBindings re-reads sshAuthTypeKey.isChecked() to drive the key
     * import button and the key password field.
     */
    private androidx.databinding.InverseBindingListener sshAuthTypeKeyandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // sshAuthTypeKey changed, rebind the views depending on it
            synchronized(FragmentProfileEditorAdvancedBindingImpl.this) {
                // The object lock keeps this read-modify-write from losing bits set by setters or
                // from racing with executeBindings taking and clearing the mask.
                mDirtyFlags |= 0x4L;
            }
            // Called after the lock is released, so the rebind request never runs while this
            // object is held.
            requestRebind();
        }
    };
    /**
     * Marks bit 0x8, which feeds only the sshPassword field's visibility in executeBindings.
     */
    private androidx.databinding.InverseBindingListener sshAuthTypePasswordandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // sshAuthTypePassword changed, rebind the views depending on it
            synchronized(FragmentProfileEditorAdvancedBindingImpl.this) {
                mDirtyFlags |= 0x8L;
            }
            requestRebind();
        }
    };
    /**
     * Same pattern as the host listener, for the SSH host text.
     */
    private androidx.databinding.InverseBindingListener sshHostandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getSshHost()
            //         is profile.setSshHost((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshHost);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setSshHost(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the host listener, for the SSH private key password text.
     */
    private androidx.databinding.InverseBindingListener sshKeyPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getSshPrivateKeyPassword()
            //         is profile.setSshPrivateKeyPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshKeyPassword);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setSshPrivateKeyPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the host listener, for the SSH password text.
     */
    private androidx.databinding.InverseBindingListener sshPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getSshPassword()
            //         is profile.setSshPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshPassword);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setSshPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same approach as the port listener, but parse is given the current SSH port, read before
     * setSshPort runs.
     */
    private androidx.databinding.InverseBindingListener sshPortandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getSshPort()
            //         is profile.setSshPort((int) parse(callbackArg_0, profile.getSshPort()))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshPort);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setSshPort(((int) (parse(callbackArg_0, profile.getSshPort()))));
            }
        }
    };
    /**
     * Same pattern as the host listener, for the SSH username text.
     */
    private androidx.databinding.InverseBindingListener sshUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getSshUsername()
            //         is profile.setSshUsername((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshUsername);
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setSshUsername(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Marks bit 0x10 and rebinds; the repeater state is not kept in the profile here, and the next
     * pass uses it to pick the host icon and hint and to feed idOnRepeater.
     */
    private androidx.databinding.InverseBindingListener useRepeaterandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // useRepeater changed, rebind the views depending on it
            synchronized(FragmentProfileEditorAdvancedBindingImpl.this) {
                mDirtyFlags |= 0x10L;
            }
            requestRebind();
        }
    };
    /**
     * Marks bit 0x20 and rebinds; the next pass reads useSshTunnel.isChecked() and passes it for
     * the view at slot 11.
     */
    private androidx.databinding.InverseBindingListener useSshTunnelandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // useSshTunnel changed, rebind the views depending on it
            synchronized(FragmentProfileEditorAdvancedBindingImpl.this) {
                mDirtyFlags |= 0x20L;
            }
            requestRebind();
        }
    };
    /**
     * Same pattern as the host listener, for the username text.
     */
    private androidx.databinding.InverseBindingListener usernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getUsername()
            //         is profile.setUsername((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(username);
            // localize variables for thread safety
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;
            // profile != null
            boolean profileJavaLangObjectNull = false;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setUsername(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the view-only checkbox state into the profile whenever it is toggled.
     */
    private androidx.databinding.InverseBindingListener viewOnlyandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.viewOnly
            //         is profile.setViewOnly((boolean) callbackArg_0)
            boolean callbackArg_0 = viewOnly.isChecked();
            // localize variables for thread safety
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.ralmerio.avnc.model.ServerProfile profile = mProfile;

            profileJavaLangObjectNull = (profile) != (null);
            // if
            if (profileJavaLangObjectNull) {
                profile.setViewOnly(((boolean) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: collects the layout's views into a 32-slot array, using sIncludes and
     * sViewsWithIds to tell mapBindings what to look for, then hands the array to the private
     * constructor.
     */
    public FragmentProfileEditorAdvancedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditorAdvancedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the number of observed local fields, which is why onFieldChange has nothing
        // to react to; each cast fixes which slot a view comes from, so moving a view to another
        // slot means changing the index here and in sViewsWithIds together.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (com.ralmerio.avnc.util.SpinnerEx) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.Button) bindings[16]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.Button) bindings[20]
            , (com.ralmerio.avnc.util.SpinnerEx) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RadioGroup) bindings[29]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[19]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.EditText) bindings[9]
            , (android.widget.CheckBox) bindings[5]
            );
        // Clears the tag on each bound view once it has been collected, so the markers used to
        // locate bound views do not stay on them.
        this.host.setTag(null);
        this.idOnRepeater.setTag(null);
        this.imageQuality.setTag(null);
        this.keyCompatMode.setTag(null);
        this.keyImportBtn.setTag(null);
        // The root LinearLayout and the slot 11 layout are kept only in this class; the base
        // constructor does not receive them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.name.setTag(null);
        this.password.setTag(null);
        this.port.setTag(null);
        this.rawEncoding.setTag(null);
        this.sshHost.setTag(null);
        this.sshKeyPassword.setTag(null);
        this.sshPassword.setTag(null);
        this.sshPort.setTag(null);
        this.sshUsername.setTag(null);
        this.username.setTag(null);
        this.viewOnly.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralmerio.avnc.generated.callback.OnCheckedChangeListener(this, 1);
        // Schedules the first full pass; mDirtyFlags starts as all ones, but invalidateAll
        // replaces it with 0x40, and every mask tested in executeBindings contains 0x40, so the
        // first pass fills every view and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x40 already covers every branch mask (0x41, 0x44,
                // 0x46, 0x48, 0x50, 0x60), so any bits set earlier would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter or listener whose rebind
            // has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only for an unknown id, so callers can tell whether the
        // variable belongs to this layout.
        boolean variableSet = true;
        if (BR.profile == variableId) {
            setProfile((com.ralmerio.avnc.model.ServerProfile) variable);
        }
        else if (BR.isPrivateKeyEncrypted == variableId) {
            // The Object is unboxed to boolean, so callers must pass a Boolean for this id.
            setIsPrivateKeyEncrypted((boolean) variable);
        }
        else {
            // Ids other than profile and isPrivateKeyEncrypted are ignored and leave the dirty
            // mask untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.ralmerio.avnc.model.ServerProfile Profile) {
        // The field is set before the bit so the rebind requested below reads the new profile.
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 drives the 0x41 branch, which copies every profile field into the form.
            mDirtyFlags |= 0x1L;
        }
        // Reports that the profile variable itself was replaced; changes made later inside the
        // same profile object are not observed by this binding.
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setIsPrivateKeyEncrypted(boolean IsPrivateKeyEncrypted) {
        // The field is set before bit 0x2 so the rebind reads the new flag.
        this.mIsPrivateKeyEncrypted = IsPrivateKeyEncrypted;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x46 branch, which decides what the key password field
            // receives for visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPrivateKeyEncrypted);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to handle;
        // profile edits made outside this binding appear only after setProfile or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Starts at zero and is replaced by the snapshot taken under the lock below.
        long dirtyFlags = 0;
        // Snapshots and clears the mask in one locked step, so a change arriving while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals so the whole pass works from one profile and one
        // flag even if a setter runs meanwhile.
        com.ralmerio.avnc.model.ServerProfile profile = mProfile;
        boolean isPrivateKeyEncrypted = mIsPrivateKeyEncrypted;
        // These defaults are what the views receive whenever a branch skips its reads, most
        // visibly when the profile is null.
        java.lang.String profileGetSshPassword = null;
        boolean profileGetViewOnly = false;
        java.lang.String profileGetUsername = null;
        int sshPortInt = 0;
        java.lang.String profileGetSshUsername = null;
        java.lang.String portJavaLangString = null;
        java.lang.String profileGetHost = null;
        boolean profileGetUseRawEncoding = false;
        int profileGetPort = 0;
        int profileGetImageQuality = 0;
        boolean imageQualityEnabled = false;
        boolean useRepeaterIsChecked = false;
        java.lang.String profileGetName = null;
        java.lang.String profileGetSshPrivateKey = null;
        boolean profileGetKeyCompatMode = false;
        java.lang.String profileGetSshPrivateKeyPassword = null;
        java.lang.String profileGetPassword = null;
        java.lang.String keyImportBtnTitle = null;
        android.graphics.drawable.Drawable hostDrawableStart = null;
        java.lang.String hostHint = null;
        java.lang.String profileGetSshHost = null;
        java.lang.String sshPortJavaLangString = null;
        boolean useSshTunnelIsChecked = false;
        boolean sshAuthTypeKeyIsChecked = false;
        boolean sshAuthTypePasswordIsChecked = false;
        boolean sshKeyPasswordVisible = false;
        boolean profileGetSshPrivateKeyIsEmpty = false;

        // Bits 0x2, 0x4 and 0x40 all need the key radio's state, so it is read first; later
        // branches reuse it for the import button and the key password visibility.
        if ((dirtyFlags & 0x46L) != 0) {

            // read sshAuthTypeKey.isChecked()
            sshAuthTypeKeyIsChecked = sshAuthTypeKey.isChecked();

            if (sshAuthTypeKeyIsChecked) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // Runs when the profile was replaced or on full invalidation. With a null profile every
        // local keeps its default, so the text fields get null, port and SSH port become "0", the
        // boxes are unchecked, the slider gets 0 and is enabled.
        if ((dirtyFlags & 0x41L) != 0) {

                // All fifteen getters are read together, so one profile change refreshes every
                // field in the form.
                if (profile != null) {
                    // read profile.getSshPassword()
                    profileGetSshPassword = profile.getSshPassword();
                    // read profile.getHost()
                    profileGetHost = profile.getHost();
                    // read profile.getPort()
                    profileGetPort = profile.getPort();
                    // read profile.getImageQuality()
                    profileGetImageQuality = profile.getImageQuality();
                    // read profile.getUseRawEncoding()
                    profileGetUseRawEncoding = profile.getUseRawEncoding();
                    // read profile.getKeyCompatMode()
                    profileGetKeyCompatMode = profile.getKeyCompatMode();
                    // read profile.getName()
                    profileGetName = profile.getName();
                    // read profile.getSshPrivateKeyPassword()
                    profileGetSshPrivateKeyPassword = profile.getSshPrivateKeyPassword();
                    // read profile.getPassword()
                    profileGetPassword = profile.getPassword();
                    // read profile.getSshUsername()
                    profileGetSshUsername = profile.getSshUsername();
                    // read profile.getSshPrivateKey()
                    profileGetSshPrivateKey = profile.getSshPrivateKey();
                    // read profile.getSshHost()
                    profileGetSshHost = profile.getSshHost();
                    // read profile.getUsername()
                    profileGetUsername = profile.getUsername();
                    // read profile.getSshPort()
                    sshPortInt = profile.getSshPort();
                    // read profile.getViewOnly()
                    profileGetViewOnly = profile.getViewOnly();
                }


                // read profile.getPort() + ""
                portJavaLangString = (profileGetPort) + ("");
                // read !profile.getUseRawEncoding()
                imageQualityEnabled = !profileGetUseRawEncoding;
                // read profile.getSshPort() + ""
                sshPortJavaLangString = (sshPortInt) + ("");


                // read profile.getSshPrivateKey().isEmpty()
                if (profileGetSshPrivateKey != null) {
                    // A null key leaves isEmpty false, so the button gets title_change; only an
                    // empty string gives title_import. For example "" shows import, and any
                    // non-empty key shows change.
                    profileGetSshPrivateKeyIsEmpty = profileGetSshPrivateKey.isEmpty();
                }

                if(profileGetSshPrivateKeyIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }


                // read profile.getSshPrivateKey().isEmpty() ? R.string.title_import : R.string.title_change
                keyImportBtnTitle = profileGetSshPrivateKeyIsEmpty ? keyImportBtn.getResources().getString(R.string.title_import) : keyImportBtn.getResources().getString(R.string.title_change);
        }
        // Bits 0x8 and 0x40 need the password radio's state, which feeds only the sshPassword
        // field.
        if ((dirtyFlags & 0x48L) != 0) {

            // read sshAuthTypePassword.isChecked()
            sshAuthTypePasswordIsChecked = sshAuthTypePassword.isChecked();
        }
        // The repeater checkbox picks both the host field's start icon and its hint: checked gives
        // ic_swap with hint_repeater_host, unchecked gives ic_computer with hint_host.
        if ((dirtyFlags & 0x50L) != 0) {

            // read useRepeater.isChecked()
            useRepeaterIsChecked = useRepeater.isChecked();

            if(useRepeaterIsChecked) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
            }


            // read useRepeater.isChecked() ? R.drawable.ic_swap : R.drawable.ic_computer
            hostDrawableStart = useRepeaterIsChecked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(host.getContext(), R.drawable.ic_swap) : androidx.appcompat.content.res.AppCompatResources.getDrawable(host.getContext(), R.drawable.ic_computer);
            // read useRepeater.isChecked() ? R.string.hint_repeater_host : R.string.hint_host
            hostHint = host.getResources().getString(useRepeaterIsChecked ? R.string.hint_repeater_host : R.string.hint_host);
        }
        // Bits 0x20 and 0x40 need the tunnel checkbox state, used only for the view at slot 11.
        if ((dirtyFlags & 0x60L) != 0) {

            // read useSshTunnel.isChecked()
            useSshTunnelIsChecked = useSshTunnel.isChecked();
        }
        // The key password field is given true only when key auth is selected and the key is
        // flagged encrypted; with password auth it gets false whatever isPrivateKeyEncrypted says.
        if ((dirtyFlags & 0x46L) != 0) {

            // read sshAuthTypeKey.isChecked() ? isPrivateKeyEncrypted : false
            sshKeyPasswordVisible = sshAuthTypeKeyIsChecked ? isPrivateKeyEncrypted : false;
        }

        // View writes start here, after every value has been computed, using the same bit groups
        // as the reads above.
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.host, hostDrawableStart);
            this.host.setHint(hostHint);
            // idOnRepeater follows the repeater checkbox directly, so it updates together with the
            // host icon and hint.
            com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.idOnRepeater, useRepeaterIsChecked);
        }
        // On a full pass these writes come before the 0x40 block attaches the text watchers and
        // checked listeners, so the very first profile load does not run back through the inverse
        // listeners.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.host, profileGetHost);
            // The slider is enabled only when raw encoding is off, the same rule mCallback1
            // applies when the box is toggled live.
            this.imageQuality.setEnabled(imageQualityEnabled);
            // Progress comes straight from the profile's image quality, mirroring the listener
            // that writes it back unchanged.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.imageQuality, profileGetImageQuality);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.keyCompatMode, profileGetKeyCompatMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyImportBtn, keyImportBtnTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, profileGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, profileGetPassword);
            // Port and SSH port are shown as their decimal text, for example 5900 becomes "5900".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.port, portJavaLangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rawEncoding, profileGetUseRawEncoding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshHost, profileGetSshHost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshKeyPassword, profileGetSshPrivateKeyPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshPassword, profileGetSshPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshPort, sshPortJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshUsername, profileGetSshUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, profileGetUsername);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.viewOnly, profileGetViewOnly);
        }
        // Listeners and the fixed SSH hints are set only on full invalidation; passes triggered by
        // data or toggle bits alone skip this block.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.host, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hostandroidTextAttrChanged);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.imageQuality, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, imageQualityandroidProgressAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.keyCompatMode, (android.widget.CompoundButton.OnCheckedChangeListener)null, keyCompatModeandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.port, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, portandroidTextAttrChanged);
            // rawEncoding gets mCallback1 as its plain checked-change listener next to the inverse
            // listener, so one toggle both updates the profile and enables or disables the slider
            // immediately.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rawEncoding, mCallback1, rawEncodingandroidCheckedAttrChanged);
            // The auth-type radios get only their dirty-marking listeners; their state is never
            // written into the profile here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sshAuthTypeKey, (android.widget.CompoundButton.OnCheckedChangeListener)null, sshAuthTypeKeyandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sshAuthTypePassword, (android.widget.CompoundButton.OnCheckedChangeListener)null, sshAuthTypePasswordandroidCheckedAttrChanged);

            // The SSH host hint is the plain hint_host string with "SSH " in front.
            this.sshHost.setHint(("SSH ")+(this.sshHost.getResources().getString(R.string.hint_host)));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshHost, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshHostandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshKeyPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshKeyPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshPasswordandroidTextAttrChanged);

            // The SSH port hint is built the same way from hint_port.
            this.sshPort.setHint(("SSH ")+(this.sshPort.getResources().getString(R.string.hint_port)));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshPort, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshPortandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshUsernameandroidTextAttrChanged);
            // The repeater and tunnel boxes also get only dirty-marking listeners, which is how
            // their toggles reach the 0x50 and 0x60 branches.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.useRepeater, (android.widget.CompoundButton.OnCheckedChangeListener)null, useRepeaterandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.useSshTunnel, (android.widget.CompoundButton.OnCheckedChangeListener)null, useSshTunnelandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.username, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.viewOnly, (android.widget.CompoundButton.OnCheckedChangeListener)null, viewOnlyandroidCheckedAttrChanged);
        }
        // The import button depends only on the key radio's state; bits 0x2 and 0x8 do not change
        // what it receives.
        if ((dirtyFlags & 0x44L) != 0) {

            com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.keyImportBtn, sshAuthTypeKeyIsChecked);
        }
        // Runs for bits 0x20 and 0x40 and passes the tunnel checkbox state for the view at slot
        // 11.
        if ((dirtyFlags & 0x60L) != 0) {

            com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.mboundView11, useSshTunnelIsChecked);
        }
        // Uses the value combined from the key radio and the encrypted flag, so either changing
        // reruns this write.
        if ((dirtyFlags & 0x46L) != 0) {

            com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.sshKeyPassword, sshKeyPasswordVisible);
        }
        // The SSH password field follows the password radio alone.
        if ((dirtyFlags & 0x48L) != 0) {

            com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.sshPassword, sshAuthTypePasswordIsChecked);
        }
    }

    /**
     * Called by mCallback1 with the new checked state; sourceId is not examined, and the profile
     * is left alone because the inverse listener already writes the raw-encoding flag.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // image quality is only adjustable when raw encoding is off
        if (imageQuality != null) {
            // A checked raw-encoding box disables the slider and an unchecked one enables it,
            // without waiting for a rebind.
            imageQuality.setEnabled(!callbackArg_1);
        }
    }
}
