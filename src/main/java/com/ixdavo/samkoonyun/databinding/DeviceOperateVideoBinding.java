/*
 * Binds the device_operate_video layout, whose FrameLayout root holds two ViewStub children, into
 * one object. inflate creates the view and calls bind. bind looks up both stubs in order and uses
 * the root itself as the video surface frame. Only the two stubs can be missing; the frame always
 * exists because it is the root.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DeviceOperateVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub subtitlesSurfaceStub;

  @NonNull
  public final ViewStub surfaceStub;

  /**
   * The same object as rootView, exposed under its own name; bind takes it from the root instead
   * of looking it up.
   */
  @NonNull
  public final FrameLayout videoSurfaceFrame;

  /**
   * Private, so instances come only from bind; rootView and videoSurfaceFrame receive the same
   * view.
   */
  private DeviceOperateVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub subtitlesSurfaceStub, @NonNull ViewStub surfaceStub,
      @NonNull FrameLayout videoSurfaceFrame) {
    this.rootView = rootView;
    this.subtitlesSurfaceStub = subtitlesSurfaceStub;
    this.surfaceStub = surfaceStub;
    this.videoSurfaceFrame = videoSurfaceFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_operate_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateVideoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks subtitles_surface_stub, then surface_stub; the stubs are held as ViewStub objects,
    // and this class itself does not inflate them.
    missingId: {
      id = R.id.subtitles_surface_stub;
      ViewStub subtitlesSurfaceStub = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesSurfaceStub == null) {
        break missingId;
      }

      id = R.id.surface_stub;
      ViewStub surfaceStub = ViewBindings.findChildViewById(rootView, id);
      if (surfaceStub == null) {
        break missingId;
      }

      // The frame carries the root's own id, so it comes from the root itself rather than from a
      // child lookup; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout videoSurfaceFrame = (FrameLayout) rootView;

      return new DeviceOperateVideoBinding((FrameLayout) rootView, subtitlesSurfaceStub,
          surfaceStub, videoSurfaceFrame);
    }
    // Reached only when one of the two stub lookups returned null, so the message names one of
    // those two ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
