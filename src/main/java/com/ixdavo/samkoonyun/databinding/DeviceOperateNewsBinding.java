/*
 * Wraps the views of the device_operate_news layout in one object, with a final field for each of
 * its 23 children that carry an id, plus the LinearLayout root. Callers either inflate the layout
 * through an inflate overload, which passes the new view on to bind, or hand an already inflated
 * view straight to bind. bind resolves every id in a fixed order and then either builds the object
 * through the private constructor or throws. An instance therefore never holds a null field, and
 * it keeps no other state than the views it was given.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DeviceOperateNewsBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a root of any other type fails with ClassCastException once every lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, from the view that bind found under the matching id, so it
   * stays non-null for the life of the object.
   */
  @NonNull
  public final LinearLayout balance;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final ImageView deviceLeftImg;

  @NonNull
  public final TextView deviceSubtitle;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final LinearLayout endTime;

  @NonNull
  public final TextView lblPosition;

  @NonNull
  public final LinearLayout lvDeviceRightImg1;

  @NonNull
  public final ImageView lvDeviceRightImg3;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView textActiveTime;

  @NonNull
  public final TextView textAlarmNum;

  @NonNull
  public final TextView textBelongGroup;

  @NonNull
  public final TextView textCurrentSite;

  @NonNull
  public final TextView textData;

  @NonNull
  public final TextView textDeviceSn;

  @NonNull
  public final TextView textFirmwareVersion;

  @NonNull
  public final TextView textNetStatus;

  @NonNull
  public final TextView textOfflineTime;

  @NonNull
  public final TextView textOnlineTime;

  @NonNull
  public final TextView textShareNum;

  @NonNull
  public final CommonTitleBar titlebar;

  @NonNull
  public final TextView txtExpireDate;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind field for field; most parameters are TextView, so swapping two of them would still
   * compile but would bind the wrong views.
   */
  private DeviceOperateNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout balance,
      @NonNull LinearLayout data, @NonNull ImageView deviceLeftImg,
      @NonNull TextView deviceSubtitle, @NonNull TextView deviceTitle,
      @NonNull LinearLayout endTime, @NonNull TextView lblPosition,
      @NonNull LinearLayout lvDeviceRightImg1, @NonNull ImageView lvDeviceRightImg3,
      @NonNull TextView recharge, @NonNull TextView textActiveTime, @NonNull TextView textAlarmNum,
      @NonNull TextView textBelongGroup, @NonNull TextView textCurrentSite,
      @NonNull TextView textData, @NonNull TextView textDeviceSn,
      @NonNull TextView textFirmwareVersion, @NonNull TextView textNetStatus,
      @NonNull TextView textOfflineTime, @NonNull TextView textOnlineTime,
      @NonNull TextView textShareNum, @NonNull CommonTitleBar titlebar,
      @NonNull TextView txtExpireDate) {
    this.rootView = rootView;
    this.balance = balance;
    this.data = data;
    this.deviceLeftImg = deviceLeftImg;
    this.deviceSubtitle = deviceSubtitle;
    this.deviceTitle = deviceTitle;
    this.endTime = endTime;
    this.lblPosition = lblPosition;
    this.lvDeviceRightImg1 = lvDeviceRightImg1;
    this.lvDeviceRightImg3 = lvDeviceRightImg3;
    this.recharge = recharge;
    this.textActiveTime = textActiveTime;
    this.textAlarmNum = textAlarmNum;
    this.textBelongGroup = textBelongGroup;
    this.textCurrentSite = textCurrentSite;
    this.textData = textData;
    this.textDeviceSn = textDeviceSn;
    this.textFirmwareVersion = textFirmwareVersion;
    this.textNetStatus = textNetStatus;
    this.textOfflineTime = textOfflineTime;
    this.textOnlineTime = textOnlineTime;
    this.textShareNum = textShareNum;
    this.titlebar = titlebar;
    this.txtExpireDate = txtExpireDate;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view: with a null parent and attachToParent false, the root gets no
   * parent layout params and is added nowhere, so the caller must attach getRoot itself.
   */
  @NonNull
  public static DeviceOperateNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null; otherwise parent.addView
   * throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static DeviceOperateNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets LayoutInflater build fitting
    // layout params for the root while leaving the adding to the step below. The view returned
    // here is therefore always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.device_operate_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new root to bind, so a layout file that lacks any required id fails here with the
    // exception thrown in bind.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, such as one inflated elsewhere; the lookups
   * run below the given root, and the result keeps references to the views it finds.
   */
  @NonNull
  public static DeviceOperateNewsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as an early exit: each success falls through to the next lookup, and
    // the return inside the block runs only when all 23 views are found. For example, if text_data
    // and titlebar are both absent, the search stops at text_data and id keeps that value for the
    // message below.
    missingId: {
      id = R.id.balance;
      LinearLayout balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.device_leftImg;
      ImageView deviceLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceLeftImg == null) {
        break missingId;
      }

      id = R.id.device_subtitle;
      TextView deviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSubtitle == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.end_time;
      LinearLayout endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.lblPosition;
      TextView lblPosition = ViewBindings.findChildViewById(rootView, id);
      if (lblPosition == null) {
        break missingId;
      }

      id = R.id.lv_device_rightImg1;
      LinearLayout lvDeviceRightImg1 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg1 == null) {
        break missingId;
      }

      id = R.id.lv_device_rightImg3;
      ImageView lvDeviceRightImg3 = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceRightImg3 == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.text_active_time;
      TextView textActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (textActiveTime == null) {
        break missingId;
      }

      id = R.id.text_alarm_num;
      TextView textAlarmNum = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmNum == null) {
        break missingId;
      }

      id = R.id.text_belong_group;
      TextView textBelongGroup = ViewBindings.findChildViewById(rootView, id);
      if (textBelongGroup == null) {
        break missingId;
      }

      id = R.id.text_current_site;
      TextView textCurrentSite = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentSite == null) {
        break missingId;
      }

      id = R.id.text_data;
      TextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.text_device_sn;
      TextView textDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceSn == null) {
        break missingId;
      }

      id = R.id.text_firmware_version;
      TextView textFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (textFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.text_net_status;
      TextView textNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatus == null) {
        break missingId;
      }

      id = R.id.text_offline_time;
      TextView textOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (textOfflineTime == null) {
        break missingId;
      }

      id = R.id.text_online_time;
      TextView textOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineTime == null) {
        break missingId;
      }

      id = R.id.text_share_num;
      TextView textShareNum = ViewBindings.findChildViewById(rootView, id);
      if (textShareNum == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.txtExpireDate;
      TextView txtExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpireDate == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the view passed in; all 23 lookups
      // have succeeded by this point, so every argument is non-null.
      return new DeviceOperateNewsBinding((LinearLayout) rootView, balance, data, deviceLeftImg,
          deviceSubtitle, deviceTitle, endTime, lblPosition, lvDeviceRightImg1, lvDeviceRightImg3,
          recharge, textActiveTime, textAlarmNum, textBelongGroup, textCurrentSite, textData,
          textDeviceSn, textFirmwareVersion, textNetStatus, textOfflineTime, textOnlineTime,
          textShareNum, titlebar, txtExpireDate);
    }
    // getResourceName gives the full name, for example com.ixdavo.samkoonyun:id/balance when
    // balance is absent. The message therefore names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that guard bind or inflate
    // must catch that type; no instance exists on this path because construction happens only
    // inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
