package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the unit labels of a screen (its TextViews tagged "bs_unit") in step with the glucose unit
 * the user chose: setup finds them, start shows the unit, update shows it again when it changed.
 */
public class UnitSwitchHelper {
    private Fragment fragment;
    private final List<TextView> labels = new ArrayList<>();
    private String unit;

    public void attach(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setup() {
        labels.clear();
        collect(fragment.getView());
    }

    private void collect(View view) {
        if ("bs_unit".equals(view.getTag())) {
            labels.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void start() {
        unit = GlucoseUtils.getUnit();
        for (TextView label : labels) {
            label.setText(unit);
        }
    }

    public void update() {
        if (!GlucoseUtils.getUnit().equals(unit)) {
            start();
        }
    }
}
