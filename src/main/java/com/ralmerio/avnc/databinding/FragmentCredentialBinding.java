/*
 * Exposes typed references to the five views of the fragment_credential layout, plus two nullable
 * Boolean variables, usernameRequired and canRemember. A concrete subclass must turn these
 * variables into view updates through the abstract setters. Callers get an instance through
 * inflate, which builds the layout, or through bind, which wraps an already inflated one; both
 * routes end in ViewDataBinding for R.layout.fragment_credential. The getters only read the
 * protected fields, so they return whatever the subclass setter last stored, and null before any
 * set.
 */
package com.ralmerio.avnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCredentialBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final CheckBox remember;

  @NonNull
  public final AutoCompleteTextView username;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Holds the last value passed to setUsernameRequired and stays null until a caller sets it.
   */
  @Bindable
  protected Boolean mUsernameRequired;

  @Bindable
  protected Boolean mCanRemember;

  protected FragmentCredentialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView password, TextInputLayout passwordLayout, CheckBox remember,
      AutoCompleteTextView username, TextInputLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.remember = remember;
    this.username = username;
    this.usernameLayout = usernameLayout;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setUsernameRequired(@Nullable Boolean usernameRequired);

  @Nullable
  public Boolean getUsernameRequired() {
    return mUsernameRequired;
  }

  public abstract void setCanRemember(@Nullable Boolean canRemember);

  @Nullable
  public Boolean getCanRemember() {
    return mCanRemember;
  }

  /**
   * Fills in the default component and forwards to the four-argument form, so both overloads
   * inflate the same layout.
   */
  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflating the views and creating the binding object are left to ViewDataBinding, keyed
    // by R.layout.fragment_credential.
    return ViewDataBinding.<FragmentCredentialBinding>inflateInternal(inflater, R.layout.fragment_credential, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentCredentialBinding>inflateInternal(inflater, R.layout.fragment_credential, null, false, component);
  }

  @NonNull
  public static FragmentCredentialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCredentialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_credential layout.
    return (FragmentCredentialBinding)bind(component, view, R.layout.fragment_credential);
  }
}
