package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x labels starting at their tick rather than centred on it, and the last one ending at
 * its tick, so every label of a meal or exercise window stays inside the chart.
 */
public class LeftAxisXRenderer extends XAxisRenderer {
    public LeftAxisXRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String label, float x, float y) {
        boolean last = x >= mViewPortHandler.getContentRect().right - 1;
        mAxisLabelPaint.setTextAlign(last ? Paint.Align.RIGHT : Paint.Align.LEFT);
        super.drawLabel(c, label, x, y);
    }
}
