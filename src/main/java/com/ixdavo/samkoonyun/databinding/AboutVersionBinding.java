/*
 * Binds the about_version layout, whose root is a LinearLayout, to three required TextViews.
 * inflate creates the view tree and passes it to bind. bind returns a binding only when every
 * child is found; otherwise it throws a NullPointerException that names the first missing id.
 */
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

public final class AboutVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutVersionTxt;

  @NonNull
  public final TextView complaint;

  @NonNull
  public final TextView protocol;

  private AboutVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutVersionTxt,
      @NonNull TextView complaint, @NonNull TextView protocol) {
    this.rootView = rootView;
    this.aboutVersionTxt = aboutVersionTxt;
    this.complaint = complaint;
    this.protocol = protocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutVersionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path. id is set before each
    // search, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.about_version_txt;
      TextView aboutVersionTxt = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionTxt == null) {
        break missingId;
      }

      id = R.id.complaint;
      TextView complaint = ViewBindings.findChildViewById(rootView, id);
      if (complaint == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      // This is reached only when all three views exist.
      return new AboutVersionBinding((LinearLayout) rootView, aboutVersionTxt, complaint, protocol);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
