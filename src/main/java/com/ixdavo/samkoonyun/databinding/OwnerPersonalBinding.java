/*
 * Binds the R.layout.owner_personal tree to typed final fields: a LinearLayout root, a
 * CommonTitleBar, four TextViews and a SwitchCompat. inflate inflates the layout, can attach it to
 * a parent, and passes the root to bind. bind resolves the six children by id in declaration
 * order. It returns a binding only when all six are found, and otherwise throws a
 * NullPointerException that names the first missing id. The binding holds no state beyond these
 * references and reads no view values itself.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class OwnerPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the capitalised name of its layout id, R.id.OwnerPersonalTitlebar, unlike the other
   * fields.
   */
  @NonNull
  public final CommonTitleBar OwnerPersonalTitlebar;

  @NonNull
  public final TextView accountSettings;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView modifyPassword;

  @NonNull
  public final TextView quitYun;

  @NonNull
  public final SwitchCompat switchNotification;

  /**
   * Private, so within this class only bind creates instances, and it passes views already checked
   * for null.
   */
  private OwnerPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBar OwnerPersonalTitlebar, @NonNull TextView accountSettings,
      @NonNull TextView logout, @NonNull TextView modifyPassword, @NonNull TextView quitYun,
      @NonNull SwitchCompat switchNotification) {
    this.rootView = rootView;
    this.OwnerPersonalTitlebar = OwnerPersonalTitlebar;
    this.accountSettings = accountSettings;
    this.logout = logout;
    this.modifyPassword = modifyPassword;
    this.quitYun = quitYun;
    this.switchNotification = switchNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnerPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not added to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnerPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, using the parent only for layout params. Attaching happens in
    // the next step, and only when requested.
    View root = inflater.inflate(R.layout.owner_personal, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerPersonalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the view that was not found. For
    // example, if switchNotification is absent, the five earlier lookups succeed and the exception
    // names R.id.switchNotification.
    missingId: {
      id = R.id.OwnerPersonalTitlebar;
      CommonTitleBar OwnerPersonalTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (OwnerPersonalTitlebar == null) {
        break missingId;
      }

      id = R.id.account_settings;
      TextView accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.modify_password;
      TextView modifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.quitYun;
      TextView quitYun = ViewBindings.findChildViewById(rootView, id);
      if (quitYun == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      // Typed SwitchCompat, so the layout must place a SwitchCompat, or a subclass, under this id.
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all six children
      // are found.
      return new OwnerPersonalBinding((LinearLayout) rootView, OwnerPersonalTitlebar,
          accountSettings, logout, modifyPassword, quitYun, switchNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
