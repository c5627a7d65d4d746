/*
 * Stand-in for the camera QR scanner of the libzxing module (com.xys.libzxing): no camera. The
 * text of a QR code is typed instead of read from a camera frame ("Scan", kind 1), or an SN and a
 * key are typed ("OK", kind 2). Either posts a CaptureActivity.MessageEvent on EventBus, as the
 * scanner does, and closes the screen. Extras: "operate" (addDevice or replaceDevice),
 * "DeviceSN" (the SN to replace) and "Permission" (true: no camera, so only the SN and key form).
 * Views are tagged "code", "scan", "sn", "key" and "ok".
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity extends Activity {
    /** The result of a scan: kind 1 carries the code's text, kind 2 an SN and a key. */
    public static class MessageEvent {
        public final String operateMode;
        public final int operateKind;
        public final String resultCode;
        public final String device_key;
        public final String device_sn;
        public final String oldSn;

        public MessageEvent(String operateMode, int operateKind, String resultCode, String device_key,
                            String device_sn, String oldSn) {
            this.operateMode = operateMode;
            this.operateKind = operateKind;
            this.resultCode = resultCode;
            this.device_key = device_key;
            this.device_sn = device_sn;
            this.oldSn = oldSn;
        }
    }

    private LinearLayout form;
    private String operate, oldSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operate = String.valueOf(getIntent().getStringExtra("operate"));
        String sn = getIntent().getStringExtra("DeviceSN");
        oldSn = sn == null ? "" : sn;
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        if (!getIntent().getBooleanExtra("Permission", false)) {
            EditText code = field("code", "QR code text");
            button("scan", "Scan", () -> post(1, text(code), "", ""));
        }
        EditText newSn = field("sn", "SN");
        EditText key = field("key", "Key");
        button("ok", "OK", () -> post(2, "", text(key), text(newSn)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    private EditText field(String tag, String hint) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        field.setSingleLine(true);
        form.addView(field);
        return field;
    }

    private void button(String tag, String text, Runnable action) {
        Button button = new Button(this);
        button.setTag(tag);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        form.addView(button);
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void post(int kind, String resultCode, String key, String sn) {
        EventBus.getDefault().post(new MessageEvent(operate, kind, resultCode, key, sn, oldSn));
        finish();
    }
}
