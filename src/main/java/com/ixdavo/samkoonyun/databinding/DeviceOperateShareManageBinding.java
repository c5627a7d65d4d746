/*
 * Binds the device_operate_share_manage layout, a LinearLayout root holding a group name TextView,
 * a ListView and a CommonTitleBar, into one object. inflate creates the view and calls bind, or a
 * caller passes an existing view to bind directly. bind checks the three ids in order and returns
 * an instance only when all are found, so its fields are never null.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DeviceOperateShareManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beManagedGroupName;

  @NonNull
  public final ListView manageListView;

  @NonNull
  public final CommonTitleBar titlebar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DeviceOperateShareManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beManagedGroupName, @NonNull ListView manageListView,
      @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.beManagedGroupName = beManagedGroupName;
    this.manageListView = manageListView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to anything and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from that parent;
    // the addView step below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.device_operate_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateShareManageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks beManaged_group_name, then manage_ListView, then titlebar; when a lookup returns
    // null, break skips the constructor, so id names that view in the exception.
    missingId: {
      id = R.id.beManaged_group_name;
      TextView beManagedGroupName = ViewBindings.findChildViewById(rootView, id);
      if (beManagedGroupName == null) {
        break missingId;
      }

      id = R.id.manage_ListView;
      ListView manageListView = ViewBindings.findChildViewById(rootView, id);
      if (manageListView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // All three views are present here; casting the root throws ClassCastException if the view
      // passed in is not a LinearLayout.
      return new DeviceOperateShareManageBinding((LinearLayout) rootView, beManagedGroupName,
          manageListView, titlebar);
    }
    // Reached only through a break, so id always holds the id of a lookup that failed, never an id
    // that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
