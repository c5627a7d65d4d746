/*
 * Inflates the activity_transaction_record layout and holds typed references to its LinearLayout
 * root, a PullToRefreshListView and a CommonTitleBar. Both inflate overloads end in bind. bind
 * looks up the two children by id and builds the holder only when both are found, and otherwise
 * throws. So once an instance exists, every public field is non-null, and the instance keeps no
 * other state.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityTransactionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView listTransaction;

  @NonNull
  public final CommonTitleBar titlebar;

  private ActivityTransactionRecordBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView listTransaction, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.listTransaction = listTransaction;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params of the parent's
    // type; attaching is done by hand below. With attachToParent true and a null parent,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_transaction_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, with listTransaction present and titlebar absent, the message ends in
    // package:id/titlebar.
    missingId: {
      id = R.id.listTransaction;
      PullToRefreshListView listTransaction = ViewBindings.findChildViewById(rootView, id);
      if (listTransaction == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityTransactionRecordBinding((LinearLayout) rootView, listTransaction,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
