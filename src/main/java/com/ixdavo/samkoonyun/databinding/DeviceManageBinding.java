/*
 * Binds the device_manage layout, a LinearLayout root holding an EditText, a CommonTitleBar and a
 * Switch, to three typed fields. Both inflate overloads inflate the layout and pass the root to
 * bind, which looks up each id in turn and throws, naming the first one that is absent.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText beManagedGroupName;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final Switch topGroupSwitch;

  private DeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText beManagedGroupName, @NonNull CommonTitleBar titlebar,
      @NonNull Switch topGroupSwitch) {
    this.rootView = rootView;
    this.beManagedGroupName = beManagedGroupName;
    this.titlebar = titlebar;
    this.topGroupSwitch = topGroupSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root rather than parent. Attaching,
    // when requested, happens right after and requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.beManaged_group_name;
      EditText beManagedGroupName = ViewBindings.findChildViewById(rootView, id);
      if (beManagedGroupName == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // CommonTitleBar comes from an outside widget library; a view with this id but any other
      // class fails the implicit cast with ClassCastException.
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.top_group_switch;
      Switch topGroupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topGroupSwitch == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a LinearLayout.
      return new DeviceManageBinding((LinearLayout) rootView, beManagedGroupName, titlebar,
          topGroupSwitch);
    }
    // If only top_group_switch is missing, the message ends in ":id/top_group_switch", since the
    // two earlier lookups succeeded first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
