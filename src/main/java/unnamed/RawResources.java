/*
 * Copies the generated R.raw ids of the alarm voices into plain constants, so callers reach them
 * through this holder.
 */
package unnamed;

/**
 * Raw resource ids under the holder name their callers use.
 */
public final class RawResources {
    /**
     * Ten voices, alarm_voice0 to alarm_voice9, one for each value of the 0-9 alarm sound setting
     * kept by UserSession.
     */
    public static final int alarm_voice0 = R.raw.alarm_voice0;
    public static final int alarm_voice1 = R.raw.alarm_voice1;
    public static final int alarm_voice2 = R.raw.alarm_voice2;
    public static final int alarm_voice3 = R.raw.alarm_voice3;
    public static final int alarm_voice4 = R.raw.alarm_voice4;
    public static final int alarm_voice5 = R.raw.alarm_voice5;
    public static final int alarm_voice6 = R.raw.alarm_voice6;
    public static final int alarm_voice7 = R.raw.alarm_voice7;
    public static final int alarm_voice8 = R.raw.alarm_voice8;
    public static final int alarm_voice9 = R.raw.alarm_voice9;
}
