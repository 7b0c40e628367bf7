/*
 * Builds the analytics table once, when the class loads. Every row first gets a numbered
 * placeholder, then the named rows overwrite their slots. Callers index the array directly.
 */
package unnamed;

/**
 * The analytics event table: row i is {event id, label}, handed to MobclickAgent.onEvent. Rows the
 * app sends are named; the others keep a numbered id.
 */
public class UmengEvents {
    /**
     * Rows 0 to 43. An index outside that range throws ArrayIndexOutOfBoundsException.
     */
    public static final String[][] EVENTS = new String[44][];

    static {
        for (int i = 0; i < EVENTS.length; i++) {
            // Every row is filled here first, so none is null: for example, row 5 stays
            // {"event_5", ""}.
            EVENTS[i] = new String[]{"event_" + i, ""};
        }
        // The named rows replace defaults at indexes 1, 2, 10, 23-34 and 43. Each one is {event
        // id, label}.
        EVENTS[1] = new String[]{"bsm_change_sensor", "监测页面更换传感器点击"};
        EVENTS[2] = new String[]{"bsm_chart_extend", "监测页面图表展开点击"};
        EVENTS[10] = new String[]{"bsm_alarm_warning", "监测页面血糖预警点击"};
        EVENTS[23] = new String[]{"psc_edit_profile", "PSC页面编辑资料点击"};
        EVENTS[24] = new String[]{"psc_setting", "PSC页面设置点击"};
        EVENTS[25] = new String[]{"psc_my_report", "我的报告点击"};
        EVENTS[26] = new String[]{"psc_my_doctor", "我的医生点击"};
        EVENTS[27] = new String[]{"psc_my_device", "我的设备点击"};
        EVENTS[28] = new String[]{"psc_bs_param", "血糖参数设置点击"};
        EVENTS[29] = new String[]{"psc_my_alarm", "我的报警点击"};
        EVENTS[30] = new String[]{"psc_my_tag", "我的标签点击"};
        EVENTS[31] = new String[]{"psc_my_follow", "我的关注点击"};
        EVENTS[32] = new String[]{"psc_about", "关于我们点击"};
        EVENTS[33] = new String[]{"psc_customer_service", "客服点击"};
        EVENTS[34] = new String[]{"psc_watch", "手表"};
        EVENTS[43] = new String[]{"psc_avatar", "PSC页面头像点击"};
    }
}
