package unnamed;

/**
 * {@link UmengEvents}' table under the names the monitoring screen uses.
 */
public class AnalyticsEvents extends UmengEvents {
    public static final String[][] events = EVENTS;
}
