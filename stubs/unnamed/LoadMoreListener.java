package unnamed;

/**
 * Stand-in (pull-to-refresh layout, not served): told when the container starts loading more.
 */
public interface LoadMoreListener {
    void onLoadMore(RefreshContainer refreshLayout);
}
