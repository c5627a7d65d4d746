package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdavo.samkoonyun.R;

import java.util.Objects;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class SurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  private SurfaceViewBinding(@NonNull SurfaceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @return A binding of the inflated layout. Never null.
   */
  @NonNull
  public static SurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static SurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is done below so it happens once.
    View root = inflater.inflate(R.layout.surface_view, parent, false);
    // When true, the parent must be non-null or addView throws NullPointerException. The view is
    // added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated layout.
   *
   * @param rootView The root view of the layout. Never null.
   * @return A binding of the given view. Never null.
   */
  @NonNull
  public static SurfaceViewBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so a null root is the only failure checked; the message
    // names the parameter.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the layout root is not a SurfaceView.
    return new SurfaceViewBinding((SurfaceView) rootView);
  }
}
