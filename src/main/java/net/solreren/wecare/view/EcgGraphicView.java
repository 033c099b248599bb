/*
 * onDraw maps a fixed space of 1920 x 384 units onto the view, draws grid lines every 32 units,
 * then draws one path through all 3000 points. The arrays are public and written by the screen;
 * nothing here triggers a redraw, so a change shows only after invalidate.
 */
package net.solreren.wecare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the ECG window of HeartRateActivity on a grid: a line through (xPoints[i], yPoints[i]). The
 * screen writes the points in its own units, one second 160 wide and the baseline at 192; the
 * view scales them to its size. A grid square is 32 units, a fifth of a second.
 */
public class EcgGraphicView extends View {

    /** One window: 12 seconds at 250 samples a second. */
    private static final int POINT_COUNT = 250 * 12;
    private static final float UNITS_WIDE = 160.0f * 12;
    /**
     * Twice the baseline, 384 units, so the baseline at 192 sits halfway down.
     */
    private static final float UNITS_HIGH = 192.0f * 2;
    private static final float GRID_STEP = 32.0f;

    public float[] xPoints = new float[POINT_COUNT];
    public float[] yPoints = new float[POINT_COUNT];

    private final Paint gridPaint = new Paint();
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EcgGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0xfff4c6c6);
        tracePaint.setColor(0xff202020);
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a view 960 px wide gives scaleX 0.5, so a square of 32 units is 16 px.
        float scaleX = getWidth() / UNITS_WIDE;
        float scaleY = getHeight() / UNITS_HIGH;
        // The <= also draws the closing line: 1920 / 32 = 60 squares, so 61 lines.
        for (float x = 0; x <= UNITS_WIDE; x += GRID_STEP) {
            canvas.drawLine(x * scaleX, 0, x * scaleX, getHeight(), gridPaint);
        }
        for (float y = 0; y <= UNITS_HIGH; y += GRID_STEP) {
            canvas.drawLine(0, y * scaleY, getWidth(), y * scaleY, gridPaint);
        }
        Path trace = new Path();
        // Every point is joined to the next, so points left at zero pull the line to the top-left
        // corner.
        trace.moveTo(xPoints[0] * scaleX, yPoints[0] * scaleY);
        for (int i = 1; i < POINT_COUNT; i++) {
            trace.lineTo(xPoints[i] * scaleX, yPoints[i] * scaleY);
        }
        canvas.drawPath(trace, tracePaint);
    }
}
