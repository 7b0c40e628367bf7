package unnamed;

/**
 * The analytics event table: row i is {event id, label}, handed to MobclickAgent.onEvent. Rows the
 * app sends are named; the others keep a numbered id.
 */
public class UmengEvents {
    public static final String[][] EVENTS = new String[44][];

    static {
        for (int i = 0; i < EVENTS.length; i++) {
            EVENTS[i] = new String[]{"event_" + i, ""};
        }
        EVENTS[1] = new String[]{"bsm_change_sensor", "Monitoring: change sensor click"};
        EVENTS[2] = new String[]{"bsm_chart_extend", "Monitoring: chart extend click"};
        EVENTS[10] = new String[]{"bsm_alarm_warning", "Monitoring: alarm warning click"};
        EVENTS[23] = new String[]{"psc_edit_profile", "PSC: edit profile click"};
        EVENTS[24] = new String[]{"psc_setting", "PSC: settings click"};
        EVENTS[25] = new String[]{"psc_my_report", "PSC: my report click"};
        EVENTS[26] = new String[]{"psc_my_doctor", "PSC: my doctor click"};
        EVENTS[27] = new String[]{"psc_my_device", "PSC: my device click"};
        EVENTS[28] = new String[]{"psc_bs_param", "PSC: glucose parameter settings click"};
        EVENTS[29] = new String[]{"psc_my_alarm", "PSC: my alarms click"};
        EVENTS[30] = new String[]{"psc_my_tag", "PSC: my tags click"};
        EVENTS[31] = new String[]{"psc_my_follow", "PSC: my follows click"};
        EVENTS[32] = new String[]{"psc_about", "PSC: about us click"};
        EVENTS[33] = new String[]{"psc_customer_service", "PSC: customer service click"};
        EVENTS[34] = new String[]{"psc_watch", "PSC: watch click"};
        EVENTS[43] = new String[]{"psc_avatar", "PSC: avatar click"};
    }
}
