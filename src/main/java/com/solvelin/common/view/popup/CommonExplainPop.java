package com.solvelin.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import unnamed.R;

/**
 * An explanation dialog: a title, the explanation and one button that closes it.
 */
public class CommonExplainPop extends CenterPopupView {
    private final String title;
    private final String content;

    public CommonExplainPop(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_confirm;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText(R.string.common_i_know);
        confirm.setOnClickListener(v -> w());
    }
}
