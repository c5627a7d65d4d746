/*
 * Replacement of the tabview library (com.heima.tabview.library): only the members that this app
 * calls. A fragment container above a bar of tab buttons (icon over text); each tab shows its
 * fragment and hides the others. Tabs may share one fragment instance, which is added only once.
 */
package com.heima.tabview.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TabView extends LinearLayout {
    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView imageView, TextView textView);
    }

    private final FrameLayout content;
    private final LinearLayout bar;
    private final List<TabViewChild> children = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener listener;
    private int selectedColor = Color.BLUE, unselectedColor = Color.GRAY;
    private int defaultPosition, currentTabIndex;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        // A fixed id, so that the fragment manager finds the container again after a restore.
        content.setId(android.R.id.tabcontent);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextViewSelectedColor(int color) {
        selectedColor = color;
    }

    public void setTextViewUnSelectedColor(int color) {
        unselectedColor = color;
    }

    public void setTabViewDefaultPosition(int position) {
        defaultPosition = position;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /** Builds the tab bar and shows the default tab. */
    public void setTabViewChild(List<TabViewChild> tabs, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        children.clear();
        children.addAll(tabs);
        bar.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < children.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView text = new TextView(getContext());
            text.setText(children.get(i).text);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.addView(text);
            final int position = i;
            item.setOnClickListener(v -> {
                showTab(position);
                if (listener != null) listener.onTabChildClick(position, icon, text);
            });
            bar.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showTab(defaultPosition);
    }

    /** Puts each given fragment in place of the tabs' fragments of the same class, then shows the current tab again. */
    public void changeFragment(Fragment... fragments) {
        Set<Fragment> old = new LinkedHashSet<>();
        for (Fragment fragment : fragments) {
            for (TabViewChild child : children) {
                if (child.fragment.getClass() == fragment.getClass()) {
                    old.add(child.fragment);
                    child.fragment = fragment;
                }
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : old) {
            if (fragment.isAdded()) transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        showTab(currentTabIndex);
    }

    private void showTab(int position) {
        if (position < 0 || position >= children.size()) return;
        currentTabIndex = position;
        Fragment shown = children.get(position).fragment;
        Set<Fragment> distinct = new LinkedHashSet<>();
        for (TabViewChild child : children) distinct.add(child.fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : distinct) {
            if (fragment == shown) {
                if (fragment.isAdded()) transaction.show(fragment);
                else transaction.add(content.getId(), fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) bar.getChildAt(i);
            TabViewChild child = children.get(i);
            ((ImageView) item.getChildAt(0)).setImageResource(i == position ? child.selectedIcon : child.unselectedIcon);
            ((TextView) item.getChildAt(1)).setTextColor(i == position ? selectedColor : unselectedColor);
        }
    }
}
