/*
 * Wraps the device_dialog layout so that callers reach its fifteen child views through typed,
 * non-null fields instead of repeated id lookups. Both inflate overloads inflate the layout and
 * pass the root to bind, the one place where views are located. bind resolves every id in a fixed
 * order and then either builds the object or throws. The root must be a RelativeLayout, because
 * bind casts it. All fields are final and set once in the private constructor, so each binding
 * stays tied to the view tree it was built from.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class DeviceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton census;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton deviceGroup;

  @NonNull
  public final ImageButton give;

  @NonNull
  public final ImageButton imgOperateBtClose;

  @NonNull
  public final ImageButton news;

  @NonNull
  public final ImageButton pay;

  @NonNull
  public final ImageButton police;

  @NonNull
  public final ImageButton replace;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final ImageButton site;

  /**
   * This is the only child held as a TextView; every other child here is an ImageButton.
   */
  @NonNull
  public final TextView siteTextView;

  @NonNull
  public final ImageButton video;

  @NonNull
  public final ImageButton vnc;

  @NonNull
  public final ImageButton yun;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * reference for null.
   */
  private DeviceDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton census,
      @NonNull ImageButton delete, @NonNull ImageButton deviceGroup, @NonNull ImageButton give,
      @NonNull ImageButton imgOperateBtClose, @NonNull ImageButton news, @NonNull ImageButton pay,
      @NonNull ImageButton police, @NonNull ImageButton replace, @NonNull ImageButton share,
      @NonNull ImageButton site, @NonNull TextView siteTextView, @NonNull ImageButton video,
      @NonNull ImageButton vnc, @NonNull ImageButton yun) {
    this.rootView = rootView;
    this.census = census;
    this.delete = delete;
    this.deviceGroup = deviceGroup;
    this.give = give;
    this.imgOperateBtClose = imgOperateBtClose;
    this.news = news;
    this.pay = pay;
    this.police = police;
    this.replace = replace;
    this.share = share;
    this.site = site;
    this.siteTextView = siteTextView;
    this.video = video;
    this.vnc = vnc;
    this.yun = yun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against any container, and the
   * view is left detached.
   */
  @NonNull
  public static DeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static DeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent, when given, still supplies layout params. Attaching is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked one at a time in the listed order, so if several are missing, the exception
   * names the earliest one (census before delete, and so on). Each result is cast to the field's
   * type, so a view with the right id but a different class fails with ClassCastException instead
   * of the NullPointerException below.
   */
  @NonNull
  public static DeviceDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.census;
      // The search covers the views beneath rootView and never matches the root itself. A root
      // that is not a ViewGroup yields null.
      ImageButton census = ViewBindings.findChildViewById(rootView, id);
      if (census == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deviceGroup;
      ImageButton deviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroup == null) {
        break missingId;
      }

      id = R.id.give;
      ImageButton give = ViewBindings.findChildViewById(rootView, id);
      if (give == null) {
        break missingId;
      }

      id = R.id.img_operate_bt_close;
      ImageButton imgOperateBtClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOperateBtClose == null) {
        break missingId;
      }

      id = R.id.news;
      ImageButton news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.pay;
      ImageButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.police;
      ImageButton police = ViewBindings.findChildViewById(rootView, id);
      if (police == null) {
        break missingId;
      }

      id = R.id.replace;
      ImageButton replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.site;
      ImageButton site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.siteTextView;
      TextView siteTextView = ViewBindings.findChildViewById(rootView, id);
      if (siteTextView == null) {
        break missingId;
      }

      id = R.id.video;
      ImageButton video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.vnc;
      ImageButton vnc = ViewBindings.findChildViewById(rootView, id);
      if (vnc == null) {
        break missingId;
      }

      id = R.id.yun;
      ImageButton yun = ViewBindings.findChildViewById(rootView, id);
      if (yun == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all fifteen lookups succeed.
      return new DeviceDialogBinding((RelativeLayout) rootView, census, delete, deviceGroup, give,
          imgOperateBtClose, news, pay, police, replace, share, site, siteTextView, video, vnc,
          yun);
    }
    // This line is reached only through a break, with id holding the first absent view.
    // getResourceName turns it into the full package:id/name form, so the name ends in
    // ":id/census" when census is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
