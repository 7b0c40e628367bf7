/*
 * Each constant copies one drawable id unchanged, so the holder name and R.drawable resolve to the
 * same icon.
 */
package unnamed;

/**
 * Icons (R.drawable) under the holder name the set-up flow uses.
 */
public final class AppIcons {
    /**
     * The gender icons come in pairs, a white and a gray id for each, followed by the two arrows.
     */
    public static final int personalcenter_icon_female_white = R.drawable.personalcenter_icon_female_white;
    public static final int personalcenter_icon_female_gray = R.drawable.personalcenter_icon_female_gray;
    public static final int personalcenter_icon_male_white = R.drawable.personalcenter_icon_male_white;
    public static final int personalcenter_icon_male_gray = R.drawable.personalcenter_icon_male_gray;
    public static final int personalcenter_arrow_left_gray = R.drawable.personalcenter_arrow_left_gray;
    public static final int personalcenter_left_arrow_green = R.drawable.personalcenter_left_arrow_green;
}
