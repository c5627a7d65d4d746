/*
 * Inflates the add_pop_win layout and holds typed references to its LinearLayout root, two
 * TextViews (cancel and submit) and a ListView. Both inflate overloads funnel into bind. bind
 * finds the three children by id in a fixed order and builds the holder only if all three are
 * present, so the public fields are never null on a built instance.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavo.samkoonyun.R;

public final class AddPopWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ListView historyDataId;

  @NonNull
  public final TextView submit;

  private AddPopWinBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ListView historyDataId, @NonNull TextView submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.historyDataId = historyDataId;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPopWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPopWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_pop_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPopWinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run cancel, history_data_id, then submit. On the first null the block is left with
    // id still naming that view, and later views are not searched. For example, a layout that
    // lacks only submit reports R.id.submit.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.history_data_id;
      ListView historyDataId = ViewBindings.findChildViewById(rootView, id);
      if (historyDataId == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new AddPopWinBinding((LinearLayout) rootView, cancel, historyDataId, submit);
    }
    // getResourceName turns the saved numeric id into package:type/entry text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
