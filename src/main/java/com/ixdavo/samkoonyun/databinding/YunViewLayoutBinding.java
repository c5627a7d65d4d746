package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class YunViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewBackground;

  @NonNull
  public final ImageView viewDisabled;

  @NonNull
  public final ImageView viewForeground;

  @NonNull
  public final TextView viewTextContent;

  private YunViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewBackground,
      @NonNull ImageView viewDisabled, @NonNull ImageView viewForeground,
      @NonNull TextView viewTextContent) {
    this.rootView = rootView;
    this.viewBackground = viewBackground;
    this.viewDisabled = viewDisabled;
    this.viewForeground = viewForeground;
    this.viewTextContent = viewTextContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @return A binding of the inflated layout. Never null.
   */
  @NonNull
  public static YunViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static YunViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is done below so it happens once.
    View root = inflater.inflate(R.layout.yun_view_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException. The view stays attached even if bind throws.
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
  public static YunViewLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the background layout.
    FrameLayout viewBackground = (FrameLayout) rootView;

    // The root cast above runs first, so a root that is not a FrameLayout fails with
    // ClassCastException before any id is checked.
    int id;
    // Lookups run in the order view_disabled, view_foreground, view_text_content; the first
    // missing one is named in the exception and later ones are not checked.
    missingId:
    {
      id = R.id.view_disabled;
      ImageView viewDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viewDisabled == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      ImageView viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      id = R.id.view_text_content;
      TextView viewTextContent = ViewBindings.findChildViewById(rootView, id);
      if (viewTextContent == null) {
        break missingId;
      }

      // viewBackground and the root are the same FrameLayout. It is taken directly because
      // findChildViewById never returns the root.
      return new YunViewLayoutBinding((FrameLayout) rootView, viewBackground, viewDisabled,
          viewForeground, viewTextContent);
    }

    throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
