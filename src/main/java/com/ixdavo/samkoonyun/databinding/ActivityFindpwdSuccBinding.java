/*
 * Binds the activity_findpwd_succ layout, whose root is a LinearLayout, to a required login button
 * and an optional title bar. bind throws a NullPointerException naming the button's id when it is
 * missing, and accepts a null title bar.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityFindpwdSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToLogin;

  /**
   * The title bar may be null, so callers must check it before use.
   */
  @Nullable
  public final CommonTitleBar titlebar;

  private ActivityFindpwdSuccBinding(@NonNull LinearLayout rootView, @NonNull Button btnToLogin,
      @Nullable CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.btnToLogin = btnToLogin;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindpwdSuccBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindpwdSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, then added to parent only on request; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_findpwd_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindpwdSuccBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_to_login;
      Button btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      // The title bar lookup does not set id and is never checked, so its absence cannot reach the
      // error path.
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar);

      return new ActivityFindpwdSuccBinding((LinearLayout) rootView, btnToLogin, titlebar);
    }
    // Reached only when the login button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
