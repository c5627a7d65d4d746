/*
 * Gives typed access to the thirteen child views of the settings layout. Both inflate overloads
 * create the view tree and pass its root to bind. bind finds each child by id in a fixed order and
 * calls the private constructor only when every lookup has succeeded. If any child is absent, bind
 * throws a NullPointerException naming that id, so a returned instance never holds a null field.
 * Each call builds a new object, and nothing is shared between instances.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconHuman;

  @NonNull
  public final ImageView imgLoginRecord;

  @NonNull
  public final ImageView imgPersonal;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgUs;

  @NonNull
  public final ImageView imgVersion;

  @NonNull
  public final RelativeLayout loginRecord;

  @NonNull
  public final RelativeLayout ownerPersonalSelected;

  @NonNull
  public final RelativeLayout ownerUsSelected;

  @NonNull
  public final RelativeLayout ownerUsVersion;

  @NonNull
  public final RelativeLayout transaction;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; it
   * stores the references without further checks.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconHuman,
      @NonNull ImageView imgLoginRecord, @NonNull ImageView imgPersonal,
      @NonNull ImageView imgRecord, @NonNull ImageView imgUs, @NonNull ImageView imgVersion,
      @NonNull RelativeLayout loginRecord, @NonNull RelativeLayout ownerPersonalSelected,
      @NonNull RelativeLayout ownerUsSelected, @NonNull RelativeLayout ownerUsVersion,
      @NonNull RelativeLayout transaction, @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.iconHuman = iconHuman;
    this.imgLoginRecord = imgLoginRecord;
    this.imgPersonal = imgPersonal;
    this.imgRecord = imgRecord;
    this.imgUs = imgUs;
    this.imgVersion = imgVersion;
    this.loginRecord = loginRecord;
    this.ownerPersonalSelected = ownerPersonalSelected;
    this.ownerUsSelected = ownerUsSelected;
    this.ownerUsVersion = ownerUsVersion;
    this.transaction = transaction;
    this.userId = userId;
    this.userName = userName;
  }

  /**
   * Narrows the View declared by ViewBinding to LinearLayout and returns the same root on every
   * call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, and the returned
   * root is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is deferred, so the root still gets layout params from
    // the parent before addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; attachment happens before bind, so a bind failure leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree, not only one from inflate, as long as each id resolves to a
   * descendant of the declared type; a wrong type fails with ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Only the first missing view is reported: if imgRecord and userName were both absent, id
      // would still be R.id.imgRecord when the block breaks, and userName would never be searched.
      id = R.id.icon_human;
      ImageView iconHuman = ViewBindings.findChildViewById(rootView, id);
      if (iconHuman == null) {
        break missingId;
      }

      id = R.id.imgLoginRecord;
      ImageView imgLoginRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginRecord == null) {
        break missingId;
      }

      id = R.id.imgPersonal;
      ImageView imgPersonal = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonal == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.imgUs;
      ImageView imgUs = ViewBindings.findChildViewById(rootView, id);
      if (imgUs == null) {
        break missingId;
      }

      id = R.id.imgVersion;
      ImageView imgVersion = ViewBindings.findChildViewById(rootView, id);
      if (imgVersion == null) {
        break missingId;
      }

      id = R.id.loginRecord;
      RelativeLayout loginRecord = ViewBindings.findChildViewById(rootView, id);
      if (loginRecord == null) {
        break missingId;
      }

      id = R.id.owner_personal_selected;
      RelativeLayout ownerPersonalSelected = ViewBindings.findChildViewById(rootView, id);
      if (ownerPersonalSelected == null) {
        break missingId;
      }

      id = R.id.owner_us_selected;
      RelativeLayout ownerUsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ownerUsSelected == null) {
        break missingId;
      }

      id = R.id.owner_us_version;
      RelativeLayout ownerUsVersion = ViewBindings.findChildViewById(rootView, id);
      if (ownerUsVersion == null) {
        break missingId;
      }

      id = R.id.transaction;
      RelativeLayout transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast requires the layout root
      // itself to be a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, iconHuman, imgLoginRecord,
          imgPersonal, imgRecord, imgUs, imgVersion, loginRecord, ownerPersonalSelected,
          ownerUsSelected, ownerUsVersion, transaction, userId, userName);
    }
    // getResourceName gives package:type/entry, e.g. "com.ixdavo.samkoonyun:id/user_name" for the
    // last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
