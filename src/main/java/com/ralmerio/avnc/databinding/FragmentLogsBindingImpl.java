/*
 * Finds the clear and copy buttons, the log text and its scroll view in fragment_logs and hands
 * them to FragmentLogsBinding's constructor. mapBindings fills a five-slot array once by the ids
 * in sViewsWithIds, and the private constructor casts each slot to its view type. With no
 * variables and no observed fields, every rebinding hook does nothing.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.R;

/**
 * Binding for fragment_logs. No view is bound to a value; the four views with ids are found
 * for the base class.
 */
public class FragmentLogsBindingImpl extends FragmentLogsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because the layout includes no other binding layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 1 because mapBindings keeps slot 0 for the root.
    sViewsWithIds.put(R.id.clear_btn, 1);
    sViewsWithIds.put(R.id.copy_btn, 2);
    sViewsWithIds.put(R.id.text, 3);
    sViewsWithIds.put(R.id.v_scroll, 4);
  }

  public FragmentLogsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentLogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the views' classes in the layout; if a view's class changes there, the
    // matching cast must change too or it throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ScrollView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false because nothing is ever marked dirty, so executePendingBindings has no work.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
