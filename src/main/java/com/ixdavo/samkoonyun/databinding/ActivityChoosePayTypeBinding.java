/*
 * Binds the activity_choose_pay_type layout to its pull-to-refresh list and title bar, both
 * required. inflate builds the views and then bind looks up each child in order. bind throws a
 * NullPointerException naming the first id it cannot find, so a layout missing either view fails
 * at bind time rather than on later use.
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

public final class ActivityChoosePayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView listPay;

  @NonNull
  public final CommonTitleBar titlebar;

  private ActivityChoosePayTypeBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView listPay, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.listPay = listPay;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added afterwards when requested; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_choose_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePayTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked before the title bar, so if both are missing the list's id is
      // reported.
      id = R.id.listPay;
      PullToRefreshListView listPay = ViewBindings.findChildViewById(rootView, id);
      if (listPay == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityChoosePayTypeBinding((LinearLayout) rootView, listPay, titlebar);
    }
    // id still holds the id whose lookup failed, which becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
