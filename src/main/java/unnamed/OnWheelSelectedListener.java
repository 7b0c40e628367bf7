package unnamed;

/**
 * Told which alarm style was chosen on a wheel picker.
 */
public interface OnWheelSelectedListener {
    void onWarningStyleSelected(int position);
}
