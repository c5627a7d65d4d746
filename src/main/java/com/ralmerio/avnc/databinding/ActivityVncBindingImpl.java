/*
 * Binds activity_vnc. mapBindings walks the root once and fills a three-slot array from the static
 * tables, and the private constructor casts those slots into the public fields. With no variables
 * or observed fields of its own, invalidation, pending checks and execution are forwarded to the
 * virtual-keys binding.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;
import com.ralmerio.avnc.ui.vnc.RemoteScreenStandIn;

/**
 * Binding for activity_vnc: the remote screen and the included virtual-keys strip, whose
 * variables the activity sets. It binds nothing itself and passes every pass on to the strip.
 */
public class ActivityVncBindingImpl extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, which includes virtual_keys at slot 1; the remote screen is slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"virtual_keys"}, new int[] {1}, new int[] {R.layout.virtual_keys});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.remote_screen, 2);
  }

  @NonNull
  public final RemoteScreenStandIn remoteScreen;

  @NonNull
  public final VirtualKeysBinding virtualKeys;

  public ActivityVncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 must match the slot count in sIncludes; adding a slot to the tables means raising it
    // here too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityVncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.virtualKeys = (VirtualKeysBinding) bindings[1];
    // Marks this binding as the strip's container, so rebind requests from the strip go through
    // this binding.
    setContainedBinding(this.virtualKeys);
    this.remoteScreen = (RemoteScreenStandIn) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules a first pass, so the strip's bindings run without the activity calling
    // executePendingBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The strip is invalidated first, so the rebind requested next finds dirty bindings to run.
    virtualKeys.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return virtualKeys.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable belongs to this layout, so every id is refused; the strip's variables must be
    // set on virtualKeys.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Runs when a rebind of this binding executes, and the strip's pass happens inside it.
    executeBindingsOn(virtualKeys);
  }
}
