/*
 * Binds the license screen and fills two text views with sentences that begin with the app_name
 * string resource. There are no variables or observed fields, so invalidateAll is the only source
 * of work: the constructor calls it, it sets bit 0x1, and executeBindings writes both texts once
 * per full rebind. The license_text view is passed to the superclass constructor from slot 3 of
 * the bindings array.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;

public class FragmentLicenseBindingImpl extends FragmentLicenseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only license_text has an id; the root (0) and the two text views (1 and 2) are found by
    // mapBindings without this table.
    sViewsWithIds.put(R.id.license_text, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  private long mDirtyFlags = -1L;

  public FragmentLicenseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, 0 to 3, which match the indices read in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentLicenseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3]
        );

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    mboundView1.setTag(null);
    // Tags are cleared after mapBindings has used them to find each view.
    this.mboundView2 = (android.widget.TextView) bindings[2];
    mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
      // Returns true for every id while storing nothing, since this binding holds no variables.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x1, so the texts are rewritten only on a full rebind.
    if ((dirtyFlags & 0x1L) != 0) {

      // The app name is read from the view's own resources at bind time and joined with a fixed
      // English sentence.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ((this.mboundView1.getResources().getString(R.string.app_name)) + (" is released under the GNU General Public License, version 3 or later.")));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ((this.mboundView2.getResources().getString(R.string.app_name)) + (" uses code which is released under one or more of the licenses listed below.")));
    }
  }
}
