package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;

/**
 * Data value formatter interface with {@link #format} method.
 */

public interface ValueFormatter {
    /**
     * Formats the given data value into a specific string value.
     *
     * @param value the data value that need to be formatted
     * @param unit  the Value Unit
     * @return formatted data string
     */
    String format(float value, ValueUnit unit);

    /**
     * The app's glucose formatter: a mmol/L value in the given unit, one decimal.
     */
    static ValueFormatter shared() {
        return GlucoseValueFormatter.INSTANCE;
    }

    /**
     * The alarm range "lower-upper unit" in the user's unit, e.g. "3.9-10.0 mmol/L"; "" while a
     * limit is not set.
     */
    default String format(PersonalInfoEntity.AlarmDTO alarm) {
        if (StringUtils.isEmpty(alarm.getLower_l()) || StringUtils.isEmpty(alarm.getUpper_l())) {
            return "";
        }
        boolean mmol = SPUtils.getInstance().getBoolean(UserSession.getUserId(), true);
        ValueUnit unit = mmol ? ValueUnit.MMOL_L : ValueUnit.MG_DL;
        return format(Float.parseFloat(alarm.getLower_l()), unit) + "-" + format(Float.parseFloat(alarm.getUpper_l()), unit)
                + (mmol ? " mmol/L" : " mg/dL");
    }
}
