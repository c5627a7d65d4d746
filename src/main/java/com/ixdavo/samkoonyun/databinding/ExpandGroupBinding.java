/*
 * Binds the expand_group layout, a RelativeLayout holding a FrameLayout, an ImageView and four
 * TextViews, to typed public fields. Each inflate overload inflates expand_group and then calls
 * bind, which finds the six views in field order and either returns a binding holding all of them
 * or throws naming the first missing ID. Because bind also accepts a view that was inflated
 * elsewhere, a caller can wrap an existing tree without inflating again.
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

public final class ExpandGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so only FrameLayout and View members are reachable through this field.
   */
  @NonNull
  public final FrameLayout btnManage;

  @NonNull
  public final ImageView groupArray;

  @NonNull
  public final TextView groupDeviceCount;

  @NonNull
  public final TextView groupDeviceManage;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupSelectAll;

  /**
   * Private; bind calls it only once every view has been found, which keeps the non-null
   * annotations true.
   */
  private ExpandGroupBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnManage,
      @NonNull ImageView groupArray, @NonNull TextView groupDeviceCount,
      @NonNull TextView groupDeviceManage, @NonNull TextView groupName,
      @NonNull TextView groupSelectAll) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.groupArray = groupArray;
    this.groupDeviceCount = groupDeviceCount;
    this.groupDeviceManage = groupDeviceManage;
    this.groupName = groupName;
    this.groupSelectAll = groupSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static ExpandGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this row's own root; the optional addView below then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expand_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // btnManage is checked first, so a tree missing it fails with btnManage named even if other
      // views are also absent.
      id = R.id.btnManage;
      FrameLayout btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.group_array;
      // The assignment casts the generic result, so a view with group_array that is not an
      // ImageView fails with ClassCastException rather than the missing-ID exception.
      ImageView groupArray = ViewBindings.findChildViewById(rootView, id);
      if (groupArray == null) {
        break missingId;
      }

      id = R.id.group_deviceCount;
      TextView groupDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceCount == null) {
        break missingId;
      }

      id = R.id.group_deviceManage;
      TextView groupDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceManage == null) {
        break missingId;
      }

      // If group_deviceCount and group_deviceManage exist but group_name does not, id holds
      // R.id.group_name at the break and group_selectAll is never searched.
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_selectAll;
      TextView groupSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectAll == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast requires the bound root to be a
      // RelativeLayout.
      return new ExpandGroupBinding((RelativeLayout) rootView, btnManage, groupArray,
          groupDeviceCount, groupDeviceManage, groupName, groupSelectAll);
    }
    // getResourceName gives the package:type/entry form of id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
