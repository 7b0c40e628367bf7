/*
 * Inflates its layout through XPopup and wires cancel and confirm in onCreate.
 */
package com.solvelin.common.view.popup;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvelin.cgm.R;

/**
 * Asks for a glucose value; confirm hands the entered text to the listener and closes.
 */
public class BsValueInputPop extends CenterPopupView {
    private InputListener listener;

    public BsValueInputPop(Context context) {
        super(context);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_value_input;
    }

    @Override
    protected void onCreate() {
        EditText input = findViewById(R.id.et_value);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The text is read at tap time and passed as typed, possibly empty or not a number; the
        // caller parses it. A listener must be set before confirm is tapped.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            listener.onInput(input.getText().toString());
            dismiss();
        });
    }

    public interface InputListener {
        void onInput(String value);
    }
}
