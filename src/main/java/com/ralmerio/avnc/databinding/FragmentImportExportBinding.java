/*
 * Exposes the import/export screen's checkbox, two buttons and divider, plus a PrefsViewModel
 * variable that the concrete subclass binds. The inflate overloads create the
 * fragment_import_export layout and bind wraps an existing one, each delegating to
 * ViewDataBinding. getViewModel returns whatever setViewModel last stored, and null before that.
 */
package com.ralmerio.avnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;
import com.ralmerio.avnc.viewmodel.PrefsViewModel;

public abstract class FragmentImportExportBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox deleteCurrentServers;

  @NonNull
  public final Button exportBtn;

  @NonNull
  public final Button importBtn;

  @NonNull
  public final View optionsDivider;

  /**
   * The last model given to setViewModel; while it is null, no error LiveData is observed.
   */
  @Bindable
  protected PrefsViewModel mViewModel;

  protected FragmentImportExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox deleteCurrentServers, Button exportBtn, Button importBtn, View optionsDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteCurrentServers = deleteCurrentServers;
    this.exportBtn = exportBtn;
    this.importBtn = importBtn;
    this.optionsDivider = optionsDivider;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind that re-reads its error
   * LiveData.
   */
  public abstract void setViewModel(@Nullable PrefsViewModel viewModel);

  @Nullable
  public PrefsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload that takes an explicit component does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImportExportBinding>inflateInternal(inflater, R.layout.fragment_import_export, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller is responsible for adding the root
    // to a hierarchy.
    return ViewDataBinding.<FragmentImportExportBinding>inflateInternal(inflater, R.layout.fragment_import_export, null, false, component);
  }

  @NonNull
  public static FragmentImportExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImportExportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_import_export layout.
    return (FragmentImportExportBinding)bind(component, view, R.layout.fragment_import_export);
  }
}
