package com.solvelin.common.view.popup;

import android.content.Context;

import unnamed.ConfirmPopup;
import unnamed.R;

/**
 * An explanation dialog: a title, the explanation and one button that closes it.
 */
public class CommonExplainPop extends ConfirmPopup {
    public CommonExplainPop(Context context, String title, String content) {
        super(context, title, content, null, context.getString(R.string.common_i_know), () -> { }, null, true);
    }
}
