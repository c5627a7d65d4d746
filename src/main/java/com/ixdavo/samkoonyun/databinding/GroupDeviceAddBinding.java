/*
 * Gives typed access to a row layout with a checkbox, an icon, a container and two text views.
 * Inflating runs bind, which checks all five children in a fixed order and builds the object only
 * when every one exists. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class GroupDeviceAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final ImageView lvDeviceLeftImg;

  /**
   * Bound as a LinearLayout, not an image view, so callers must use container methods on it.
   */
  @NonNull
  public final LinearLayout lvDeviceRightImg1;

  @NonNull
  public final TextView lvDeviceSubtitle;

  @NonNull
  public final TextView lvDeviceTitle;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private GroupDeviceAddBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox1,
      @NonNull ImageView lvDeviceLeftImg, @NonNull LinearLayout lvDeviceRightImg1,
      @NonNull TextView lvDeviceSubtitle, @NonNull TextView lvDeviceTitle) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.lvDeviceLeftImg = lvDeviceLeftImg;
    this.lvDeviceRightImg1 = lvDeviceRightImg1;
    this.lvDeviceSubtitle = lvDeviceSubtitle;
    this.lvDeviceTitle = lvDeviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a caller supply a parent for layout params yet keep the root unattached;
    // with true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.group_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDeviceAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The check order decides what is reported: if checkbox1 and lv_device_title were both
      // missing, the exception would name checkbox1.
      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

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

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new GroupDeviceAddBinding((RelativeLayout) rootView, checkbox1, lvDeviceLeftImg,
          lvDeviceRightImg1, lvDeviceSubtitle, lvDeviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
