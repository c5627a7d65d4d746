/*
 * Binds activity_pay_success, where btnMain is required and the title bar may be absent. inflate
 * creates the tree and calls bind. bind throws NullPointerException if btnMain is missing, but it
 * stores whatever the titlebar lookup returns, null included. Callers must therefore check
 * titlebar for null before using it.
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

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMain;

  /**
   * bind stores the lookup result without a check, so a layout with no R.id.titlebar leaves this
   * null.
   */
  @Nullable
  public final CommonTitleBar titlebar;

  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnMain,
      @Nullable CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The title bar lookup never reassigns id, so the failure path after the block can only ever
      // report btnMain.
      id = R.id.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      // The title bar is optional and may be null.
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, R.id.titlebar);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, btnMain, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
