package unnamed;

/**
 * View ids under the holder name their callers use.
 */
public final class IdResources {
    public static final int tv_title = R.id.tv_title;
    public static final int cst_phone = R.id.cst_phone;
    public static final int til_phone = R.id.til_phone;
    public static final int cst_code = R.id.cst_code;
    public static final int cst_pwd = R.id.cst_pwd;
    public static final int til_pwd = R.id.til_pwd;
    public static final int cst_pwd_again = R.id.cst_pwd_again;
    public static final int til_again_pwd = R.id.til_again_pwd;
}
