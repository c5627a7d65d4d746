/*
 * Binds activity_regist_succ, where the btn_to_login button is required and the title bar is
 * optional. inflate creates the tree and calls bind. bind throws NullPointerException when the
 * button is missing but stores the title bar lookup as is, so titlebar can be null and callers
 * must check it before use.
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

public final class ActivityRegistSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToLogin;

  @Nullable
  public final CommonTitleBar titlebar;

  private ActivityRegistSuccBinding(@NonNull LinearLayout rootView, @NonNull Button btnToLogin,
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
  public static ActivityRegistSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, not the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_regist_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistSuccBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The later title bar lookup does not reassign id, so a failure here is the only case that
      // reaches the exception below.
      id = R.id.btn_to_login;
      Button btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      // The title bar is optional and may be null.
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityRegistSuccBinding((LinearLayout) rootView, btnToLogin, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
