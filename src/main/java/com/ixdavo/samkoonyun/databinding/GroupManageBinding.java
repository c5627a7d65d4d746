/*
 * Gives typed access to a layout with a name field, an OK button, two text views, a list, a title
 * bar and a switch. inflate creates the tree and hands its root to bind, which checks the seven
 * children in order and builds the object only when all exist. The first missing one ends binding
 * with a NullPointerException naming its id. The root is kept as a plain View, with no cast.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class GroupManageBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind accepts any root type and getRoot exposes
   * only View methods.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText beManagedGroupName;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView groupAddDevice;

  @NonNull
  public final TextView groupDeviceNum;

  @NonNull
  public final ListView manageListView;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final SwitchCompat topGroupSwitch;

  /**
   * Private; bind calls it only after all seven lookups returned non-null views.
   */
  private GroupManageBinding(@NonNull View rootView, @NonNull EditText beManagedGroupName,
      @NonNull Button btnOk, @NonNull TextView groupAddDevice, @NonNull TextView groupDeviceNum,
      @NonNull ListView manageListView, @NonNull CommonTitleBar titlebar,
      @NonNull SwitchCompat topGroupSwitch) {
    this.rootView = rootView;
    this.beManagedGroupName = beManagedGroupName;
    this.btnOk = btnOk;
    this.groupAddDevice = groupAddDevice;
    this.groupDeviceNum = groupDeviceNum;
    this.manageListView = manageListView;
    this.titlebar = titlebar;
    this.topGroupSwitch = topGroupSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent layout params without attaching; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.beManaged_group_name;
      EditText beManagedGroupName = ViewBindings.findChildViewById(rootView, id);
      if (beManagedGroupName == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.group_add_device;
      TextView groupAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (groupAddDevice == null) {
        break missingId;
      }

      id = R.id.group_device_num;
      TextView groupDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceNum == null) {
        break missingId;
      }

      // manage_ListView and titlebar are ids also used by GroupManageAddDeviceBinding, but each
      // lookup is confined to this rootView's tree.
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

      id = R.id.top_group_switch;
      // A SwitchCompat is expected here; a plain Switch under this id would fail the assignment
      // with ClassCastException.
      SwitchCompat topGroupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topGroupSwitch == null) {
        break missingId;
      }

      // No cast is applied, so this succeeds whatever the root's concrete type.
      return new GroupManageBinding(rootView, beManagedGroupName, btnOk, groupAddDevice,
          groupDeviceNum, manageListView, titlebar, topGroupSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with btn_ok absent, id holds R.id.btn_ok and the message ends with that id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
