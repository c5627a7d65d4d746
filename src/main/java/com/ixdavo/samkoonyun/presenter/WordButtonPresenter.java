/*
 * Drives one word button. init draws it and binds a press action chosen by the bean's function:
 * write a constant, open an input dialog, add or subtract once, or step a value while the button
 * is held. Each write goes to the fragment through varSet at the bean's address. Held stepping
 * runs on a scheduled executor and keeps the running value in an AtomicReference, which the touch
 * handler reads on release. refresh maps incoming address updates to the word display, visibility
 * and advance state, and text changes go to the view's handler.
 */
package com.ixdavo.samkoonyun.presenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixdavo.samkoonyun.R;
import com.ixdavo.samkoonyun.control.WordButtonBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.view.activity.OperateDeviceYun;
import com.ixdavo.samkoonyun.view.customview.CustomYunView;
import com.ixdavo.samkoonyun.view.fragment.YunFragment;

import java.math.BigDecimal;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * @see BaseAdvanceControlPresenter
 */
public final class WordButtonPresenter extends BaseAdvanceControlPresenter implements ILanguage {
  /**
   * 控件数据
   */
  private final WordButtonBean bean;
  /**
   * 长按加减时的数据
   */
  private final AtomicReference<BigDecimal> value = new AtomicReference<>();

  public WordButtonPresenter(WordButtonBean bean) {
    super(bean);
    this.bean = bean;
  }

