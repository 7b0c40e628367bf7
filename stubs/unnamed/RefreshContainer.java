package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for an AndroidX pull-to-refresh layout (not served): it holds the refreshing and
 * loading-more states; refreshing starts with autoRefresh, and each holds until finishRefresh /
 * finishLoadMore.
 */
public class RefreshContainer extends FrameLayout {
    private boolean refreshing, loadingMore;

    public RefreshContainer(Context context) {
        super(context);
    }

    public RefreshContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void autoRefresh() {
        refreshing = true;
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
}
