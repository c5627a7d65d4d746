/*
 * Binds the R.layout.listview_historydata tree to typed final fields: a LinearLayout root, four
 * TextViews and four nested LinearLayouts. inflate inflates the layout, can attach it to a parent,
 * and passes the root to bind. bind resolves all eight children by id in declaration order. It
 * returns a binding only when every child is present, and otherwise throws a NullPointerException
 * that names the first missing id. data2 and data3 each come with a separate layout field,
 * data2Layout and data3Layout, and both the text and its layout must exist for bind to succeed.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class ListviewHistorydataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView data1;

  @NonNull
  public final TextView data2;

  @NonNull
  public final LinearLayout data2Layout;

  @NonNull
  public final TextView data3;

  @NonNull
  public final LinearLayout data3Layout;

  @NonNull
  public final TextView dataTime;

  @NonNull
  public final LinearLayout getLeftView;

  @NonNull
  public final LinearLayout getRightView;

  /**
   * Private, so within this class only bind creates instances, and it passes views already checked
   * for null.
   */
  private ListviewHistorydataBinding(@NonNull LinearLayout rootView, @NonNull TextView data1,
      @NonNull TextView data2, @NonNull LinearLayout data2Layout, @NonNull TextView data3,
      @NonNull LinearLayout data3Layout, @NonNull TextView dataTime,
      @NonNull LinearLayout getLeftView, @NonNull LinearLayout getRightView) {
    this.rootView = rootView;
    this.data1 = data1;
    this.data2 = data2;
    this.data2Layout = data2Layout;
    this.data3 = data3;
    this.data3Layout = data3Layout;
    this.dataTime = dataTime;
    this.getLeftView = getLeftView;
    this.getRightView = getRightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, cast to that type.
    return rootView;
  }

  @NonNull
  public static ListviewHistorydataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHistorydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attachment is always false here.
    // When attachToParent is true, the following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_historydata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHistorydataBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup is what lets the code after the block report the failing
    // view. A break skips the constructor call and falls through to the exception.
    missingId: {
      id = R.id.data1;
      TextView data1 = ViewBindings.findChildViewById(rootView, id);
      if (data1 == null) {
        break missingId;
      }

      id = R.id.data2;
      TextView data2 = ViewBindings.findChildViewById(rootView, id);
      if (data2 == null) {
        break missingId;
      }

      id = R.id.data2_layout;
      LinearLayout data2Layout = ViewBindings.findChildViewById(rootView, id);
      if (data2Layout == null) {
        break missingId;
      }

      id = R.id.data3;
      TextView data3 = ViewBindings.findChildViewById(rootView, id);
      if (data3 == null) {
        break missingId;
      }

      id = R.id.data3_layout;
      LinearLayout data3Layout = ViewBindings.findChildViewById(rootView, id);
      if (data3Layout == null) {
        break missingId;
      }

      // Example: if data3_layout were missing, the lookups for data1 through data3 would pass, the
      // break would happen with id set to R.id.data3_layout, and data_time would never be looked
      // up.
      id = R.id.data_time;
      TextView dataTime = ViewBindings.findChildViewById(rootView, id);
      if (dataTime == null) {
        break missingId;
      }

      id = R.id.get_left_view;
      LinearLayout getLeftView = ViewBindings.findChildViewById(rootView, id);
      if (getLeftView == null) {
        break missingId;
      }

      id = R.id.get_right_view;
      LinearLayout getRightView = ViewBindings.findChildViewById(rootView, id);
      if (getRightView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even if all eight children
      // were found.
      return new ListviewHistorydataBinding((LinearLayout) rootView, data1, data2, data2Layout,
          data3, data3Layout, dataTime, getLeftView, getRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
