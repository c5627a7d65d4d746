/*
 * Binds the dialog_device_fee layout, whose RelativeLayout root contains OK and cancel Buttons, a
 * close ImageButton, title and year TextViews, and year_minus and year_plus ImageButtons. The
 * class attaches no listeners and sets no text; it only exposes the views to the code that holds
 * the binding. Both inflate overloads end in bind, which checks all seven IDs before constructing,
 * so a returned binding has no null fields.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DialogDeviceFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  @NonNull
  public final ImageButton yearMinus;

  @NonNull
  public final ImageButton yearPlus;

  /**
   * Private, so bind is the only caller and every argument has already been found non-null.
   */
  private DialogDeviceFeeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull ImageButton close, @NonNull TextView title,
      @NonNull TextView year, @NonNull ImageButton yearMinus, @NonNull ImageButton yearPlus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.close = close;
    this.title = title;
    this.year = year;
    this.yearMinus = yearMinus;
    this.yearPlus = yearPlus;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static DialogDeviceFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself; when attachToParent is true it is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_device_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceFeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow field order: if btn_cancel, btn_ok, close and title exist but year does not,
      // id equals R.id.year when the block is left, so the exception names year and year_minus and
      // year_plus are not looked up.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      // The generic lookup result is cast on assignment, so a view with this ID that is not a
      // TextView throws ClassCastException here instead of taking the missing-view path.
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_minus;
      ImageButton yearMinus = ViewBindings.findChildViewById(rootView, id);
      if (yearMinus == null) {
        break missingId;
      }

      id = R.id.year_plus;
      ImageButton yearPlus = ViewBindings.findChildViewById(rootView, id);
      if (yearPlus == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a RelativeLayout for the
      // cast to pass.
      return new DialogDeviceFeeBinding((RelativeLayout) rootView, btnCancel, btnOk, close, title,
          year, yearMinus, yearPlus);
    }
    // The resource name, not the raw integer, goes into the message, so the failing ID can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
