/*
 * Turns the raw value at the bean's address into display text by applying an optional scale, a
 * decimal shift, rounding, range-based colours, a radix conversion, padding to a fixed width and a
 * unit suffix. The same refresh also handles the word-show and show-bit addresses to update text
 * overlays and visibility. init sets the background and font, then puts a refresh with "0" at the
 * front of the view's handler queue so text appears before any real value. No fragment is ever
 * attached, so this presenter only displays values.
 */
package com.ixdavo.samkoonyun.presenter;

import androidx.annotation.Nullable;

import com.ixdavo.samkoonyun.control.NumberDisplayBean;
import com.ixdavo.samkoonyun.info.RangeDisplayBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

public final class NumberDisplayPresenter extends BaseControlPresenter implements IShow {
    private final NumberDisplayBean bean;

    public NumberDisplayPresenter(NumberDisplayBean bean) {
        super();
        controlBean = bean;
        this.bean = bean;
    }

    @Override
    public void attachFragment(@Nullable YunFragment fragment) {
        // Whatever fragment is given, the base receives null.
        super.attachFragment(null);
    }

    @Override
    public void init() {
        super.init();
        CustomYunView view = getView();
        if (view != null) {
            view.setBackground(bean.getColor(), bean.getWidth(), bean.getHeight(), bean.getPicture());
            view.initText(bean.getFontColor(), bean.getFontSize(), bean.getPosition());
            view.mHandler.sendMessageAtFrontOfQueue(view.mHandler.obtainMessage(CustomYunView.REFRESH, bean.getAddress(), 0, "0"));
        }
    }

    @Override
    public void refresh(int address, @Nullable String value) {
        CustomYunView view = getView();
        if (view != null) {
            if (address == bean.getAddress()) {
                // 更新数值
                try {
                    // A null value is shown as 0. A non-numeric value throws before any colour or
                    // text changes and is caught at the end, leaving the view untouched.
                    BigDecimal data = new BigDecimal(value == null ? "0" : value);
                    Scale scale = bean.getScaleF();
                    if (scale != null) {
                        // Scaling runs before the decimal shift, so the shift acts on the scaled
                        // number.
                        data = scale.getScale(data);
                    }
                    int digit = bean.getDigit();
                    // For example, raw 12345 with digit 2 becomes 123.45. Type 6 skips the shift
                    // but is still rounded below.
                    if (bean.getType() != 6 && digit > 0) {
                        data = data.movePointLeft(digit);
                    }
                    // Rounds half up to digit places, so 1.005 becomes 1.01 with digit 2, and a
                    // whole number gains trailing zeros (7 becomes 7.00).
                    data = data.setScale(digit, RoundingMode.HALF_UP);
                    // 更新背景颜色和字体颜色
                    RangeDisplayBean rangeDisplay = bean.getRangeDisplay();
                    // Without a range bean the colours are not reset here, so they stay as init or
                    // an earlier refresh left them.
                    if (rangeDisplay != null) {
                        // Compared after scaling and rounding, so the limits are in display units;
                        // a value equal to a limit counts as in range.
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
                        // Formats 1 to 3 go through longValue, which drops any fraction, and
                        // negative numbers print as 64-bit two's complement; for example, -1 in
                        // hex is FFFFFFFFFFFFFFFF.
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
                    // length counts characters other than the sign and the point; both are added
                    // below so they do not reduce the width. Head style 1 skips padding entirely.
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
                        // For example, with length 5 the text "-12.3" needs 7 characters, so 2 pad
                        // characters are inserted after the minus sign, giving "-0012.3" for style
                        // 2.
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
                                    // For unsigned types a leading '0' becomes a space before the
                                    // padding is added; for example, "0.5" with length 4 turns
                                    // into "   .5". This happens only when padding is needed.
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
                    // 追加单位
                    sb.append(bean.getUnit());
                    // 显示数值
                    view.setText(sb.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // This runs after the value block, so an address shared with the value also feeds the
            // word-show or show-bit logic.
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
            }
        }
    }

    @Override
    public int[] getAddressId() {
        return bean.getAllId();
    }

    // 显示/隐藏
    @Nullable
    @Override
    public Byte getShowLevel() {
        return bean.getShowLevel();
    }

    @Override
    public void refreshShowLevel() {
        Byte showLevel = bean.getShowLevel();
        if (showLevel != null) {
            refreshShow(YunFragment.checkPermission(showLevel));
        }
    }
}
