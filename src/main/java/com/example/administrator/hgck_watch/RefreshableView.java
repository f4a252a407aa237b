package com.example.administrator.hgck_watch;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-to-refresh container: a vertical LinearLayout holding the list. Pulling the list down from
 * its top shows a header above it; letting go once the header is fully out runs onRefresh on a
 * background thread, and finishRefreshing hides the header again.
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    private static final int STATUS_PULL_TO_REFRESH = 0;
    private static final int STATUS_RELEASE_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_REFRESH_FINISHED = 3;

    private PullToRefreshListener mListener;
    /**
     * Tells the lists apart: each keeps its own last refresh time.
     */
    private int mId;
    private TextView header;
    private LayoutParams headerParams;
    private int headerHeight;
    private ListView listView;
    private int status = STATUS_REFRESH_FINISHED;
    private float yDown;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Hidden above the list by a negative margin of its own height.
        headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerParams.topMargin = -headerHeight;
        addView(header, 0, headerParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the header, the list from the layout follows it.
        listView = (ListView) getChildAt(1);
        listView.setOnTouchListener(this);
    }

    public void setOnRefreshListener(PullToRefreshListener listener, int id) {
        mListener = listener;
        mId = id;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View first = listView.getChildAt(0);
        if (first != null && (listView.getFirstVisiblePosition() > 0 || first.getTop() < 0)) {
            // Not at the top: a pull counts from where the top is reached.
            yDown = event.getRawY();
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (event.getRawY() - yDown);
                if (status == STATUS_REFRESHING || (distance <= 0 && headerParams.topMargin <= -headerHeight)) {
                    return false;
                }
                // The header follows the finger at half its speed.
                headerParams.topMargin = Math.max(distance, 0) / 2 - headerHeight;
                status = headerParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
                setHeader(status == STATUS_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉可以刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == STATUS_RELEASE_TO_REFRESH) {
                    status = STATUS_REFRESHING;
                    headerParams.topMargin = 0;
                    setHeader("正在刷新...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onRefresh();
                            }
                        }
                    }).start();
                } else if (status == STATUS_PULL_TO_REFRESH) {
                    hideHeader();
                }
                break;
        }
        return false;
    }

    /**
     * Ends a refresh; may be called from any thread.
     */
    public void finishRefreshing() {
        getContext().getSharedPreferences("refreshable_view", Context.MODE_PRIVATE).edit()
                .putLong("updated_at" + mId, System.currentTimeMillis()).apply();
        post(new Runnable() {
            @Override
            public void run() {
                hideHeader();
            }
        });
    }

    private void hideHeader() {
        status = STATUS_REFRESH_FINISHED;
        headerParams.topMargin = -headerHeight;
        setHeader("下拉可以刷新");
    }

    private void setHeader(String state) {
        SharedPreferences preferences = getContext().getSharedPreferences("refreshable_view", Context.MODE_PRIVATE);
        long updatedAt = preferences.getLong("updated_at" + mId, 0);
        header.setText(updatedAt == 0 ? state
                : state + "\n上次更新：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(updatedAt)));
        header.setLayoutParams(headerParams);
    }

    public interface PullToRefreshListener {
        void onRefresh();
    }
}
