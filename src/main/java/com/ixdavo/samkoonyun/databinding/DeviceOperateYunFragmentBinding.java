/*
 * Binds the device_operate_yun_fragment layout, a RelativeLayout root holding a scene background
 * ImageView, into one object. inflate creates the view and calls bind. bind finds the single child
 * id, reuses the root as yunRoot, and throws if the child is absent.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DeviceOperateYunFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sceneBackground;

  /**
   * The same view as rootView, taken from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout yunRoot;

  /**
   * Only bind calls this; rootView and yunRoot receive the same view.
   */
  private DeviceOperateYunFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sceneBackground, @NonNull RelativeLayout yunRoot) {
    this.rootView = rootView;
    this.sceneBackground = sceneBackground;
    this.yunRoot = yunRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateYunFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateYunFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_operate_yun_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateYunFragmentBinding bind(@NonNull View rootView) {
    // With a single lookup, the block below can exit early only for sceneBackground, so that is
    // the only id that can reach the exception.
    int id;
    missingId: {
      id = R.id.sceneBackground;
      ImageView sceneBackground = ViewBindings.findChildViewById(rootView, id);
      if (sceneBackground == null) {
        break missingId;
      }

      // The root has no lookup; a root that is not a RelativeLayout throws ClassCastException here
      // instead of the missing-view exception.
      RelativeLayout yunRoot = (RelativeLayout) rootView;

      return new DeviceOperateYunFragmentBinding((RelativeLayout) rootView, sceneBackground,
          yunRoot);
    }
    // Turns the id of sceneBackground into its resource name for the message, the only missing
    // view this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
