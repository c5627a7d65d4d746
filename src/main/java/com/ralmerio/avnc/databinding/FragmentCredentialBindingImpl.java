/*
 * Binds the credential layout and drives the visibility of the remember checkbox and the username
 * field from the two Boolean variables. Each setter stores its variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and updates only the views whose bits are set. Bit 0x1 tracks usernameRequired, 0x2 tracks
 * canRemember, and 0x4 means a full rebind, so the masks 0x5 and 0x6 each select one variable's
 * view plus the full-rebind case.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.BR;
import com.ralmerio.avnc.R;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentCredentialBindingImpl extends FragmentCredentialBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: username 3, password_layout 4, password 5. The
    // root (0), usernameLayout (1) and remember (2) are found by mapBindings without this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.username, 3);
    sViewsWithIds.put(R.id.password_layout, 4);
    sViewsWithIds.put(R.id.password, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so any check made before invalidateAll treats all bindings as
   * pending.
   */
  private long mDirtyFlags = -1L;

  public FragmentCredentialBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, 0 to 5, which match the indices the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentCredentialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[5]
        , (TextInputLayout) bindings[4]
        , (CheckBox) bindings[2]
        , (AutoCompleteTextView) bindings[3]
        , (TextInputLayout) bindings[1]
        );

    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to locate these views.
    mboundView0.setTag(null);
    remember.setTag(null);
    usernameLayout.setTag(null);
    setRootTag(root);
    // Forces a first full bind so the views reflect the initial null variables, which unbox to
    // false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x4 replaces any pending bits, because a full rebind already covers both
      // variables.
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
    // The BR id picks the setter, and an id matching neither returns false. A value that is not a
    // Boolean or null makes the cast throw ClassCastException.
    if (BR.usernameRequired == variableId) {
      setUsernameRequired((Boolean) variable);
    }
    else if (BR.canRemember == variableId) {
      setCanRemember((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUsernameRequired(@Nullable Boolean UsernameRequired) {
    this.mUsernameRequired = UsernameRequired;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property observers are told first; requestRebind then schedules executeBindings rather than
    // running it now.
    notifyPropertyChanged(BR.usernameRequired);
    super.requestRebind();
  }

  @Override
  public void setCanRemember(@Nullable Boolean CanRemember) {
    this.mCanRemember = CanRemember;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.canRemember);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the flags in one synchronized block means a setter called during this
      // pass sets a fresh bit and triggers another pass.
      mDirtyFlags = 0;
    }
    Boolean usernameRequired = mUsernameRequired;
    Boolean canRemember = mCanRemember;
    boolean androidDatabindingViewDataBindingSafeUnboxUsernameRequired = false;
    boolean androidDatabindingViewDataBindingSafeUnboxCanRemember = false;

    if ((dirtyFlags & 0x5L) != 0) {



      // Null unboxes to false, so an unset usernameRequired passes false to the adapter.
      androidDatabindingViewDataBindingSafeUnboxUsernameRequired = androidx.databinding.ViewDataBinding.safeUnbox(usernameRequired);
    }
    if ((dirtyFlags & 0x6L) != 0) {



      androidDatabindingViewDataBindingSafeUnboxCanRemember = androidx.databinding.ViewDataBinding.safeUnbox(canRemember);
    }
    // Example: after setCanRemember(true) the flags are 0x2. 0x2 & 0x6 is nonzero, so remember is
    // updated, while 0x2 & 0x5 is zero, so usernameLayout is left alone.
    if ((dirtyFlags & 0x6L) != 0) {

      com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.remember, androidDatabindingViewDataBindingSafeUnboxCanRemember);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      com.ralmerio.avnc.util.BindingKt.visibilityAdapter(this.usernameLayout, androidDatabindingViewDataBindingSafeUnboxUsernameRequired);
    }
  }
}
