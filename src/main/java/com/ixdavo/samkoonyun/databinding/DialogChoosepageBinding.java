/*
 * Binds the dialog_choosepage layout, a LinearLayout root holding two TextViews and an EditText,
 * to typed public fields. Either inflate overload hands the new tree to bind, which requires all
 * three IDs and otherwise throws, naming the first one it could not find.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DialogChoosepageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choosePageCancel;

  @NonNull
  public final EditText choosePageEditText;

  @NonNull
  public final TextView choosePageSure;

  /**
   * Only bind calls this, and only after each view was found, which is why all three fields can be
   * marked non-null.
   */
  private DialogChoosepageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView choosePageCancel, @NonNull EditText choosePageEditText,
      @NonNull TextView choosePageSure) {
    this.rootView = rootView;
    this.choosePageCancel = choosePageCancel;
    this.choosePageEditText = choosePageEditText;
    this.choosePageSure = choosePageSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static DialogChoosepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not the parent;
    // attachToParent then decides whether it is added, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_choosepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is cancel, editText, sure: with choosePage_editText absent, id still holds
      // that ID at the break, so the message names it and choosePage_sure is not checked.
      id = R.id.choosePage_cancel;
      TextView choosePageCancel = ViewBindings.findChildViewById(rootView, id);
      if (choosePageCancel == null) {
        break missingId;
      }

      id = R.id.choosePage_editText;
      EditText choosePageEditText = ViewBindings.findChildViewById(rootView, id);
      if (choosePageEditText == null) {
        break missingId;
      }

      id = R.id.choosePage_sure;
      TextView choosePageSure = ViewBindings.findChildViewById(rootView, id);
      if (choosePageSure == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, matching the type getRoot returns.
      return new DialogChoosepageBinding((LinearLayout) rootView, choosePageCancel,
          choosePageEditText, choosePageSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
