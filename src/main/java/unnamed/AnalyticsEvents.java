package unnamed;

/**
 * The analytics events of the monitoring screen, {eventId, label} by row (the rows the screen
 * sends; the same table as UmengEvents).
 */
public final class AnalyticsEvents {
    public static String[][] events = {
            null,
            {"bsm_change_sensor", "更换传感器"},
            {"bsm_chart_extend", "血糖图表放大"},
            null, null, null, null, null, null, null,
            {"bsm_warning", "查看血糖警告"},
    };
}
