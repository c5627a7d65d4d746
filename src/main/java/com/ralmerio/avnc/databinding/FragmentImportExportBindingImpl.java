/*
 * Binds the import/export layout and shows the view model's import/export error in a text view.
 * setViewModel sets bit 0x2 and schedules a rebind. executeBindings then reads
 * viewModel.getImportExportError(), registers it as observed local field 0, and formats its
 * current value. When that LiveData changes, onFieldChange sets bit 0x1 so the next pass refreshes
 * the text and its visibility, and bit 0x4 marks a full rebind. Every dirty bit leads to the same
 * single update, which is why the mask 0x7 is used throughout.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.BR;
import com.ralmerio.avnc.R;
import com.ralmerio.avnc.viewmodel.PrefsViewModel;

public class FragmentImportExportBindingImpl extends FragmentImportExportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Assigns slots 2 to 5 to the views with ids; the root (0) and the error text view (1) are
    // found by mapBindings without this table.
    sViewsWithIds.put(R.id.export_btn, 2);
    sViewsWithIds.put(R.id.import_btn, 3);
    sViewsWithIds.put(R.id.options_divider, 4);
    sViewsWithIds.put(R.id.delete_current_servers, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Shows the formatted error; it has no id, so this field is the only way to reach it.
   */
  @NonNull
  private final android.widget.TextView mboundView1;

  private long mDirtyFlags = -1L;

  public FragmentImportExportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentImportExportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable field slot, which index 0 uses for the error LiveData.
    super(bindingComponent, root, 1, (CheckBox) bindings[5]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (android.view.View) bindings[4]
        );

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than BR.viewModel is rejected with false. A value that is not a PrefsViewModel
    // makes the cast throw ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((PrefsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PrefsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelImportExportError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelImportExportError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImportExportError, int fieldId) {
    // Only a BR._all notification sets bit 0x1 and returns true, which asks for a rebind; any
    // other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralmerio.avnc.viewmodel.PrefsViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImportExportError = null;
    java.lang.String viewModelImportExportErrorGetValue = null;
    java.lang.String javaLangStringErrorViewModelImportExportErrorGetValue = null;
    boolean viewModelImportExportErrorGetValueJavaLangObjectNull = false;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
          // read viewModel.importExportError
          viewModelImportExportError = viewModel.getImportExportError();
        }
        // When there is no view model, null is passed here, which clears slot 0's registration so
        // a previous model's LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, viewModelImportExportError);


        if (viewModelImportExportError != null) {
          // read viewModel.importExportError.getValue()
          viewModelImportExportErrorGetValue = viewModelImportExportError.getValue();
        }


        // Together with the negation two lines below, this yields true only when a value is
        // present, and that flag drives visibility.
        viewModelImportExportErrorGetValueJavaLangObjectNull = viewModelImportExportErrorGetValue == null;


        // the error text is shown only when there is an error
        viewModelImportExportErrorGetValueJavaLangObjectNull = !viewModelImportExportErrorGetValueJavaLangObjectNull;
        // read ("Error: ") + (viewModel.importExportError.getValue())
        javaLangStringErrorViewModelImportExportErrorGetValue = ("Error: ") + (viewModelImportExportErrorGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Text and visibility are always updated together, because any bit in 0x7 can change the
      // error value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringErrorViewModelImportExportErrorGetValue);
      com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.mboundView1, viewModelImportExportErrorGetValueJavaLangObjectNull);
    }
  }
}
