package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for an AndroidX pull-to-refresh layout (not served): it wraps one scrolling child. A pull
 * down while the child is at its top starts refreshing, a pull up at its end starts loading more;
 * each calls its listener, and the state holds until finishRefresh / finishLoadMore.
 */
public class RefreshContainer extends FrameLayout {
    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore;
    private float downY;

    public RefreshContainer(Context context) {
        super(context);
    }

    public RefreshContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void autoRefresh() {
        if (!refreshing && !loadingMore) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
    }

    public void autoLoadMore() {
        if (!refreshing && !loadingMore) {
            loadingMore = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = event.getY() - downY;
            float slop = 48 * getResources().getDisplayMetrics().density;
            if (dy > slop && !getChildAt(0).canScrollVertically(-1)) {
                autoRefresh();
            } else if (dy < -slop && !getChildAt(0).canScrollVertically(1)) {
                autoLoadMore();
            }
        }
        return false;
    }
}
