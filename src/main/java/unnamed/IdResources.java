/*
 * Re-exposes R.id values as public constants of this class, so callers can name these view ids
 * through IdResources instead of R.id.
 */
package unnamed;

/**
 * View ids under the holder name their callers use.
 */
public final class IdResources {
    /**
     * Each constant takes the value of the R.id field of the same name, so it follows whatever the
     * resources are built with; no id here is assigned by hand.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int cst_phone = R.id.cst_phone;
    public static final int til_phone = R.id.til_phone;
    public static final int cst_code = R.id.cst_code;
    public static final int cst_pwd = R.id.cst_pwd;
    public static final int til_pwd = R.id.til_pwd;
    public static final int cst_pwd_again = R.id.cst_pwd_again;
    public static final int til_again_pwd = R.id.til_again_pwd;
    public static final int rb_six = R.id.rb_six;
    public static final int rb_twelve = R.id.rb_twelve;
    public static final int rb_twenty_four = R.id.rb_twenty_four;
    public static final int rb_forty_eight = R.id.rb_forty_eight;
    public static final int tv_manual_connect = R.id.tv_manual_connect;
    public static final int tv_click_con_new_sr = R.id.tv_click_con_new_sr;
    public static final int tv_click_change_sensor = R.id.tv_click_change_sensor;
    public static final int iv_bs_warning = R.id.iv_bs_warning;
    public static final int iv_extend = R.id.iv_extend;
}
