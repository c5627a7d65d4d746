/*
 * Wraps the activity_login_record layout so that callers reach its views through typed fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * finds the pull-to-refresh list, the title bar and the uuu container beneath the root. A binding
 * is returned only if all three are present, so every public field is non-null once construction
 * succeeds.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityLoginRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView listLogin;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final LinearLayout uuu;

  private ActivityLoginRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView listLogin, @NonNull CommonTitleBar titlebar,
      @NonNull LinearLayout uuu) {
    this.rootView = rootView;
    this.listLogin = listLogin;
    this.titlebar = titlebar;
    this.uuu = uuu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only reads layout params from parent and does not attach;
    // addView below attaches instead, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_login_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break the code below the block names exactly
    // the first missing view; if listLogin and titlebar are found but uuu is not, the message
    // carries the resource name of R.id.uuu.
    missingId: {
      id = R.id.listLogin;
      PullToRefreshListView listLogin = ViewBindings.findChildViewById(rootView, id);
      if (listLogin == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.uuu;
      LinearLayout uuu = ViewBindings.findChildViewById(rootView, id);
      if (uuu == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; if the layout root is not a RelativeLayout,
      // the cast throws ClassCastException.
      return new ActivityLoginRecordBinding((RelativeLayout) rootView, listLogin, titlebar, uuu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
