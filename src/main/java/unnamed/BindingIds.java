package unnamed;

/**
 * The data binding variable ids under the names their callers use.
 */
public final class BindingIds {
    public static final int all = BR._all;
    public static final int viewModel = BR.viewModel;
}
