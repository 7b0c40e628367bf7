package unnamed;

/**
 * The data binding variable ids (written by hand, as the compiler would generate them).
 */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
