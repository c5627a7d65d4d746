package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class VideoListAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnModify;

  @NonNull
  public final TextView cameraAlia;

  @NonNull
  public final TextView cameraData;

  @NonNull
  public final ImageView cameraType;

  @NonNull
  public final LinearLayout operation;

  @NonNull
  public final RelativeLayout videoItem;

  /**
   * Only bind calls this, after all six child views are found, so no field is ever null.
   */
  private VideoListAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView btnModify, @NonNull TextView cameraAlia, @NonNull TextView cameraData,
      @NonNull ImageView cameraType, @NonNull LinearLayout operation,
      @NonNull RelativeLayout videoItem) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnModify = btnModify;
    this.cameraAlia = cameraAlia;
    this.cameraData = cameraData;
    this.cameraType = cameraType;
    this.operation = operation;
    this.videoItem = videoItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @return A binding of the inflated layout. Never null.
   */
  @NonNull
  public static VideoListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static VideoListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is done below so it happens once.
    View root = inflater.inflate(R.layout.video_list_adapter, parent, false);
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
  public static VideoListAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnDelete, btnModify, cameraAlia, cameraData, cameraType,
    // operation. The first missing one breaks out and is the only one named; later ones are not
    // checked.
    missingId:
    {
      id = R.id.btnDelete;
      // Each cast throws ClassCastException if the view with that id has another type.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnModify;
      ImageView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.cameraAlia;
      TextView cameraAlia = ViewBindings.findChildViewById(rootView, id);
      if (cameraAlia == null) {
        break missingId;
      }

      id = R.id.cameraData;
      TextView cameraData = ViewBindings.findChildViewById(rootView, id);
      if (cameraData == null) {
        break missingId;
      }

      id = R.id.cameraType;
      ImageView cameraType = ViewBindings.findChildViewById(rootView, id);
      if (cameraType == null) {
        break missingId;
      }

      id = R.id.operation;
      LinearLayout operation = ViewBindings.findChildViewById(rootView, id);
      if (operation == null) {
        break missingId;
      }

      // The root view itself is the video item.
      RelativeLayout videoItem = (RelativeLayout) rootView;

      // videoItem and the root are the same object, taken directly because findChildViewById never
      // returns the root. A non-RelativeLayout root throws ClassCastException.
      return new VideoListAdapterBinding((RelativeLayout) rootView, btnDelete, btnModify,
          cameraAlia, cameraData, cameraType, operation, videoItem);
    }

    throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
