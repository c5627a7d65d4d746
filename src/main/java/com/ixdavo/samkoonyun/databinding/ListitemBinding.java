/*
 * Binds a small item layout made of a checkbox and a text view, reachable through XCheckbox and
 * XItemText. bind finds both under the root, in that order, and throws a NullPointerException
 * naming the first absent id instead of returning a partial object.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class ListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox XCheckbox;

  @NonNull
  public final TextView XItemText;

  /**
   * Private; reached only from bind with both views already checked for null.
   */
  private ListitemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox XCheckbox,
      @NonNull TextView XItemText) {
    this.rootView = rootView;
    this.XCheckbox = XCheckbox;
    this.XItemText = XItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so the parent supplies layout params only; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names X_checkbox.
      id = R.id.X_checkbox;
      CheckBox XCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (XCheckbox == null) {
        break missingId;
      }

      id = R.id.X_item_text;
      TextView XItemText = ViewBindings.findChildViewById(rootView, id);
      if (XItemText == null) {
        break missingId;
      }

      // The item's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListitemBinding((LinearLayout) rootView, XCheckbox, XItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
