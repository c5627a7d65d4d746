package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class VideoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView video;

  @NonNull
  public final FrameLayout videoLayout;

  private VideoActivityBinding(@NonNull FrameLayout rootView, @NonNull TextureView video,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.video = video;
    this.videoLayout = videoLayout;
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
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is done below so it happens once.
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is added before bind, so
      // it stays attached even if bind throws.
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
  public static VideoActivityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so a missing video view is named in the exception below.
    missingId:
    {
      id = R.id.video;
      // findChildViewById skips the root itself, so the video view must be a descendant of it.
      TextureView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root view itself is the video layout.
      FrameLayout videoLayout = (FrameLayout) rootView;

      // videoLayout is the same object as the root, taken directly because findChildViewById never
      // returns the root. A non-FrameLayout root throws ClassCastException.
      return new VideoActivityBinding((FrameLayout) rootView, video, videoLayout);
    }

    throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
