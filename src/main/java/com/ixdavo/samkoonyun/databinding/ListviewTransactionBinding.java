/*
 * Binds the R.layout.listview_transaction tree, with a LinearLayout root and four TextViews, to
 * typed final fields. inflate creates the tree and hands it to bind. bind looks up txtPrice,
 * txtStatus, txtTime and txtType in that order. It returns a filled binding or throws a
 * NullPointerException that names the first missing id.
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

public final class ListviewTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtType;

  /**
   * Private, so within this class only bind creates instances, and it passes views already checked
   * for null.
   */
  private ListviewTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPrice,
      @NonNull TextView txtStatus, @NonNull TextView txtTime, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.txtPrice = txtPrice;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The optional attach step that follows needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listview_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup keeps it pointing at the view whose lookup returned null.
    // For example, if both txtStatus and txtTime are absent, only txtStatus is reported, because
    // the block is left at the first failure.
    missingId: {
      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListviewTransactionBinding((LinearLayout) rootView, txtPrice, txtStatus, txtTime,
          txtType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
