/*
 * Abstract binding for the virtual_keys layout: it exposes the alt, ctrl and shift toggle buttons
 * and the hide button as fields, and holds two bindable variables, showAll and the KeyHandler h.
 * The static inflate and bind overloads that take no component pass DataBindingUtil's default
 * component to the overloads that do. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.virtual_keys. Setters are abstract, so a subclass must store each value and schedule
 * the view update.
 */
package com.ralmerio.avnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;
import com.ralmerio.avnc.ui.vnc.KeyHandler;

abstract public class VirtualKeysBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton altBtn;

  @NonNull
  public final ToggleButton ctrlBtn;

  @NonNull
  public final ImageButton hideBtn;

  @NonNull
  public final ToggleButton shiftBtn;

  /**
   * Read by getShowAll; only the subclass setter writes it, and that setter also schedules a
   * rebind.
   */
  @Bindable
  protected boolean mShowAll;

  /**
   * May be null; the listeners in the subclass read it when a key event arrives, not when it is
   * set.
   */
  @Bindable
  protected KeyHandler mH;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The four view
   * arguments must already be cast to their layout types.
   */
  protected VirtualKeysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton altBtn, ToggleButton ctrlBtn, ImageButton hideBtn, ToggleButton shiftBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altBtn = altBtn;
    this.ctrlBtn = ctrlBtn;
    this.hideBtn = hideBtn;
    this.shiftBtn = shiftBtn;
  }

  public abstract void setShowAll(boolean showAll);

  public boolean getShowAll() {
    return mShowAll;
  }

  public abstract void setH(KeyHandler h);

  public KeyHandler getH() {
    return mH;
  }

  @NonNull
  public static VirtualKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VirtualKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VirtualKeysBinding>inflateInternal(inflater, R.layout.virtual_keys, root, attachToRoot, component);
  }

  @NonNull
  public static VirtualKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VirtualKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view has no parent until the caller
    // adds it.
    return ViewDataBinding.<VirtualKeysBinding>inflateInternal(inflater, R.layout.virtual_keys, null, false, component);
  }

  @NonNull
  public static VirtualKeysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VirtualKeysBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a binding made for R.layout.virtual_keys, so the view must come from that
    // layout.
    return (VirtualKeysBinding)bind(component, view, R.layout.virtual_keys);
  }
}
