/*
 * Binds the device_operate_site layout, a RelativeLayout root with an ImageView, two TextViews and
 * a TextureMapView, into one object. The inflate overloads create the view and pass it to bind.
 * bind checks the four ids in a fixed order, builds the instance only when all of them resolve,
 * and otherwise throws naming the first absent id.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.ixdavo.samkoonyun.R;

public final class DeviceOperateSiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lvDeviceLeftImg;

  @NonNull
  public final TextView lvDeviceSubtitle;

  @NonNull
  public final TextView lvDeviceTitle;

  /**
   * Holds the map view found in the layout; this class only stores it and does nothing else with
   * it.
   */
  @NonNull
  public final TextureMapView mapView;

  /**
   * Called only from bind, so each argument is a view that was already found.
   */
  private DeviceOperateSiteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lvDeviceLeftImg, @NonNull TextView lvDeviceSubtitle,
      @NonNull TextView lvDeviceTitle, @NonNull TextureMapView mapView) {
    this.rootView = rootView;
    this.lvDeviceLeftImg = lvDeviceLeftImg;
    this.lvDeviceSubtitle = lvDeviceSubtitle;
    this.lvDeviceTitle = lvDeviceTitle;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOperateSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params, for callers that place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOperateSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent shapes only the layout params; the parent is needed
    // below only when attachToParent is true, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.device_operate_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOperateSiteBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Looks up lv_device_leftImg, lv_device_subtitle, lv_device_title and mapView in that order;
    // if the map view alone is missing, the three earlier lookups succeed and the exception names
    // mapView.
    missingId: {
      id = R.id.lv_device_leftImg;
      ImageView lvDeviceLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceLeftImg == null) {
        break missingId;
      }

      id = R.id.lv_device_subtitle;
      TextView lvDeviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.lv_device_title;
      TextView lvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Every lookup has succeeded by here; the cast throws ClassCastException if the root passed
      // in is not a RelativeLayout.
      return new DeviceOperateSiteBinding((RelativeLayout) rootView, lvDeviceLeftImg,
          lvDeviceSubtitle, lvDeviceTitle, mapView);
    }
    // Reports the absent view by name, for example com.ixdavo.samkoonyun:id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
