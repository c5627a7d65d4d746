/*
 * Replacement of the pull-to-refresh library (com.handmark.pulltorefresh.library): only the
 * members that this app calls. A pull-to-refresh ListView; with setSupportCatchMove(true) it also
 * takes horizontal swipes over the list and reports each one's direction to the RemoveListener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends BaseAdapterViewPullToRefresh<ListView> {
    /** RIGHT: the finger moved from left to right. */
    public enum RemoveDirection { RIGHT, LEFT }

    public interface RemoveListener {
        void removeItem(RemoveDirection direction);
    }

    private boolean supportCatchMove;
    private RemoveListener removeListener;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        return list;
    }

    public ListAdapter getAdapter() {
        return getRefreshableView().getAdapter();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setSupportCatchMove(boolean supportCatchMove) {
        this.supportCatchMove = supportCatchMove;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected boolean catchesHorizontal() {
        return supportCatchMove && removeListener != null;
    }

    @Override
    protected void onHorizontalSwipe(float dx) {
        if (Math.abs(dx) >= 50 * getResources().getDisplayMetrics().density) {
            removeListener.removeItem(dx > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT);
        }
    }
}
