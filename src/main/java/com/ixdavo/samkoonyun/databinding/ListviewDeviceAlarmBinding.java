/*
 * Gives typed access to a row layout with a frame container, an icon and two text views. inflate
 * creates the tree and passes its root to bind, which checks the four children in a fixed order
 * and builds the object only when each is present. The first missing child ends binding with a
 * NullPointerException.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class ListviewDeviceAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a FrameLayout, not a Button, so only FrameLayout and View methods are available
   * through this field.
   */
  @NonNull
  public final FrameLayout batchSignoutButton;

  @NonNull
  public final ImageView lvDeviceLeftImg;

  @NonNull
  public final TextView lvDeviceSubtitle;

  @NonNull
  public final TextView lvDeviceTitle;

  /**
   * Private; bind calls it only with four non-null children.
   */
  private ListviewDeviceAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout batchSignoutButton, @NonNull ImageView lvDeviceLeftImg,
      @NonNull TextView lvDeviceSubtitle, @NonNull TextView lvDeviceTitle) {
    this.rootView = rootView;
    this.batchSignoutButton = batchSignoutButton;
    this.lvDeviceLeftImg = lvDeviceLeftImg;
    this.lvDeviceSubtitle = lvDeviceSubtitle;
    this.lvDeviceTitle = lvDeviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listview_device_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDeviceAlarmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a row missing both this frame and lv_device_title reports
      // batch_signout_button.
      id = R.id.batch_signout_button;
      FrameLayout batchSignoutButton = ViewBindings.findChildViewById(rootView, id);
      if (batchSignoutButton == null) {
        break missingId;
      }

      // The lv_device_* ids are shared with other row layouts, but lookups stay inside this
      // rootView, so each layout binds its own copies.
      id = R.id.lv_device_leftImg;
      ImageView lvDeviceLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceLeftImg == null) {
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
      return new ListviewDeviceAlarmBinding((RelativeLayout) rootView, batchSignoutButton,
          lvDeviceLeftImg, lvDeviceSubtitle, lvDeviceTitle);
    }
    // For example, a missing lv_device_title gives "Missing required view with ID:
    // com.ixdavo.samkoonyun:id/lv_device_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
