package unnamed;

import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x labels starting at their tick rather than centred on it; the renderer moves the last
 * one back to end at its tick, so every label of a meal or exercise window stays inside the chart.
 */
public class LeftAxisXRenderer extends XAxisRenderer {
    public LeftAxisXRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }
}
