/*
 * Each constant holds the same id as the R.string field of the same name, so either name resolves
 * to the same text. Nothing is computed or checked here, and the values follow the generated R
 * class.
 */
package unnamed;

/**
 * Strings (R.string) under the holder name the set-up flow uses; ResString is the same holder.
 */
public class AppStrings {
    /**
     * The four limit messages cover each of the two limits against a bound in both directions.
     */
    public static final int personalcenter_bs_upper_limit_more_than = R.string.personalcenter_bs_upper_limit_more_than;
    public static final int personalcenter_bs_upper_limit_lower_than = R.string.personalcenter_bs_upper_limit_lower_than;
    public static final int personalcenter_bs_lower_limit_lower_than = R.string.personalcenter_bs_lower_limit_lower_than;
    public static final int personalcenter_bs_lower_limit_more_than = R.string.personalcenter_bs_lower_limit_more_than;
    /**
     * These three messages go with the alarm limit inputs.
     */
    public static final int personalcenter_alarm_upper_not_empty = R.string.personalcenter_alarm_upper_not_empty;
    public static final int personalcenter_alarm_lower_not_empty = R.string.personalcenter_alarm_lower_not_empty;
    public static final int personalcenter_alarm_upper_not_less_than = R.string.personalcenter_alarm_upper_not_less_than;
    /**
     * These three labels go with the alarm modes.
     */
    public static final int personalcenter_voice = R.string.personalcenter_voice;
    public static final int personalcenter_vibrator = R.string.personalcenter_vibrator;
    public static final int personalcenter_voice_vibrator = R.string.personalcenter_voice_vibrator;
}
