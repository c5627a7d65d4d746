package com.ralmerio.avnc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for activity_url, whose layout binds no variable and no view: it holds the root only.
 */
public class ActivityUrlBindingImpl extends RootOnlyBinding {

  public ActivityUrlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
