/*
 * Holds typed references to the eight child views of the dialog_add_video layout and to its
 * RelativeLayout root, so callers read fields such as btnOk or cameraID instead of searching the
 * view tree themselves. Both inflate overloads build the tree and pass it to bind, which looks up
 * each required ID in a fixed order and is the only caller of the private constructor. A returned
 * binding therefore has every field non-null, and a layout lacking any of the eight IDs makes bind
 * throw instead.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DialogAddVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText cameraAlia;

  @NonNull
  public final EditText cameraID;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageButton defaultVideo;

  @NonNull
  public final ImageButton ixdavoVideo;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind, after all eight lookups succeed, is the only way to get an instance; the
   * views are stored exactly as passed.
   */
  private DialogAddVideoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText cameraAlia, @NonNull EditText cameraID,
      @NonNull ImageButton close, @NonNull ImageButton defaultVideo,
      @NonNull ImageButton ixdavoVideo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cameraAlia = cameraAlia;
    this.cameraID = cameraID;
    this.close = close;
    this.defaultVideo = defaultVideo;
    this.ixdavoVideo = ixdavoVideo;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which holds because bind casts the view
   * it was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static DialogAddVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root rather than the
    // parent, still given the parent's layout params when a parent is passed; attaching happens by
    // hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so if btn_cancel is found but btn_ok is not,
      // the break leaves id at R.id.btn_ok and close, title and the rest are never searched.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cameraAlia;
      EditText cameraAlia = ViewBindings.findChildViewById(rootView, id);
      if (cameraAlia == null) {
        break missingId;
      }

      id = R.id.cameraID;
      EditText cameraID = ViewBindings.findChildViewById(rootView, id);
      if (cameraID == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.defaultVideo;
      ImageButton defaultVideo = ViewBindings.findChildViewById(rootView, id);
      if (defaultVideo == null) {
        break missingId;
      }

      id = R.id.ixdavoVideo;
      ImageButton ixdavoVideo = ViewBindings.findChildViewById(rootView, id);
      if (ixdavoVideo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast throws ClassCastException if
      // the bound root is not a RelativeLayout.
      return new DialogAddVideoBinding((RelativeLayout) rootView, btnCancel, btnOk, cameraAlia,
          cameraID, close, defaultVideo, ixdavoVideo, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
