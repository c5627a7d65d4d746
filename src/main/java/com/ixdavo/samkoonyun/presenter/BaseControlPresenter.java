/*
 * Base for presenters that tie a control's configuration bean to a custom view and its hosting
 * fragment, both held through weak references. A subclass supplies controlBean. attachView then
 * reads its z value, and init places and sizes the view from the bean's coordinates times the
 * scale factors shared by all presenters, then drops controlBean. After that, refresh receives
 * address values, and the shared helpers turn them into visibility messages, word-condition
 * checks, a login dialog, pair-swapped strings or bit indexes. destroy clears both references.
 */
package com.ixdavo.samkoonyun.presenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.reginald.editspinner.EditSpinner;
import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.control.BaseControlBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public abstract class BaseControlPresenter {
    /**
     * Static, so every presenter uses the same factors; they stay 0 until initScale runs, which
     * would make init give zero margins and sizes.
     */
    private static float scaleX, scaleY;
    /**
     * Read by attachView and init, and set to null at the end of init, so attachView has to run
     * before init.
     */
    BaseControlBean controlBean;

    /**
     * Weak references keep the presenter from holding the page alive; the getters return null once
     * the object is gone, which is why callers null-check.
     */
    private WeakReference<YunFragment> weakFragment;
    private WeakReference<CustomYunView> weakView;

    /**
     * Must run before any presenter's init, because init multiplies bean coordinates and sizes by
     * these values.
     */
    public static void initScale(float scaleX, float scaleY) {
        BaseControlPresenter.scaleX = scaleX;
        BaseControlPresenter.scaleY = scaleY;
    }

    /**
     * 输入无效提示
     */
    static void showErrorInput() {
        ToastUtils.showShort(R.string.errorInput);
    }

    /**
     * 登录弹窗
     *
     * @param customView 自定义控件对象
     * @param fragment   切换用户时使用的回调
     */
    static void changeUser(@NonNull CustomYunView customView, @NonNull YunFragment fragment) {
        // Shows a login dialog whose OK button closes it only when fragment.login accepts the
        // entered name and password.
        final AlertDialog dialog = new AlertDialog.Builder(customView.getContext()).create();
        // Inflated without a parent; the view becomes the window's content only after the dialog
        // is shown.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(customView.getContext()).inflate(R.layout.login_dialog, null);

        EditSpinner username = view.findViewById(R.id.username);
        EditText password = view.findViewById(R.id.password);
        password.setText("");

        // The cast requires the fragment's activity to be OperateDeviceYun; its user-name list
        // feeds the drop-down.
        ListAdapter adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_spinner_dropdown_item
                , ((OperateDeviceYun) fragment.getActivity()).hmiUserNameList());
        username.setAdapter(adapter);
        // Preselects the first user name when the list has any; an empty list leaves the field
        // blank.
        if (adapter.getCount() > 0) {
            username.setText(adapter.getItem(0) + "");
        }

        // Touches outside do not close it, so the user leaves through Cancel, a successful OK, or
        // the system back action.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        // A view can have only one parent, so it is detached from any parent before becoming the
        // window content.
        ViewGroup group = (ViewGroup) view.getParent();
        if (group != null) {
            group.removeAllViews();
        }

        Window window = dialog.getWindow();
        if (null != window) {
            window.setContentView(view);
            // Clearing this flag lets the soft keyboard come up for the text fields inside an
            // AlertDialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        ((OperateDeviceYun) fragment.getActivity()).updateHmiUserSettingsRpl();
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        // A failed login leaves the dialog open with the typed values kept.
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (fragment.login(username.getText().toString().trim(), password.getText().toString().trim())) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 两两交换相邻字符
     *
     * @param str 原字符串
     * @return 交换后的字符串
     */
    static String changeEndian(@NonNull String str) {
        // Swaps each pair of characters; with odd length the last character is paired with a
        // leading space. Example "ABCDE": "BA", "DC", " E", giving "BADC E". trim removes only
        // leading and trailing spaces, so "AB  " becomes "BA".
        final StringBuilder stringBuilder = new StringBuilder();

        int len = str.length();
        for (int i = 0; i < len; i += 2) {
            stringBuilder.append(i == len - 1 ? " " : str.charAt(i + 1));
            stringBuilder.append(str.charAt(i));
        }

        return stringBuilder.toString().trim();
    }

    /**
     * 按左、上边距设置控件位置
     */
    private static void setLayout(View view, double left, double top) {
        // Copies the current layout params and sets only left and top margins, cut to int (10.7
        // becomes 10), then wraps them as RelativeLayout params.
        final ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins((int) left, (int) top, 0, 0);
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 绑定自定义控件到控制层
     *
     * @param customView 自定义控件
     */
    public final void attachView(CustomYunView customView) {
        // Elevation comes from the bean's z value, so controlBean must still be set here.
        this.weakView = new WeakReference<>(customView);
        customView.setElevation(controlBean.getValueZ());
    }

    /**
     * 绑定Fragment
     */
    public void attachFragment(YunFragment fragment) {
        // A null fragment is ignored and any earlier reference is kept.
        if (fragment != null) {
            this.weakFragment = new WeakReference<>(fragment);
        }
    }

    public abstract void refresh(int address, String value);

    /**
     * Default of null means no addresses; subclasses return their bean's ids.
     */
    public int[] getAddressId() {
        return null;
    }

    /**
     * 获取自定义控件对象
     */
    public final CustomYunView getView() {
        return weakView == null ? null : weakView.get();
    }

    /**
     * 获取父容器对象
     */
    final YunFragment getFragment() {
        return weakFragment == null ? null : weakFragment.get();
    }

    /**
     * 属性加载
     */
    public void init() {
        CustomYunView customView = getView();
        if (customView != null) {
            // Example: posX 100 with scaleX 1.5 gives a left margin of 150 pixels.
            BaseControlPresenter.setLayout(customView, controlBean.getPosX() * scaleX, controlBean.getPosY() * scaleY);
            customView.setWidthAndHeight((int) (controlBean.getWidth() * scaleX), (int) (controlBean.getHeight() * scaleY));
        }
        // Nulled after use; subclasses read their own typed bean fields from then on.
        controlBean = null;
    }

    /**
     * 页面销毁时弱引用释放
     */
    public void destroy() {
        if (weakView != null) {
            weakView.clear();
            weakView = null;
        }
        if (weakFragment != null) {
            weakFragment.clear();
            weakFragment = null;
        }
    }

    /**
     * 显隐
     *
     * @param show true显示 否则不显示
     */
    final void refreshShow(boolean show) {
        CustomYunView customView = getView();
        if (customView != null) {
            // Visibility is posted as a SHOW message to the view's handler; arg1 is 1 to show and 0
            // to hide.
            customView.mHandler.obtainMessage(CustomYunView.SHOW, show ? 1 : 0, 0).sendToTarget();
        }
    }

    /**
     * 字符显隐
     *
     * @param value    地址值
     * @param wordShow 字符显隐配置
     */
    final void refreshWordShow(Comparable<? super BigDecimal> value, ShowBean.WordShow wordShow) {
        // Starts as shown, so an unknown condition, or a missing compare value in any condition
        // except 3, leaves the control visible.
        boolean trigger = true;
        BigDecimal v = wordShow.getValue();

        // Conditions 0 to 5 mean value <, >, ==, !=, <=, >= the set value. compareTo ignores
        // scale, so 1.0 equals 1.00. Example: condition 1, set value 10, value 12 gives shown.
        switch (wordShow.getCondition()) {
            case 0:
                if (v != null) {
                    trigger = value.compareTo(v) < 0;
                }
                break;
            case 1:
                if (v != null) {
                    trigger = value.compareTo(v) > 0;
                }
                break;
            case 2:
                if (v != null) {
                    trigger = value.compareTo(v) == 0;
                }
                break;
            case 3:
                if (v != null) {
                    trigger = value.compareTo(v) != 0;
                } else {
                    // With no single value, condition 3 shows the control only when the value lies
                    // outside min..max, e.g. min 0, max 100, value 150.
                    trigger = value.compareTo(wordShow.getMin()) < 0 || value.compareTo(wordShow.getMax()) > 0;
                }
                break;
            case 4:
                if (v != null) {
                    trigger = value.compareTo(v) <= 0;
                }
                break;
            case 5:
                if (v != null) {
                    trigger = value.compareTo(v) >= 0;
                }
                break;
        }
        refreshShow(trigger);
    }

    /**
     * Returns the index of the one set bit in a 32-bit range value, else -1. Example 8: shifts
     * past three zero bits and returns 3.
     */
    static int intToBit(long a) {
        if (a > 0xFFFFFFFFL) {
            return -1;
        }
        // Subtraction binds tighter than &, so this is (a-1)&a, which is zero only for powers of
        // two; zero, negative and multi-bit values give -1.
        if (a <= 0 || (a - 1 & a) != 0) {
            return -1;
        }
        int i = -1;
        while (a != 0) {
            if ((a & 1) != 0) {
                return ++i;
            }
            a >>= 1;
            ++i;
        }
        return -1;
    }
}
