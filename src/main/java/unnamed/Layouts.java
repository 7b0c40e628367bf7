package unnamed;

/**
 * Layout resources (R.layout) under the holder name the popups use.
 */
public final class Layouts {
    public static final int bsmonitoring_pop_action_record = R.layout.bsmonitoring_pop_action_record;
}
