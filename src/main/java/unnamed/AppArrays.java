package unnamed;

/**
 * Arrays (R.array) under the holder name the set-up flow uses; ResArray is the same holder.
 */
public class AppArrays {
    public static final int alarm_voice_list = R.array.alarm_voice_list;
}
