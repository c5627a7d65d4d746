/*
 * Inflates the custom_info_window layout and holds its RelativeLayout root, an ImageView and two
 * TextViews. Both inflate overloads pass the new root to bind. bind searches the three ids in a
 * fixed order and constructs the holder only if all three resolve, throwing NullPointerException
 * otherwise, so no public field is null on an instance.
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

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lvDeviceLeftImg;

  @NonNull
  public final TextView lvDeviceSubtitle;

  @NonNull
  public final TextView lvDeviceTitle;

  private CustomInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lvDeviceLeftImg, @NonNull TextView lvDeviceSubtitle,
      @NonNull TextView lvDeviceTitle) {
    this.rootView = rootView;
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
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and attaching happens below. With
    // attachToParent true and no parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is lv_device_leftImg, lv_device_subtitle, lv_device_title. For example, when the image
    // is found but the subtitle is absent, id still holds R.id.lv_device_subtitle at the break,
    // the title is never searched, and the message names the subtitle.
    missingId: {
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

      // Swapping the two TextView arguments here would compile but bind title and subtitle to each
      // other's views; the root cast throws ClassCastException if it is not a RelativeLayout.
      return new CustomInfoWindowBinding((RelativeLayout) rootView, lvDeviceLeftImg,
          lvDeviceSubtitle, lvDeviceTitle);
    }
    // getResourceName converts the saved id to package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
