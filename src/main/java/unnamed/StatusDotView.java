/*
 * A view that draws one anti-aliased filled circle. setFillColor changes the paint and asks for a
 * redraw, and onDraw fits the circle to the view's size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dot filled with the colour of the day's glucose status.
 */
public class StatusDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatusDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        // Without invalidate the old colour would stay until something else redrew the view.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the dot always fits: in a 40×24 view it is
        // centred at (20,12) with radius 12.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
