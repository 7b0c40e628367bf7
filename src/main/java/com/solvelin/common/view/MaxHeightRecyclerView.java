/*
 * Caps a RecyclerView's height at a maxHeight dimension read from XML attributes. The attribute
 * constructors read it once, and onMeasure swaps the parent's height spec for AT_MOST maxHeight.
 * Short content stays short and taller content scrolls. With the one-argument constructor
 * maxHeight stays 0, so measuring is unchanged.
 */
package com.solvelin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Non-positive values are ignored, including the -1 and -2 that getLayoutDimension returns
        // for match_parent and wrap_content. A positive cap replaces even an EXACTLY spec from the
        // parent.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current maxHeight (0 at this point) is the fallback when the attribute is absent.
        maxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        ta.recycle();
    }
}
