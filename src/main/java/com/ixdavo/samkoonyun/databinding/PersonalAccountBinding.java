package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class PersonalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final EditText userNickname;

  /**
   * Only bind creates instances, and only after every required view is found, so each field stays
   * non-null for the life of the binding.
   */
  private PersonalAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBar titlebar, @NonNull EditText userNickname) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @return A binding of the inflated layout. Never null.
   */
  @NonNull
  public static PersonalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to the given parent.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param parent The parent the inflated layout may be added to.
   * @param attachToParent Whether the inflated layout is added to {@code parent}.
   * @return A binding of the inflated layout. Never null.
   */
  @NonNull
  public static PersonalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it; any adding happens just below.
    View root = inflater.inflate(R.layout.personal_account, parent, false);
    // When true, the parent must be non-null or addView throws NullPointerException. The view is
    // added before bind, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the child views of an already inflated layout by id.
   *
   * @param rootView The root view of the layout. Never null.
   * @return A binding of the given view. Never null.
   */
  @NonNull
  public static PersonalAccountBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so the exception names the first missing view in
    // lookup order: titlebar, then user_nickname.
    missingId:
    {
      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      EditText userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PersonalAccountBinding((LinearLayout) rootView, titlebar, userNickname);
    }

    throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
