/*
 * Replacement of the pull-to-refresh library (com.handmark.pulltorefresh.library): only the
 * members that this app calls. A vertical layout of a loading header, the refreshable view and a
 * loading footer. A drag past a threshold from the top (pull down) or from the end (pull up) of
 * the view, in the directions that ptrMode allows (default: pull down only), shows the header or
 * footer as refreshing and calls the listener, until onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseAdapterViewPullToRefresh<T extends View> extends LinearLayout {
    public interface OnRefreshListener<V extends View> {
        void onRefresh(BaseAdapterViewPullToRefresh<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(BaseAdapterViewPullToRefresh<V> refreshView);

        void onPullUpToRefresh();
    }

    /** ptrMode flags, and the state of a gesture. */
    private static final int START = 1, END = 2, HORIZONTAL = 4;

    private final T refreshableView;
    private final LoadingLayout header, footer;
    private final int mode, touchSlop, threshold;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private float downX, downY;
    private int state;
    private LoadingLayout refreshing;

    public BaseAdapterViewPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        mode = a.getInt(R.styleable.PullToRefresh_ptrMode, START);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(60 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context, Gravity.BOTTOM);
        footer = new LoadingLayout(context, Gravity.TOP);
        refreshableView = createRefreshableView(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            header.setLastUpdated(label);
            footer.setLastUpdated(label);
        };
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        listener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        listener2 = listener;
        this.listener = null;
    }

    /** Ends the refreshing state; does nothing when not refreshing. */
    public void onRefreshComplete() {
        if (refreshing == null) return;
        refreshing = null;
        header.setHeight(0);
        footer.setHeight(0);
    }

    /** Whether a horizontal drag is taken from the refreshable view (see onHorizontalSwipe). */
    protected boolean catchesHorizontal() {
        return false;
    }

    /** Called at the end of a caught horizontal drag, with its distance (positive: to the right). */
    protected void onHorizontalSwipe(float dx) {
    }

    private boolean pulls() {
        return refreshing == null && (listener != null || listener2 != null);
    }

    private boolean canScroll(int direction) {
        return refreshableView instanceof AbsListView ? ((AbsListView) refreshableView).canScrollList(direction)
                : refreshableView.canScrollVertically(direction);
    }

    /** Follows a gesture and decides, once it has moved past the touch slop, whether it is ours. */
    private boolean watch(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            state = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && state == 0) {
            float dx = e.getX() - downX, dy = e.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                if (catchesHorizontal()) state = HORIZONTAL;
            } else if (Math.abs(dy) > touchSlop && pulls()) {
                if (dy > 0 && (mode & START) != 0 && !canScroll(-1)) state = START;
                else if (dy < 0 && (mode & END) != 0 && !canScroll(1)) state = END;
            }
        }
        return state != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return watch(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean ours = watch(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) return pulls() || catchesHorizontal();
        if (!ours) return false;
        float pull = Math.max(0, state == START ? e.getY() - downY : downY - e.getY()) / 2;
        LoadingLayout layout = state == START ? header : footer;
        if (action == MotionEvent.ACTION_MOVE) {
            if (state != HORIZONTAL) {
                layout.setHeight((int) pull);
                layout.label.setText(pull >= threshold ? R.string.pull_to_refresh_release_label
                        : R.string.pull_to_refresh_pull_label);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (state == HORIZONTAL) {
                if (action == MotionEvent.ACTION_UP) onHorizontalSwipe(e.getX() - downX);
            } else if (action == MotionEvent.ACTION_UP && pull >= threshold) {
                refresh(layout);
            } else {
                layout.setHeight(0);
            }
            state = 0;
        }
        return true;
    }

    private void refresh(LoadingLayout layout) {
        refreshing = layout;
        layout.setHeight(threshold);
        layout.label.setText(R.string.pull_to_refresh_refreshing_label);
        if (listener != null) {
            listener.onRefresh(this);
        } else if (layout == header) {
            listener2.onPullDownToRefresh(this);
        } else {
            listener2.onPullUpToRefresh();
        }
    }

    /** The header or footer: a label and an optional "last updated" line. */
    private static final class LoadingLayout extends LinearLayout {
        final TextView label, updated;

        LoadingLayout(Context context, int gravity) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL | gravity);
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            label = new TextView(context);
            label.setTextColor(Color.GRAY);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(label);
            updated = new TextView(context);
            updated.setTextColor(Color.GRAY);
            updated.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            updated.setVisibility(GONE);
            addView(updated);
        }

        void setHeight(int height) {
            getLayoutParams().height = height;
            requestLayout();
        }

        void setLastUpdated(CharSequence text) {
            updated.setText(text);
            updated.setVisibility(text == null ? GONE : VISIBLE);
        }
    }
}
