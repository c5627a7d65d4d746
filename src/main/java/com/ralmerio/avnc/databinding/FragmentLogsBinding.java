/*
 * Holds typed references to the fragment_logs layout's two buttons, its text view and its scroll
 * view, with no binding variables. A concrete subclass supplies the views and the field count
 * through the protected constructor. Callers reach it through inflate, which creates the layout,
 * or bind, which wraps an already inflated fragment_logs view tree; all of these delegate to
 * ViewDataBinding.
 */
package com.ralmerio.avnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;

public abstract class FragmentLogsBinding extends ViewDataBinding {
  @NonNull
  public final Button clearBtn;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final ScrollView vScroll;

  /**
   * Subclasses pass the observable field count straight to ViewDataBinding, and the views in the
   * order clearBtn, copyBtn, text, vScroll.
   */
  protected FragmentLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearBtn, Button copyBtn, TextView text, ScrollView vScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearBtn = clearBtn;
    this.copyBtn = copyBtn;
    this.text = text;
    this.vScroll = vScroll;
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; only the deprecated overload refers to
    // R.layout.fragment_logs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogsBinding>inflateInternal(inflater, R.layout.fragment_logs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root to its
    // hierarchy.
    return ViewDataBinding.<FragmentLogsBinding>inflateInternal(inflater, R.layout.fragment_logs, null, false, component);
  }

  @NonNull
  public static FragmentLogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLogsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_logs layout.
    return (FragmentLogsBinding)bind(component, view, R.layout.fragment_logs);
  }
}
