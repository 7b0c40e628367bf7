package unnamed;

/**
 * Told which position of a wheel picker was chosen.
 */
public interface WheelSelectListener {
    void onItemSelected(int position);
}
