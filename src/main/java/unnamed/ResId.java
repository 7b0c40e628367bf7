/*
 * Copies generated R.id values into constants, so callers compare clicked view ids against this
 * holder.
 */
package unnamed;

/**
 * View ids (R.id) under the holder name the view models use.
 */
public final class ResId {
    /**
     * Each field takes the R.id value of the same name, so renaming or removing that id in a
     * layout stops this class from compiling. Names shared with ViewIds hold equal values.
     */
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_finish = R.id.tv_finish;
    public static final int rl_bs_unit = R.id.rl_bs_unit;
    public static final int rl_bs_range_upper = R.id.rl_bs_range_upper;
    public static final int rl_bs_lower_limit = R.id.rl_bs_lower_limit;
    public static final int rl_bs_warning_upper = R.id.rl_bs_warning_upper;
    public static final int rl_bs_warning_lower = R.id.rl_bs_warning_lower;
    public static final int rl_bs_warning_style = R.id.rl_bs_warning_style;
    public static final int ll_bs_warning_voice = R.id.ll_bs_warning_voice;
    public static final int rl_bs_snooze_interval = R.id.rl_bs_snooze_interval;
    public static final int rl_bs_repeat_reminder = R.id.rl_bs_repeat_reminder;
}
