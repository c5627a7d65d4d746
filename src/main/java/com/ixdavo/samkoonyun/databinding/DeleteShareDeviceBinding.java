/*
 * Inflates the delete_share_device layout and holds its RelativeLayout root, two ImageViews and
 * one TextView. Each inflate overload finishes in bind. bind looks up user_delete, user_image and
 * user_name in that order and throws at the first absent one, so a built holder always has all
 * three fields filled.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DeleteShareDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userDelete;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private DeleteShareDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userDelete, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userDelete = userDelete;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout params; attaching is done below. If attachToParent is
    // true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.delete_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteShareDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each lookup so a break reports the failing view. For example, a layout that
    // has user_delete but lacks user_image fails with user_image named, and user_name is not
    // searched.
    missingId: {
      id = R.id.user_delete;
      ImageView userDelete = ViewBindings.findChildViewById(rootView, id);
      if (userDelete == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // userDelete and userImage are both ImageViews, so swapping them here would compile yet bind
      // each field to the other view.
      return new DeleteShareDeviceBinding((RelativeLayout) rootView, userDelete, userImage,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
