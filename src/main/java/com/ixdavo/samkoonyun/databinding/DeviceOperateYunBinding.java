/*
 * Binds the device_operate_yun layout, a RelativeLayout root holding a FrameLayout container and a
 * loading indicator, into one object. The inflate overloads create the view and pass it to bind.
 * bind looks up the two child ids in order, reuses the root as yunRoot, and throws naming the
 * first absent id.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class DeviceOperateYunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  /**
   * The same view as rootView; bind takes it from the root, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout yunRoot;

  /**
   * Private, so only bind builds instances; the first and last arguments are the same object.
   */
  private DeviceOperateYunBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull RelativeLayout yunRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingIndicator = loadingIndicator;
    this.yunRoot = yunRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateYunBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateYunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; the addView step below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_operate_yun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateYunBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks fragment_container before loadingIndicator; if both are absent, the message names
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root's own id is served by the root itself, so no lookup is made; a root of any type
      // other than RelativeLayout throws ClassCastException.
      RelativeLayout yunRoot = (RelativeLayout) rootView;

      return new DeviceOperateYunBinding((RelativeLayout) rootView, fragmentContainer,
          loadingIndicator, yunRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
