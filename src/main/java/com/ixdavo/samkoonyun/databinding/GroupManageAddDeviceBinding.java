/*
 * Binds a layout holding a list view and a title bar, both required. inflate builds the tree and
 * passes the root to bind, which checks manage_ListView then titlebar and throws a
 * NullPointerException naming whichever is found missing first.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class GroupManageAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView manageListView;

  @NonNull
  public final CommonTitleBar titlebar;

  /**
   * Private; bind passes in references it has already checked for null.
   */
  private GroupManageAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView manageListView, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.manageListView = manageListView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManageAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManageAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only provides layout params; passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_manage_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManageAddDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Listed first, so when both views are missing the error names manage_ListView.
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

      // The cast needs the layout root to be a LinearLayout.
      return new GroupManageAddDeviceBinding((LinearLayout) rootView, manageListView, titlebar);
    }
    // Turns the int id of the failed lookup back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
