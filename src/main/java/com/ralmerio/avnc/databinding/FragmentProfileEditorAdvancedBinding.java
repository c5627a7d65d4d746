/*
 * Holds typed references to the views of the advanced server-profile editor layout, plus two
 * bindable variables: a ServerProfile and a flag saying whether the private key is encrypted. The
 * static inflate overloads build the view tree from R.layout.fragment_profile_editor_advanced and
 * return the binding, while bind wraps a view that is already inflated. Callers first obtain an
 * instance that way, then push values through the abstract setters, which a concrete subclass must
 * implement. The getters only read the protected fields those setters are meant to fill.
 */
package com.ralmerio.avnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;
import com.ralmerio.avnc.model.ServerProfile;
import com.ralmerio.avnc.util.SpinnerEx;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Abstract, so the variable setters have no body here; each view field is final and assigned once
 * in the constructor, so it cannot be swapped after creation.
 */
public abstract class FragmentProfileEditorAdvancedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SpinnerEx gestureStyle;

  @NonNull
  public final TextView gestureStyleLabel;

  @NonNull
  public final EditText host;

  @NonNull
  public final EditText idOnRepeater;

  @NonNull
  public final SeekBar imageQuality;

  @NonNull
  public final TextView imageQualityLabel;

  @NonNull
  public final CheckBox keyCompatMode;

  @NonNull
  public final ImageButton keyCompatModeHelpBtn;

  @NonNull
  public final Button keyImportBtn;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText port;

  @NonNull
  public final CheckBox rawEncoding;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final SpinnerEx security;

  @NonNull
  public final TextView securityLabel;

  @NonNull
  public final RadioGroup sshAuthType;

  @NonNull
  public final RadioButton sshAuthTypeKey;

  @NonNull
  public final RadioButton sshAuthTypePassword;

  @NonNull
  public final EditText sshHost;

  @NonNull
  public final EditText sshKeyPassword;

  @NonNull
  public final EditText sshPassword;

  @NonNull
  public final EditText sshPort;

  @NonNull
  public final EditText sshUsername;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CheckBox useRepeater;

  @NonNull
  public final CheckBox useSshTunnel;

  @NonNull
  public final EditText username;

  @NonNull
  public final CheckBox viewOnly;

  /**
   * Backing field read by getProfile; it may stay null until setProfile runs, which is why the
   * getter is marked nullable.
   */
  @Bindable
  protected ServerProfile mProfile;

  /**
   * Defaults to false until setIsPrivateKeyEncrypted is called, because a Java boolean field
   * starts as false.
   */
  @Bindable
  protected boolean mIsPrivateKeyEncrypted;

  /**
   * Every view is handed in already resolved, so the class never looks views up by id itself.
   */
  protected FragmentProfileEditorAdvancedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, SpinnerEx gestureStyle, TextView gestureStyleLabel,
      EditText host, EditText idOnRepeater, SeekBar imageQuality, TextView imageQualityLabel,
      CheckBox keyCompatMode, ImageButton keyCompatModeHelpBtn, Button keyImportBtn, EditText name,
      EditText password, EditText port, CheckBox rawEncoding, Button saveBtn, SpinnerEx security,
      TextView securityLabel, RadioGroup sshAuthType, RadioButton sshAuthTypeKey,
      RadioButton sshAuthTypePassword, EditText sshHost, EditText sshKeyPassword,
      EditText sshPassword, EditText sshPort, EditText sshUsername, MaterialToolbar toolbar,
      CheckBox useRepeater, CheckBox useSshTunnel, EditText username, CheckBox viewOnly) {
    // The count passed to ViewDataBinding is how many observable local fields the base class
    // tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.gestureStyle = gestureStyle;
    this.gestureStyleLabel = gestureStyleLabel;
    this.host = host;
    this.idOnRepeater = idOnRepeater;
    this.imageQuality = imageQuality;
    this.imageQualityLabel = imageQualityLabel;
    this.keyCompatMode = keyCompatMode;
    this.keyCompatModeHelpBtn = keyCompatModeHelpBtn;
    this.keyImportBtn = keyImportBtn;
    this.name = name;
    this.password = password;
    this.port = port;
    this.rawEncoding = rawEncoding;
    this.saveBtn = saveBtn;
    this.security = security;
    this.securityLabel = securityLabel;
    this.sshAuthType = sshAuthType;
    this.sshAuthTypeKey = sshAuthTypeKey;
    this.sshAuthTypePassword = sshAuthTypePassword;
    this.sshHost = sshHost;
    this.sshKeyPassword = sshKeyPassword;
    this.sshPassword = sshPassword;
    this.sshPort = sshPort;
    this.sshUsername = sshUsername;
    this.toolbar = toolbar;
    this.useRepeater = useRepeater;
    this.useSshTunnel = useSshTunnel;
    this.username = username;
    this.viewOnly = viewOnly;
  }

  /**
   * Accepts null, so a caller can clear the profile; storing it in mProfile is left to the
   * implementing subclass.
   */
  public abstract void setProfile(
      @Nullable ServerProfile profile);

  @Nullable
  public ServerProfile getProfile() {
    return mProfile;
  }

  public abstract void setIsPrivateKeyEncrypted(boolean isPrivateKeyEncrypted);

  public boolean getIsPrivateKeyEncrypted() {
    return mIsPrivateKeyEncrypted;
  }

  /**
   * Passes the default binding component, so callers who need no custom component use this
   * overload.
   */
  @NonNull
  public static FragmentProfileEditorAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditorAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout into root when attachToRoot is true, and returns
    // the matching binding typed as this class.
    return ViewDataBinding.<FragmentProfileEditorAdvancedBinding>inflateInternal(inflater, R.layout.fragment_profile_editor_advanced, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileEditorAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditorAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentProfileEditorAdvancedBinding>inflateInternal(inflater, R.layout.fragment_profile_editor_advanced, null, false, component);
  }

  /**
   * Used when the layout view already exists; the default component is supplied just as in
   * inflate.
   */
  public static FragmentProfileEditorAdvancedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileEditorAdvancedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for this layout id, so the cast restores the
    // specific type; a view inflated from a different layout would not yield this class.
    return (FragmentProfileEditorAdvancedBinding)bind(component, view, R.layout.fragment_profile_editor_advanced);
  }
}
