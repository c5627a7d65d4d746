/*
 * Counts down on a button. While running, the button is made unclickable and shows the remaining
 * seconds. At the end, it shows the retrieve text and becomes clickable again.
 */
package com.ixdavo.samkoonyun.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.ixdavo.samkoonyun.BaseApplication;
import com.ixdavo.samkoonyun.R;

/**
 * Description : 获得验证码时的倒计时工具类
 */
public final class CountDownTimerUtils extends CountDownTimer {
  private final Button mButton;

  /**
   * 按钮倒计时构造方法
   *
   * @param button 显示倒计时的按钮
   */
  public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.mButton = button;
  }

  /**
   * 倒计时进行中
   */
  @Override
  public void onTick(long millisUntilFinished) {
    //倒计时期间让按钮不可点击
    mButton.setClickable(false);
    // The remaining time is truncated to whole seconds, so 4 500 ms shows 4. That count picks the
    // plural form of the seconds string and is also inserted into it.
    int second = (int) (millisUntilFinished / 1000);
    CharSequence quantityText = BaseApplication.getContext().getResources().getQuantityString(R.plurals.seconds, second, second);
    mButton.setText(quantityText);
  }

  /**
   * 计时结束
   */
  @Override
  public void onFinish() {
    //计时结束让按钮可以点击
    mButton.setText(R.string.retrieve);
    mButton.setClickable(true);
  }
}
