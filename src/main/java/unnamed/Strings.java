/*
 * Copies generated R.string ids of the meal texts into constants for callers that use this holder
 * name.
 */
package unnamed;

/**
 * String resources (R.string) under the holder name the clock-in code uses.
 */
public final class Strings {
    /**
     * Each value is the R.string id of the same name, resolved through a Context at the point of
     * use.
     */
    public static final int bsmonitoring_breakfast = R.string.bsmonitoring_breakfast;
    public static final int bsmonitoring_lunch = R.string.bsmonitoring_lunch;
    public static final int bsmonitoring_dinner = R.string.bsmonitoring_dinner;
    public static final int bsmonitoring_dinner_time = R.string.bsmonitoring_dinner_time;
    public static final int bsmonitoring_dinner_type = R.string.bsmonitoring_dinner_type;
    public static final int bsmonitoring_food_name = R.string.bsmonitoring_food_name;
    public static final int common_extra_meals1 = R.string.common_extra_meals1;
}
