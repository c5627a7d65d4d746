/*
 * Gives typed access to a row layout with a left icon, a container, a second image and two text
 * views. bind looks the five children up in a fixed order below the given root and constructs the
 * object only when all exist. Otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class GroupDeviceDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lvDeviceLeftImg;

  /**
   * Bound as a LinearLayout, unlike lvDeviceRightImg3, which is an ImageView.
   */
  @NonNull
  public final LinearLayout lvDeviceRightImg1;

  @NonNull
  public final ImageView lvDeviceRightImg3;

  @NonNull
  public final TextView lvDeviceSubtitle;

  @NonNull
  public final TextView lvDeviceTitle;

  /**
   * Private; only bind calls it, once every argument is known to be non-null.
   */
  private GroupDeviceDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lvDeviceLeftImg, @NonNull LinearLayout lvDeviceRightImg1,
      @NonNull ImageView lvDeviceRightImg3, @NonNull TextView lvDeviceSubtitle,
      @NonNull TextView lvDeviceTitle) {
    this.rootView = rootView;
    this.lvDeviceLeftImg = lvDeviceLeftImg;
    this.lvDeviceRightImg1 = lvDeviceRightImg1;
    this.lvDeviceRightImg3 = lvDeviceRightImg3;
    this.lvDeviceSubtitle = lvDeviceSubtitle;
    this.lvDeviceTitle = lvDeviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.group_device_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDeviceDeleteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // These ids also appear in GroupDeviceAddBinding, but each lookup searches only the tree
      // under rootView, so the two layouts do not interfere.
      id = R.id.lv_device_leftImg;
      ImageView lvDeviceLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceLeftImg == null) {
        break missingId;
      }

      id = R.id.lv_device_rightImg1;
      LinearLayout lvDeviceRightImg1 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg1 == null) {
        break missingId;
      }

      // If lv_device_rightImg3 is missing, the block breaks here and the two text views are never
      // looked up.
      id = R.id.lv_device_rightImg3;
      ImageView lvDeviceRightImg3 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg3 == null) {
        break missingId;
      }

      id = R.id.lv_device_subtitle;
      TextView lvDeviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.lv_device_title;
      TextView lvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceTitle == null) {
        break missingId;
      }

      // Root must be a RelativeLayout for this cast.
      return new GroupDeviceDeleteBinding((RelativeLayout) rootView, lvDeviceLeftImg,
          lvDeviceRightImg1, lvDeviceRightImg3, lvDeviceSubtitle, lvDeviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, so no partly bound object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
