/*
 * Copies generated R.id values into constants for callers that use this holder name when matching
 * clicked views.
 */
package unnamed;

/**
 * View ids (R.id) under the holder name the view models use.
 */
public final class ViewIds {
    /**
     * Each field takes the R.id value of the same name. Renaming or removing the id in a layout
     * stops this class from compiling, so both must change together.
     */
    public static final int tv_recordQuickly = R.id.tv_recordQuickly;
    public static final int tv_recordDetailed = R.id.tv_recordDetailed;
    public static final int tv_actionTitle = R.id.tv_actionTitle;
    public static final int tv_actionDate = R.id.tv_actionDate;
    public static final int tv_actionTime = R.id.tv_actionTime;
    /**
     * The rl_ and ll_ entries are copied the same way as the tv_ and iv_ entries. Nothing here
     * depends on the kind of view.
     */
    public static final int rl_use_type = R.id.rl_use_type;
    public static final int rl_course_of_disease = R.id.rl_course_of_disease;
    public static final int rl_treatment_methods = R.id.rl_treatment_methods;
    public static final int rl_breakfast_time = R.id.rl_breakfast_time;
    public static final int rl_lunch_time = R.id.rl_lunch_time;
    public static final int rl_dinner_time = R.id.rl_dinner_time;
    public static final int rl_bed_time = R.id.rl_bed_time;
    public static final int rl_get_up_time = R.id.rl_get_up_time;
    public static final int rl_alarm_reminder = R.id.rl_alarm_reminder;
    public static final int iv_back = R.id.iv_back;
    public static final int ll_male = R.id.ll_male;
    public static final int ll_female = R.id.ll_female;
    public static final int tv_birth = R.id.tv_birth;
    public static final int tv_next_step1 = R.id.tv_next_step1;
    public static final int tv_jump = R.id.tv_jump;
    public static final int tv_next_step2 = R.id.tv_next_step2;
    public static final int tv_next_step3 = R.id.tv_next_step3;
    /**
     * These names also appear in ResId with the same R.id values. A view id matches in either
     * holder.
     */
    public static final int rl_bs_warning_upper = R.id.rl_bs_warning_upper;
    public static final int rl_bs_warning_lower = R.id.rl_bs_warning_lower;
    public static final int rl_bs_warning_style = R.id.rl_bs_warning_style;
    public static final int ll_bs_warning_voice = R.id.ll_bs_warning_voice;
    /**
     * tv_finish appears in ResId as well. Both fields take the same R.id.tv_finish value, so a
     * click on that view matches in either holder.
     */
    public static final int tv_finish = R.id.tv_finish;
    public static final int rl_bs_snooze_interval = R.id.rl_bs_snooze_interval;
    public static final int rl_bs_repeat_reminder = R.id.rl_bs_repeat_reminder;
}
