/*
 * Binds the R.layout.listview_history_data_type tree, with a RelativeLayout root, a CheckBox and a
 * TextView, to typed final fields. inflate creates the tree and passes it to bind. bind checks
 * both children by id, first checkbox1 and then data_type_text, and returns a filled binding or
 * throws a NullPointerException that names the first id it could not find.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class ListviewHistoryDataTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final TextView dataTypeText;

  /**
   * Private, so within this class only bind creates instances, and it passes it views already
   * checked for null.
   */
  private ListviewHistoryDataTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox1, @NonNull TextView dataTypeText) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.dataTypeText = dataTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewHistoryDataTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHistoryDataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent only for layout params. The view is added to the parent only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.listview_history_data_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHistoryDataTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after an early break it holds the id that failed. If both
    // views are absent, only checkbox1 is reported.
    missingId: {
      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.data_type_text;
      TextView dataTypeText = ViewBindings.findChildViewById(rootView, id);
      if (dataTypeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListviewHistoryDataTypeBinding((RelativeLayout) rootView, checkbox1, dataTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
