/*
 * Replacement of the titlebar library (com.wuhenzhizao.titlebar): only the members that this app
 * calls. A title bar built in code from the attributes in stubs/res/values/attrs.xml: a left text
 * or image button, a centre title or search field, a right text or image button.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout {
    /** Action codes handed to the listener. */
    private static final int ACTION_LEFT_TEXT = 1, ACTION_LEFT_BUTTON = 2,
            ACTION_RIGHT_TEXT = 3, ACTION_RIGHT_BUTTON = 4;
    private static final int TYPE_TEXT = 1, TYPE_BUTTON = 2, TYPE_SEARCH = 2;
    private static final int SEARCH_RIGHT_DELETE = 1;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private OnTitleBarListener listener;
    private TextView centerTextView, rightTextView;
    private ImageButton rightImageButton;
    private EditText centerSearchEditText;
    private ImageView centerSearchRightImageView;
    private int centerSearchRightType;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0);
        if (a.hasValue(R.styleable.CommonTitleBar_titleBarColor)) {
            setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
        }
        setMinimumHeight(dp(48));
        setPadding(dp(4), 0, dp(4), 0);

        // Only type 1 (text) and type 2 (image button) build a part here, and any other type, a
        // custom view included, adds nothing on that side, unlike the library, which can show a
        // custom layout there.
        View left = side(a.getInt(R.styleable.CommonTitleBar_leftType, 0),
                a.getString(R.styleable.CommonTitleBar_leftText),
                a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0),
                ACTION_LEFT_TEXT, ACTION_LEFT_BUTTON, ALIGN_PARENT_START);
        View right = side(a.getInt(R.styleable.CommonTitleBar_rightType, 0),
                a.getString(R.styleable.CommonTitleBar_rightText),
                a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0),
                ACTION_RIGHT_TEXT, ACTION_RIGHT_BUTTON, ALIGN_PARENT_END);
        if (right instanceof ImageButton) {
            rightImageButton = (ImageButton) right;
        } else if (right instanceof TextView) {
            rightTextView = (TextView) right;
        }

        int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, 0);
        if (centerType == TYPE_TEXT) {
            centerTextView = text(a.getString(R.styleable.CommonTitleBar_centerText), 18);
            centerTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(centerTextView, lp);
        } else if (centerType == TYPE_SEARCH) {
            centerSearchRightType = a.getInt(R.styleable.CommonTitleBar_centerSearchRightType, 0);
            addView(searchBox(), searchParams(left, right));
        }
        a.recycle();
    }

    /** A left or right part: a text (actionText) or an image button (actionButton), or nothing. */
    private View side(int type, String text, int image, int actionText, int actionButton, int align) {
        View view;
        int action;
        if (type == TYPE_TEXT) {
            view = text(text, 15);
            view.setPadding(dp(8), 0, dp(8), 0);
            action = actionText;
        } else if (type == TYPE_BUTTON) {
            ImageButton button = new ImageButton(getContext());
            button.setBackground(null);
            button.setPadding(dp(10), dp(10), dp(10), dp(10));
            if (image != 0) button.setImageResource(image);
            view = button;
            action = actionButton;
        } else {
            return null;
        }
        view.setId(View.generateViewId());
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClicked(v, action, "");
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(align);
        addView(view, lp);
        return view;
    }

    private TextView text(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // Every text is white at a fixed size in this stub, and the colour and size attributes
        // that the library reads for each part are ignored.
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    /** The search field: an EditText and, on its right, the voice or delete image. */
    private View searchBox() {
        LinearLayout box = new LinearLayout(getContext());
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(dp(10), 0, dp(6), 0);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0x33FFFFFF);
        shape.setCornerRadius(dp(16));
        box.setBackground(shape);

        centerSearchEditText = new EditText(getContext());
        centerSearchEditText.setBackground(null);
        centerSearchEditText.setSingleLine(true);
        centerSearchEditText.setTextColor(Color.WHITE);
        centerSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        centerSearchEditText.setPadding(0, 0, 0, 0);
        box.addView(centerSearchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        centerSearchRightImageView = new ImageView(getContext());
        // For the voice type no image is set here, so the right of the search field stays blank
        // and a tap there only clears the text, unlike the library, which shows a voice icon
        // there.
        if (centerSearchRightType == SEARCH_RIGHT_DELETE) {
            centerSearchRightImageView.setImageResource(R.drawable.comm_titlebar_delete_normal);
            centerSearchRightImageView.setVisibility(GONE);
        }
        // The image shown there is the delete mark (the app sets it while text is typed).
        centerSearchRightImageView.setOnClickListener(v -> centerSearchEditText.setText(""));
        box.addView(centerSearchRightImageView, new LinearLayout.LayoutParams(dp(20), dp(20)));
        return box;
    }

    private LayoutParams searchParams(View left, View right) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(32));
        lp.addRule(CENTER_VERTICAL);
        lp.setMargins(dp(8), 0, dp(8), 0);
        if (left != null) lp.addRule(END_OF, left.getId());
        if (right != null) lp.addRule(START_OF, right.getId());
        return lp;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public EditText getCenterSearchEditText() {
        return centerSearchEditText;
    }

    public ImageView getCenterSearchRightImageView() {
        return centerSearchRightImageView;
    }

    public int getCenterSearchRightType() {
        return centerSearchRightType;
    }
}
