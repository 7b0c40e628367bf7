package unnamed;

/**
 * Stand-in (pull-to-refresh layout, not served): told when the container starts refreshing.
 */
public interface RefreshListener {
    void onRefresh(RefreshContainer refreshLayout);
}
