/*
 * Inflates or wraps the R.layout.listview_devices view tree and holds its RelativeLayout root and
 * nine child views as final fields that callers can read. An instance comes from inflate, which
 * inflates the layout and passes the root to bind, or from calling bind directly on a view tree
 * that already exists. bind looks up each child by id in a fixed order. It either returns a
 * binding with every field filled or throws, so no field of a returned instance is null. After
 * construction the object holds only these references and does no further lookups.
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

public final class ListviewDevicesBinding implements ViewBinding {
  /**
   * Reached through getRoot. It is typed RelativeLayout because bind casts the supplied root to
   * that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final LinearLayout imgDevice;

  @NonNull
  public final TextView lvDeviceAlarmCount;

  @NonNull
  public final ImageView lvDeviceLeftImg;

  @NonNull
  public final ImageView lvDeviceRightImg1;

  @NonNull
  public final ImageView lvDeviceRightImg2;

  @NonNull
  public final ImageView lvDeviceRightImg3;

  @NonNull
  public final TextView lvDeviceSubtitle;

  @NonNull
  public final TextView lvDeviceTitle;

  /**
   * Private, so within this class only bind creates instances, and it passes only views it has
   * already checked for null.
   */
  private ListviewDevicesBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox1,
      @NonNull LinearLayout imgDevice, @NonNull TextView lvDeviceAlarmCount,
      @NonNull ImageView lvDeviceLeftImg, @NonNull ImageView lvDeviceRightImg1,
      @NonNull ImageView lvDeviceRightImg2, @NonNull ImageView lvDeviceRightImg3,
      @NonNull TextView lvDeviceSubtitle, @NonNull TextView lvDeviceTitle) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.imgDevice = imgDevice;
    this.lvDeviceAlarmCount = lvDeviceAlarmCount;
    this.lvDeviceLeftImg = lvDeviceLeftImg;
    this.lvDeviceRightImg1 = lvDeviceRightImg1;
    this.lvDeviceRightImg2 = lvDeviceRightImg2;
    this.lvDeviceRightImg3 = lvDeviceRightImg3;
    this.lvDeviceSubtitle = lvDeviceSubtitle;
    this.lvDeviceTitle = lvDeviceTitle;
  }

  /**
   * Returns the stored root itself, not a copy, so changes made through it affect the displayed
   * row.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false, so the inflater can build layout params for that parent
    // without adding the view. Attaching is done separately in the next step.
    View root = inflater.inflate(R.layout.listview_devices, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and the block is left
    // early, id still holds the view that was missing, and the code after the block reads it.
    missingId: {
      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.imgDevice;
      LinearLayout imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.lv_device_alarmCount;
      TextView lvDeviceAlarmCount = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceAlarmCount == null) {
        break missingId;
      }

      id = R.id.lv_device_leftImg;
      ImageView lvDeviceLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceLeftImg == null) {
        break missingId;
      }

      id = R.id.lv_device_rightImg1;
      ImageView lvDeviceRightImg1 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg1 == null) {
        break missingId;
      }

      id = R.id.lv_device_rightImg2;
      ImageView lvDeviceRightImg2 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg2 == null) {
        break missingId;
      }

      id = R.id.lv_device_rightImg3;
      ImageView lvDeviceRightImg3 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg3 == null) {
        break missingId;
      }

      // Example: if the layout has no lv_device_subtitle, the seven lookups above succeed, id is
      // set to R.id.lv_device_subtitle here, the lookup yields null, and the exception below names
      // that id. Only the first missing view in this order is ever reported.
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

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when every child id was found.
      return new ListviewDevicesBinding((RelativeLayout) rootView, checkbox1, imgDevice,
          lvDeviceAlarmCount, lvDeviceLeftImg, lvDeviceRightImg1, lvDeviceRightImg2,
          lvDeviceRightImg3, lvDeviceSubtitle, lvDeviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the full resource name, e.g.
    // "com.ixdavo.samkoonyun:id/lv_device_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
