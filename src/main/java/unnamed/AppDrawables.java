package unnamed;

/**
 * Backgrounds (R.drawable) under the holder name the set-up flow uses.
 */
public final class AppDrawables {
    public static final int bg_radius22_00d5b8_solid = R.drawable.bg_radius22_00d5b8_solid;
    public static final int bg_radius22_f3f3f3_solid = R.drawable.bg_radius22_f3f3f3_solid;
    public static final int bg_common_page_progress_select = R.drawable.bg_common_page_progress_select;
    public static final int bg_common_page_progress_common = R.drawable.bg_common_page_progress_common;
}
