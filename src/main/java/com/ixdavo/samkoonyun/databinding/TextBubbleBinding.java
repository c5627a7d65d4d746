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

/**
 * Use the static factory methods to create instances of this class.
 */
public final class TextBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TextBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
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
  public static TextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static TextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is done below so it happens once.
    View root = inflater.inflate(R.layout.text_bubble, parent, false);
    // When true, the parent must be non-null or addView throws NullPointerException. The view
    // stays attached even if bind then throws.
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
  public static TextBubbleBinding bind(@NonNull View rootView) {
    int id;
    // A missing text view breaks out of this block, and the exception below names its id through
    // the resource name.
    missingId:
    {
      // findChildViewById searches below the root and skips the root itself, so the text view must
      // be a descendant.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new TextBubbleBinding((LinearLayout) rootView, text);
    }

    throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