  @Override
  public void init() {
    super.init();
    final CustomYunView view = getView();
    // Without a view nothing happens, and without a fragment the button is drawn but no press
    // action is bound. Language id 0 is passed when the bean marks its text as the same for every
    // language; otherwise the current global language id is passed.
    if (view != null) {
      // 初始化
      view.setTextAndBackground(bean.getText(),
              bean.isSame()
                      ? 0
                      : OperateDeviceYun.languageID,
              bean.getColor(),
              bean.getWidth(),
              bean.getHeight(),
              bean.getPicture());
      if (bean.isAdvanceShow()) view.setAdvanceShow(bean.getWidth(), bean.getHeight());

      final YunFragment fragment = getFragment();
      if (fragment != null) {
        // trigger is used only by the touch-bound functions CONST, PLUS and MINUS.
        boolean trigger = bean.isTrigger();
        switch (bean.getFunction()) {
          case WordButtonBean.CONST: // 写入常量
            actionTouch(view, fragment, trigger, () -> {
              // The constant is written as configured, with no min or max check.
              fragment.varSet(bean.getAddress(), bean.getConstValue());
              inform(fragment);
            });
            break;
          case WordButtonBean.INPUT: // 输入常量
            // A click does not open the dialog directly; actionInput posts a request that later
            // reaches input.
            actionClick(view, fragment, () -> actionInput(false));
            break;
          case WordButtonBean.PASSWORD: // 密码键盘输入
            actionClick(view, fragment, () -> actionInput(true));
            break;
          case WordButtonBean.PLUS: // 加
            actionTouch(view, fragment, trigger, () -> {
              int address = bean.getAddress();
              // Nothing is written before the first reading, nor when the sum goes above max. For
              // example, a stored 5 plus a constant 2 with max 6 gives 7, so an error is shown and 5
              // stays.
              if (TextUtils.isEmpty(fragment.getValues(address))) return;
              BigDecimal tValue = new BigDecimal(fragment.getValues(address)).add(new BigDecimal(bean.getConstValue()));
              if (tValue.compareTo(bean.getMax()) <= 0) {
                fragment.varSet(address, tValue.toPlainString());
                inform(fragment);
              } else {
                showErrorInput();
              }
            });
            break;
          case WordButtonBean.MINUS: // 减
            actionTouch(view, fragment, trigger, () -> {
              int address = bean.getAddress();
              // This follows the same rule as PLUS, mirrored on min. For example, a stored 3 minus
              // 2 with min 2 gives 1, which is below min, so an error is shown and 3 stays.
              if (TextUtils.isEmpty(fragment.getValues(address))) return;
              BigDecimal tValue = new BigDecimal(fragment.getValues(address)).subtract(new BigDecimal(bean.getConstValue()));
              if (tValue.compareTo(bean.getMin()) >= 0) {
                fragment.varSet(address, tValue.toPlainString());
                inform(fragment);
              } else {
                showErrorInput();
              }
            });
            break;
          case WordButtonBean.INCREASE: // 持续加
            // Each tick adds the constant and clamps at max instead of failing. For example, a
            // stored 8 with step 3 and max 10 becomes 11 at the first tick, which is clamped to
            // 10, and it stays 10 after that.
            actionLongClick(view, fragment, () -> {
              value.set(value.get().add(new BigDecimal(bean.getConstValue())));
              BigDecimal max = bean.getMax();
              if (value.get().compareTo(max) > 0) {
                value.set(max);
              }
            });
            break;
          case WordButtonBean.DECREASE: // 持续减
            actionLongClick(view, fragment, () -> {
              // The value is not null here, because the timer starts only after a stored value was
              // read. It clamps at min, so 2 minus 3 with min 0 ends at 0.
              value.set(value.get().subtract(new BigDecimal(bean.getConstValue())));
              BigDecimal min = bean.getMin();
              if (value.get().compareTo(min) < 0) {
                value.set(min);
              }
            });
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * 显示输入框
   *
   * @param password 是否为密码输入
   */
  public void input(boolean password) {
    final CustomYunView view = getView();
    if (view != null) {
      final YunFragment fragment = getFragment();
      if (fragment != null) {
        // The dialog is shown first, and then its window content is replaced by the inflated
        // layout.
        final Dialog dialog = new AlertDialog.Builder(view.getContext()).create();
        final View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_choosepage, null);
        final EditText editText = inflate.findViewById(R.id.choosePage_editText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The default is a masked text keyboard. Password input for types 2, 3 and 6 keeps that
        // keyboard and restricts characters with a filter, while other password types switch to a
        // masked number pad.
        int inputType = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
        if (password) {
          switch (bean.getType()) {
            case 2:
            case 3:
              // 只允许整数
              editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                // This accepts chunks made only of digits and '-'. It rejects a '-' typed while
                // the text already starts with '-', so "-5" followed by '-' is refused.
                if (Pattern.matches("^[-\\d]*$", source)) {
                  boolean b = dest.toString().isEmpty()
                          || dest.toString().charAt(0) != '-'
                          || !"-".contentEquals(source);
                  if (b) return null;
                }
                return "";
              }});
              break;
            case 6:
              // 允许小数
              editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                // This works like the integer filter, but '.' is also allowed, and a '.' is
                // refused when the text already holds one.
                if (Pattern.matches("^[-.\\d]*$", source)) {
                  String tDest = dest.toString();
                  boolean b = tDest.isEmpty()
                          || tDest.charAt(0) != '-'
                          || !"-".contentEquals(source);
                  b = !(tDest.contains(".") && ".".contentEquals(source)) && b;
                  if (b) return null;
                }
                return "";
              }});
              break;
            default:
              inputType = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD;
          }
        } else {
          // Plain input uses number pads: signed for types 2, 3 and 6, with a decimal point added
          // whenever the bean has digits.
          switch (bean.getType()) {
            case 2:
            case 3:
            case 6:
              inputType = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED;
              break;
            default:
              inputType = EditorInfo.TYPE_CLASS_NUMBER;
          }
          if (bean.getDigit() > 0) {
            inputType |= EditorInfo.TYPE_NUMBER_FLAG_DECIMAL;
          }
        }

        editText.setInputType(inputType);

        ViewGroup viewParent = (ViewGroup) inflate.getParent();
        if (viewParent != null) {
          viewParent.removeAllViews();
        }
        final Window window = dialog.getWindow();
        if (window != null) {
          window.setContentView(inflate);
          // The flag is cleared so the soft keyboard can come up for the EditText, because
          // AlertDialog sets this flag when its own content has no text editor.
          window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        inflate.findViewById(R.id.choosePage_cancel).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.choosePage_sure).setOnClickListener(v -> {
          String s = editText.getText().toString().trim();
          // Empty or blank-only text keeps the dialog open and shows an error.
          if (TextUtils.isEmpty(s)) {
            showErrorInput();
            return;
          }
          // Text that BigDecimal cannot parse is logged, an error is shown and the dialog stays
          // open.
          try {
            BigDecimal number = new BigDecimal(s);
            // The range is checked on the number as typed, before any scaling. For plain input of
            // types other than 6, the number is then shifted by digit, so 12.5 with digit 1 and
            // max 100 passes and is written as 125. Password input and type 6 are written as
            // typed.
            if (number.compareTo(bean.getMin()) >= 0 && number.compareTo(bean.getMax()) <= 0) {
              if (!password) {
                if (bean.getType() != 6)
                  number = number.movePointRight(bean.getDigit());
              }
              fragment.varSet(bean.getAddress(), number.toPlainString());
              dialog.dismiss();
              inform(fragment);
            } else {
              showErrorInput();
            }
          } catch (NumberFormatException e) {
            e.printStackTrace();
            showErrorInput();
          }
        });
      }
    }
  }

  private void actionInput(boolean password) {
    CustomYunView view = getView();
    if (view != null) {
      // The dialog is requested through the view's handler as an ACTION message, with arg1 set to
      // 1 for password input or 0 otherwise.
      view.mHandler.obtainMessage(CustomYunView.ACTION, password ? 1 : 0, 0).sendToTarget();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void actionLongClick(CustomYunView view, final YunFragment fragment,
                               final IClickAction action) {
    // The address is read once, when the listener is bound.
    final int address = bean.getAddress();
    view.setOnTouchListener((v, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // If advanceState is not set, the press goes to changeUser and no stepping starts.
          if (!advanceState) {
            changeUser(view, fragment);
            return true;
          }
          // Each press begins from the stored value. Releasing before the first step writes that
          // same value back; before the first reading nothing is written.
          String current = fragment.getValues(address);
          value.set(TextUtils.isEmpty(current) ? null : new BigDecimal(current));
          if (value.get() == null) return true;
          // Each press gets a new executor. The step runs first after pressTime seconds and then
          // every delayTime ms; for example, pressTime 1 and delayTime 200 give steps at 1000,
          // 1200 and 1400 ms. A separate one-shot inform fires after delayTime ms.
          executor = new ScheduledThreadPoolExecutor(2, Executors.defaultThreadFactory());
          executor.scheduleAtFixedRate(action::action,
                  1000L * bean.getPressTime(),
                  bean.getDelayTime(),
                  TimeUnit.MILLISECONDS);
          executor.schedule(() -> inform(fragment), bean.getDelayTime(), TimeUnit.MILLISECONDS);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // Stepping never writes to the fragment. After closeTimer, the running value is written
          // in a single varSet, and no inform follows here.
          closeTimer();
          BigDecimal value = this.value.get();
          if (value != null)
            fragment.varSet(address, value.toPlainString());
          break;
        default:
          break;
      }
      // Every event is consumed, so the view gets no normal click handling from these touches.
      return true;
    });
  }

  @Override
  public void refresh(int id, String value) {
    // Null values are ignored. The word display takes precedence: the show-bit address is checked
    // only when there is no word show or the id differs from the word address.
    if (getView() != null && value != null) {
      ShowBean.WordShow wordShow = bean.getWordShow();
      if (wordShow != null && id == bean.getShowWordAddress()) {
        try {
          // A value that is not a number is logged, and the word display is left unchanged.
          refreshWordShow(new BigDecimal(value), wordShow);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      } else if (id == bean.getShowBitAddress()) refreshShow("1".equals(value) == bean.getShowBitValidStatus());
      // This is checked independently, so one id can update both the show state and the advance
      // state.
      if (id == bean.getAdvanceAddr()) refreshAdvance("1".equals(value) == bean.getAdvanceState());
    }
  }

  @Override
  public int[] getAddressId() {
    return bean.getAllId();
  }

  @Override
  public boolean isSame() {
    return bean.isSame();
  }

  @Override
  public void refreshLanguage() {
    CustomYunView view = getView();
    if (view != null) {
      // The new text goes through the view's handler as a LANGUAGE message.
      view.mHandler.obtainMessage(CustomYunView.LANGUAGE, bean.getText()).sendToTarget();
    }
  }
}
