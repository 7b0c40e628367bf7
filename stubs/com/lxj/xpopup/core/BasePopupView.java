package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView (the popup library is not served): a full-screen layer with
 * a dim background, added to the content view of the activity its context belongs to. The layout
 * of {@link #getImplLayoutId()} is inflated into it on the first show, centred (at the top when it
 * slides in from the top), and {@link #onCreate()} runs once after that. A touch on the dim
 * background dismisses it when {@link #dismissOnTouchOutside} is set.
 */
public abstract class BasePopupView extends FrameLayout {
    /** Set by the popup builder. */
    public boolean dismissOnTouchOutside = true;
    /** Set by the popup builder: the content sits at the top and slides in from above. */
    public boolean translateFromTop;
    private View content;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (content == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // touches on the content must not reach the dim background
            content.setClickable(true);
            ((LayoutParams) content.getLayoutParams()).gravity = translateFromTop
                    ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
            addView(content);
            onCreate();
        }
        if (translateFromTop) {
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            slide.setDuration(200);
            content.startAnimation(slide);
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
