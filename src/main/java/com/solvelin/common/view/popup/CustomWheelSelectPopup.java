/*
 * Fills a NumberPicker with the option texts in onCreate and wires cancel and confirm; the
 * listener is fixed at construction.
 */
package com.solvelin.common.view.popup;

import android.content.Context;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvelin.cgm.R;

import java.util.List;

/**
 * Picks one of a list on a wheel; confirm hands the picked position to the listener and closes.
 */
public class CustomWheelSelectPopup extends CenterPopupView {
    private final List<String> options;
    private final OnSelectListener listener;

    public CustomWheelSelectPopup(Context context, List<String> options, OnSelectListener listener) {
        super(context);
        this.options = options;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_wheel_select;
    }

    @Override
    protected void onCreate() {
        NumberPicker wheel = findViewById(R.id.np_wheel);
        // The minimum stays at NumberPicker's default 0 and the maximum is size - 1, so the wheel
        // value is the index into options: three options give values 0 to 2.
        wheel.setDisplayedValues(options.toArray(new String[0]));
        wheel.setMaxValue(options.size() - 1);
        // Wrapping is off, so the wheel stops at the first and last options.
        wheel.setWrapSelectorWheel(false);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            listener.onSelect(wheel.getValue());
            dismiss();
        });
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
