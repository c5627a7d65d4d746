/*
 * Binds the about_us layout, whose root is a LinearLayout, to typed fields for its title bar and
 * image. Both child views are optional, so bind looks them up without checks and never fails for a
 * missing child; callers must null-check the fields.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final CommonTitleBar OwnerPersonalTitlebar;

  @Nullable
  public final ImageView about;

  private AboutUsBinding(@NonNull LinearLayout rootView,
      @Nullable CommonTitleBar OwnerPersonalTitlebar, @Nullable ImageView about) {
    this.rootView = rootView;
    this.OwnerPersonalTitlebar = OwnerPersonalTitlebar;
    this.about = about;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent; the view is added afterwards so bind always receives the
    // inflated root. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Either lookup may return null, and nothing rejects that.
    CommonTitleBar OwnerPersonalTitlebar = ViewBindings.findChildViewById(rootView, R.id.OwnerPersonalTitlebar);
    ImageView about = ViewBindings.findChildViewById(rootView, R.id.about);
    return new AboutUsBinding((LinearLayout) rootView, OwnerPersonalTitlebar, about);
  }
}
