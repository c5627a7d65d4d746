/*
 * Binds the fragment_main_normal layout, a LinearLayout root with seventeen required child views,
 * to typed public fields for the code that drives that screen. Besides platform widgets, the
 * fields include pull-to-refresh list views from the handmark pulltorefresh library,
 * SmartMaterialSpinner dropdowns and a CommonTitleBar, so those libraries must be on the classpath
 * for the layout and this class to load. Both inflate overloads inflate the layout and pass the
 * tree to bind, which looks up each ID in constructor order and either returns a binding with
 * every field set or throws naming the first missing ID.
 */
package com.ixdavo.samkoonyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdavo.samkoonyun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class FragmentMainNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addGroup;

  @NonNull
  public final TextView batchCheckedText;

  @NonNull
  public final RelativeLayout batchOperate;

  @NonNull
  public final FrameLayout batchOperateButton;

  @NonNull
  public final ImageView customRdoIcon;

  @NonNull
  public final TextView customRdoText;

  /**
   * Both this expandable list and the flat lvMainList are required fields; a layout must contain
   * both for bind to succeed, whichever one a caller shows.
   */
  @NonNull
  public final PullToRefreshExpandableListView expandableMainList;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final PullToRefreshListView lvMainList;

  @NonNull
  public final TextView lvSortTypeTxt;

  @NonNull
  public final TextView lvSortTypeTxt2;

  @NonNull
  public final RelativeLayout selectMode;

  /**
   * There are two spinners and two sort text views, each looked up by its own ID, so each pair
   * member is checked separately.
   */
  @NonNull
  public final SmartMaterialSpinner sortSpinnerInHomePage;

  @NonNull
  public final SmartMaterialSpinner sortSpinnerInHomePage2;

  @NonNull
  public final LinearLayout tabMain1;

  @NonNull
  public final LinearLayout tabMain2;

  @NonNull
  public final CommonTitleBar titlebar;

  /**
   * Takes the root plus seventeen views in the same order bind finds them; private so bind is the
   * only caller.
   */
  private FragmentMainNormalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addGroup,
      @NonNull TextView batchCheckedText, @NonNull RelativeLayout batchOperate,
      @NonNull FrameLayout batchOperateButton, @NonNull ImageView customRdoIcon,
      @NonNull TextView customRdoText,
      @NonNull PullToRefreshExpandableListView expandableMainList, @NonNull LinearLayout group,
      @NonNull PullToRefreshListView lvMainList, @NonNull TextView lvSortTypeTxt,
      @NonNull TextView lvSortTypeTxt2, @NonNull RelativeLayout selectMode,
      @NonNull SmartMaterialSpinner sortSpinnerInHomePage,
      @NonNull SmartMaterialSpinner sortSpinnerInHomePage2, @NonNull LinearLayout tabMain1,
      @NonNull LinearLayout tabMain2, @NonNull CommonTitleBar titlebar) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.batchCheckedText = batchCheckedText;
    this.batchOperate = batchOperate;
    this.batchOperateButton = batchOperateButton;
    this.customRdoIcon = customRdoIcon;
    this.customRdoText = customRdoText;
    this.expandableMainList = expandableMainList;
    this.group = group;
    this.lvMainList = lvMainList;
    this.lvSortTypeTxt = lvSortTypeTxt;
    this.lvSortTypeTxt2 = lvSortTypeTxt2;
    this.selectMode = selectMode;
    this.sortSpinnerInHomePage = sortSpinnerInHomePage;
    this.sortSpinnerInHomePage2 = sortSpinnerInHomePage2;
    this.tabMain1 = tabMain1;
    this.tabMain2 = tabMain2;
    this.titlebar = titlebar;
  }

  /**
   * Returns the root as the LinearLayout that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to provide layout params.
   */
  @NonNull
  public static FragmentMainNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; when attachToParent
    // is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if add_group through custom_rdo_text are found but
      // expandable_main_list is not, id holds R.id.expandable_main_list at the break and the
      // remaining ten views are not searched.
      id = R.id.add_group;
      LinearLayout addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.batch_checked_text;
      TextView batchCheckedText = ViewBindings.findChildViewById(rootView, id);
      if (batchCheckedText == null) {
        break missingId;
      }

      id = R.id.batch_operate;
      RelativeLayout batchOperate = ViewBindings.findChildViewById(rootView, id);
      if (batchOperate == null) {
        break missingId;
      }

      id = R.id.batch_operate_button;
      FrameLayout batchOperateButton = ViewBindings.findChildViewById(rootView, id);
      if (batchOperateButton == null) {
        break missingId;
      }

      id = R.id.custom_rdo_icon;
      ImageView customRdoIcon = ViewBindings.findChildViewById(rootView, id);
      if (customRdoIcon == null) {
        break missingId;
      }

      id = R.id.custom_rdo_text;
      TextView customRdoText = ViewBindings.findChildViewById(rootView, id);
      if (customRdoText == null) {
        break missingId;
      }

      id = R.id.expandable_main_list;
      // The generic lookup is cast on assignment, so a view with this ID of any other class throws
      // ClassCastException here rather than taking the missing-view path.
      PullToRefreshExpandableListView expandableMainList = ViewBindings.findChildViewById(rootView, id);
      if (expandableMainList == null) {
        break missingId;
      }

      id = R.id.group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Required even though the expandable list above exists; its absence alone makes bind throw
      // with lv_main_list named.
      id = R.id.lv_main_list;
      PullToRefreshListView lvMainList = ViewBindings.findChildViewById(rootView, id);
      if (lvMainList == null) {
        break missingId;
      }

      id = R.id.lv_sort_type_txt;
      TextView lvSortTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (lvSortTypeTxt == null) {
        break missingId;
      }

      id = R.id.lv_sort_type_txt2;
      TextView lvSortTypeTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (lvSortTypeTxt2 == null) {
        break missingId;
      }

      id = R.id.select_mode;
      RelativeLayout selectMode = ViewBindings.findChildViewById(rootView, id);
      if (selectMode == null) {
        break missingId;
      }

      // Each spinner has its own ID; a layout containing only the first spinner fails here at the
      // second, with sortSpinnerInHomePage2 in the message.
      id = R.id.sortSpinnerInHomePage;
      SmartMaterialSpinner sortSpinnerInHomePage = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinnerInHomePage == null) {
        break missingId;
      }

      id = R.id.sortSpinnerInHomePage2;
      SmartMaterialSpinner sortSpinnerInHomePage2 = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinnerInHomePage2 == null) {
        break missingId;
      }

      id = R.id.tab_main1;
      LinearLayout tabMain1 = ViewBindings.findChildViewById(rootView, id);
      if (tabMain1 == null) {
        break missingId;
      }

      id = R.id.tab_main2;
      LinearLayout tabMain2 = ViewBindings.findChildViewById(rootView, id);
      if (tabMain2 == null) {
        break missingId;
      }

      // The title bar is the last check, so it is reported missing only when all sixteen earlier
      // views were found.
      id = R.id.titlebar;
      CommonTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the arguments follow constructor order
      // and the cast requires a LinearLayout root.
      return new FragmentMainNormalBinding((LinearLayout) rootView, addGroup, batchCheckedText,
          batchOperate, batchOperateButton, customRdoIcon, customRdoText, expandableMainList, group,
          lvMainList, lvSortTypeTxt, lvSortTypeTxt2, selectMode, sortSpinnerInHomePage,
          sortSpinnerInHomePage2, tabMain1, tabMain2, titlebar);
    }
    // The ID left in id by the last failed lookup is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
