package com.ralmerio.avnc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for fragment_license: the licence notice and the licence text view.
 */
public abstract class FragmentLicenseBinding extends ViewDataBinding {
  @NonNull
  public final TextView licenseText;

  protected FragmentLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView licenseText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.licenseText = licenseText;
  }
}
