/*
 * Runs a numeric entry widget that shows the value at the read address and lets the user type a
 * new one to write to the write address. refresh formats the display like the number display, adds
 * masking for passwords, and also tracks the word-show, show-bit and advance addresses. Clicking
 * the widget checks advanceState from the base class: when it is true a dialog opens, and
 * otherwise changeUser runs instead. The dialog reads its limits and starting value through the
 * fragment and filters keystrokes by format and type. On OK it parses the input, checks it against
 * the limits, reverses the decimal shift and scale, writes it with varSet and calls inform.
 */
package com.ixdavo.samkoonyun.presenter;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.control.NumberInputBean;
import com.ixdavo.samkoonyun.info.RangeDisplayBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public final class NumberInputPresenter extends BaseAdvanceControlPresenter {
    /**
     * Type codes for unsigned and BCD values used by the decimal input filter; types 2, 3 and 6
     * are treated as signed throughout this class.
     */
    private static final int UINT16 = 0;
    private static final int UINT32 = 1;
    private static final int BCD16 = 4;
    private static final int BCD32 = 5;
    private final NumberInputBean bean;

    public NumberInputPresenter(NumberInputBean bean) {
        super(bean);
        this.bean = bean;
    }


    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            view.setBackground(bean.getColor(), bean.getWidth(), bean.getHeight(), bean.getPicture());
            view.initText(bean.getFontColor(), bean.getFontSize(), bean.getPosition());
            // Puts a REFRESH for the read address with "0" ahead of pending messages, so text
            // appears before the first real value.
            view.mHandler.sendMessageAtFrontOfQueue(view.mHandler.obtainMessage(CustomYunView.REFRESH, bean.getReadAddress(), 0, "0"));
            if (bean.isAdvanceShow()) {
                view.setAdvanceShow(bean.getWidth(), bean.getHeight());
            }
            YunFragment fragment = getFragment();
            // The click listener is set only when a fragment exists, because limits, the current
            // value and the write all go through it.
            if (fragment != null) {
                view.setOnClickListener(v -> {
                    if (advanceState) {
                        // Variable limits are re-read on every click; if either address has no
                        // value yet, the previous limits stay in force.
                        if (bean.isVariable()) {
                            String minStr = fragment.getValues(bean.getMinAddress());
                            String maxStr = fragment.getValues(bean.getMaxAddress());
                            if (minStr != null && maxStr != null) {
                                bean.setLimit(minStr, maxStr);
                            }
                        }
                        // A new dialog and a new layout are built on each click, so no dialog
                        // state carries over between clicks.
                        AlertDialog editDialog = new AlertDialog.Builder(view.getContext()).create();
                        View editView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_choosepage, null);
                        EditText editText = editView.findViewById(R.id.choosePage_editText);
                        // 显示原值
                        if (bean.isShowOrigin()) {
                            // Shown in display units, with the scaling, decimal shift and format
                            // that refresh applies, as OK reads the field that way.
                            String value = fragment.getValues(bean.getReadAddress());
                            // If the address has no value, null goes to the field; if the stored
                            // text is not numeric, the raw text is shown unchanged.
                            if (value != null) {
                                try {
                                    BigDecimal shown = new BigDecimal(value);
                                    Scale scaleF = bean.getScaleF();
                                    if (scaleF != null) {
                                        shown = scaleF.getScale(shown);
                                    }
                                    // This mirrors refresh, so raw 1234 with digit 1 appears as
                                    // 123.4, and OK shifts it back to 1234.
                                    if (bean.getType() != 6 && bean.getDigit() > 0) {
                                        shown = shown.movePointLeft(bean.getDigit());
                                    }
                                    shown = shown.setScale(bean.getDigit(), RoundingMode.HALF_UP);
                                    switch (bean.getFormat()) {
                                        case 1:
                                            value = Long.toHexString(shown.longValue()).toUpperCase(Locale.ENGLISH);
                                            break;
                                        case 2:
                                            value = Long.toOctalString(shown.longValue());
                                            break;
                                        case 3:
                                            value = Long.toBinaryString(shown.longValue());
                                            break;
                                        default:
                                            value = shown.toPlainString();
                                            break;
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            editText.setText(value);
                        }
                        editDialog.setCanceledOnTouchOutside(false);
                        // The dialog is shown first, and its window content is replaced below.
                        editDialog.show();
                        // These are captured once per click for the filter and OK lambdas, so a
                        // later change to the bean does not affect an open dialog.
                        final int digit = bean.getDigit();
                        final int format = bean.getFormat();
                        final int type = bean.getType();
                        boolean isPassword = bean.isPassword();
                        int inputType;
                        switch (format) {
                            case 1:
                                // 16进制
                                inputType = isPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                                        InputType.TYPE_CLASS_TEXT;
                                // Filters check only the inserted text: returning "" rejects it
                                // and null accepts it. A deletion arrives as an empty source,
                                // fails the match and returns "", which still lets the deletion
                                // happen.
                                editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                                        (Pattern.matches("^[0-9a-fA-F]+$", source)) ? null : ""});
                                break;
                            case 2:
                                // 8进制
                                inputType = isPassword ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD :
                                        InputType.TYPE_CLASS_NUMBER;
                                editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                                        (Pattern.matches("^[0-7]+$", source)) ? null : ""});
                                break;
                            case 3:
                                // 2进制
                                inputType = isPassword ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD :
                                        InputType.TYPE_CLASS_NUMBER;
                                editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                                        (Pattern.matches("^[01]+$", source)) ? null : ""});
                                break;
                            default:
                                // 10进制
                                boolean signed = type == 2 || type == 3 || type == 6;
                                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                                // && binds first, so the text password keyboard is kept only when
                                // the field is a password and needs a point or a sign. For
                                // example, a password with digit 0 and an unsigned type gets a
                                // numeric password keyboard, while a password with digit 2 keeps
                                // the text keyboard.
                                if (!isPassword || digit <= 0 && !signed) {
                                    inputType = InputType.TYPE_CLASS_NUMBER;
                                    if (signed) {
                                        inputType |= InputType.TYPE_NUMBER_FLAG_SIGNED;
                                    }
                                    if (digit > 0) {
                                        inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                                    }
                                    if (isPassword) {
                                        inputType |= InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                                    }
                                }
                                editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                                    String dest_s = dest.toString();
                                    switch (type) {
                                        // Unsigned and BCD types accept digits only, plus the
                                        // point when digit is above 0.
                                        case BCD16:
                                        case BCD32:
                                        case UINT16:
                                        case UINT32:
                                            if (digit > 0) {
                                                if (!Pattern.matches("^[.\\d]+$", source)) {
                                                    return "";
                                                }
                                            } else if (!Pattern.matches("^\\d+$", source)) {
                                                return "";
                                            }
                                            break;
                                        case 2:
                                        case 3:
                                        case 6:
                                            // With decimals, signed types accept digits, the minus
                                            // sign and the point.
                                            if (digit > 0) {
                                                if (!Pattern.matches("^[-.\\d]+$", source)) {
                                                    return "";
                                                }
                                                // A second minus is refused only when the field
                                                // already starts with '-' and the insert is exactly
                                                // "-"; this check exists only when digit is above 0.
                                                if (!dest_s.isEmpty() && dest_s.charAt(0) == '-' && "-".contentEquals(source)) {
                                                    // 第一个字符为负号且输入为负号，不生效
                                                    return "";
                                                }
                                            } else if (!Pattern.matches("^[-\\d]+$", source)) {
                                                return "";
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // 只允许一个小数点，且小数位数不超过digit
                                    String result_s = dest_s.substring(0, dstart) + source.subSequence(start, end) + dest_s.substring(dend);
                                    int point = result_s.indexOf('.');
                                    // This applies to every type, including those the switch lets
                                    // through unchecked. With digit 0 a trailing point such as
                                    // "12." still passes, because it has 0 decimals.
                                    if (point >= 0 && (result_s.indexOf('.', point + 1) >= 0 || result_s.length() - point - 1 > digit)) {
                                        return "";
                                    }
                                    return null;
                                }});
                                break;
                        }
                        // Set after the filter is installed; the filter stays in place.
                        editText.setInputType(inputType);
                        // Detaches editView from any parent before it becomes the window content.
                        ViewGroup parent = (ViewGroup) editView.getParent();
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                        Window window = editDialog.getWindow();
                        if (window != null) {
                            window.setContentView(editView);
                            // 允许弹出软键盘
                            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        }
                        editView.findViewById(R.id.choosePage_cancel).setOnClickListener(v1 -> editDialog.dismiss());
                        editView.findViewById(R.id.choosePage_sure).setOnClickListener(v1 -> {
                            // Input is trimmed; empty input reports an error and keeps the dialog
                            // open.
                            String data_s = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(data_s)) {
                                showErrorInput();
                                return;
                            }
                            try {
                                BigDecimal data;
                                switch (format) {
                                    case 1:
                                        // 16进制
                                        data = new BigDecimal(Long.parseLong(data_s, 16));
                                        break;
                                    case 2:
                                        // 8进制
                                        data = new BigDecimal(Long.parseLong(data_s, 8));
                                        break;
                                    case 3:
                                        // 2进制
                                        data = new BigDecimal(Long.parseLong(data_s, 2));
                                        break;
                                    default:
                                        // 10进制
                                        data = new BigDecimal(data_s);
                                        break;
                                }
                                // Limits are checked in display units, before the shift and the
                                // scale; a value equal to a limit is accepted, and a rejected
                                // value keeps the dialog open.
                                if (data.compareTo(bean.getMin()) < 0 || data.compareTo(bean.getMax()) > 0) {
                                    showErrorInput();
                                    return;
                                }
                                // For example, "12.34" with digit 2 becomes 1234. Type 6 is
                                // written unshifted, matching refresh, which skips the left shift
                                // for that type.
                                if (type != 6) {
                                    data = data.movePointRight(digit);
                                }
                                // 标度转换
                                Scale scale = bean.getScaleR();
                                if (scale != null) {
                                    data = scale.getScale(data);
                                }
                                // toPlainString avoids exponent text, so 1E+3 is written as
                                // "1000".
                                fragment.varSet(bean.getWriteAddress(), data.toPlainString());
                                editDialog.dismiss();
                                // 通知
                                inform(fragment);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                showErrorInput();
                            }
                        });
                    } else {
                        // While the advance state is off, a click calls changeUser instead of
                        // opening the dialog.
                        changeUser(view, fragment);
                    }
                });
            }
        }
    }

    @Override
    public void refresh(int address, @Nullable String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (address == bean.getReadAddress()) {
                // 更新数值
                try {
                    // Same pipeline as the number display: a null value becomes 0, then scale,
                    // shift and round. Bad text throws before the view is touched.
                    BigDecimal data = new BigDecimal(value == null ? "0" : value);
                    Scale scale = bean.getScaleF();
                    if (scale != null) {
                        data = scale.getScale(data);
                    }
                    int digit = bean.getDigit();
                    if (bean.getType() != 6 && digit > 0) {
                        data = data.movePointLeft(digit);
                    }
                    // For example, raw 5 with digit 2 becomes 0.05, and 0.05 rounds half up at two
                    // places to stay 0.05.
                    data = data.setScale(digit, RoundingMode.HALF_UP);
                    // 更新背景颜色和字体颜色
                    RangeDisplayBean rangeDisplay = bean.getRangeDisplay();
                    if (rangeDisplay != null) {
                        if (data.compareTo(rangeDisplay.getMax()) > 0) {
                            // 在最大值之上
                            view.setBackground(rangeDisplay.getHighBackground(), bean.getWidth(),
                                    bean.getHeight(), bean.getPicture());
                            view.setTextColor(rangeDisplay.getHighTextColor());
                        } else if (data.compareTo(rangeDisplay.getMin()) < 0) {
                            // 在最小值之下
                            view.setBackground(rangeDisplay.getLowBackground(), bean.getWidth(),
                                    bean.getHeight(), bean.getPicture());
                            view.setTextColor(rangeDisplay.getLowTextColor());
                        } else {
                            view.setBackground(bean.getColor(), bean.getWidth(), bean.getHeight(), bean.getPicture());
                            view.setTextColor(bean.getFontColor());
                        }
                    }
                    StringBuilder sb;
                    // 按显示格式转换
                    switch (bean.getFormat()) {
                        case 1:
                            sb = new StringBuilder(Long.toHexString(data.longValue()).toUpperCase(Locale.ENGLISH));
                            break;
                        case 2:
                            sb = new StringBuilder(Long.toOctalString(data.longValue()));
                            break;
                        case 3:
                            sb = new StringBuilder(Long.toBinaryString(data.longValue()));
                            break;
                        default:
                            sb = new StringBuilder(data.toPlainString());
                            break;
                    }
                    // 判断显示长度
                    short headStyle = bean.getHeadStyle();
                    // length counts digits only, so the sign and the point are added to it below.
                    int length = bean.getLength();
                    if (headStyle != 1) {
                        // 判断是否有小数点
                        if (sb.indexOf(".") > 0) {
                            length++;
                        }
                        // 判断是否为负数
                        int start = 0;
                        if (sb.charAt(0) == '-') {
                            length++;
                            start = 1;
                        }
                        if (length > sb.length()) {
                            char[] showHead = new char[length - sb.length()];
                            switch (headStyle) {
                                case 2:
                                    // 补0
                                    Arrays.fill(showHead, '0');
                                    sb.insert(start, showHead);
                                    break;
                                case 3:
                                    // 头部第一个为0，补空格替换
                                    int type = bean.getType();
                                    // For unsigned types a leading '0' is swapped for a space, and
                                    // this happens only when padding is needed.
                                    if (type != 2 && type != 3 && type != 6 && sb.charAt(0) == '0') {
                                        sb.replace(0, 1, " ");
                                    }
                                    Arrays.fill(showHead, ' ');
                                    sb.insert(start, showHead);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // The mask covers everything after padding, including the sign, point and pad
                    // characters, so "-0012.3" becomes seven stars; the unit is added afterwards
                    // and stays visible.
                    if (bean.isPassword()) {
                        // 密码
                        char[] passwordChar = new char[sb.length()];
                        Arrays.fill(passwordChar, '*');
                        sb = new StringBuilder(new String(passwordChar));
                    }
                    // 追加单位
                    sb.append(bean.getUnit());
                    // 显示数值
                    view.setText(sb.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // These checks run after the value block, so an address shared with the read address
            // is also handled here.
            if (value != null) {
                ShowBean.WordShow showWord = bean.getWordShow();
                if (showWord != null && address == bean.getShowWordAddress()) {
                    // 显示文字
                    try {
                        BigDecimal bigDecimal = new BigDecimal(value);
                        refreshWordShow(bigDecimal, showWord);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (address == bean.getShowBitAddress()) {
                    // 更新显示
                    boolean show = "1".equals(value) == bean.getShowBitValidStatus();
                    refreshShow(show);
                }
                // This is tested apart from the branches above, so the advance address may
                // coincide with the word-show or show-bit address.
                if (address == bean.getAdvanceAddr()) {
                    // 高级状态
                    boolean show = "1".equals(value) == bean.getAdvanceState();
                    refreshAdvance(show);
                }
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }
}
