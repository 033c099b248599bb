/*
 * Draws a line chart of integer values: two axes, up to about seven labels under the x axis, and
 * for each value a dot with its number above it and a line back to the previous dot. setData
 * stores the lists, and updateRange finds the maximum before invalidating. onMeasure reads every
 * margin from dimension resources. onDraw runs drawAxes before drawData because drawAxes sets
 * xStep, yScale and leftOffset, which drawData then uses. values must hold Integer objects, and
 * labels must hold at least as many Strings.
 */
package net.solreren.wecare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import net.solreren.wecare.R;

public class ChartView extends View {

    //画笔宽度、字体大小
    private float strokeWidth;
    private float textSize;
    //左y轴、下x轴偏移量，顶部偏移量
    private float leftOffset;
    /**
     * Pixel y of the x axis: the view height minus the bottom_y margin.
     */
    private float bottomY;
    /**
     * Pixel x where the x axis ends: the view width minus the right_x margin.
     */
    private float rightX;
    /**
     * Pixel y where the y axis ends at the top.
     */
    private float topY;
    /**
     * Gap between the y axis and the first point.
     */
    private float xOffset;
    /**
     * Pixels per unit of value, set in drawAxes.
     */
    private float yScale;
    /**
     * Horizontal distance between neighbouring points, set in drawAxes.
     */
    private float xStep;
    /**
     * Space left between the highest value and the top of the plot.
     */
    private float topPadding;
    //数据的最大和最小值
    private int maxValue;
    private int minValue;
    //Label偏移量
    private float labelOffset;

    //折点的数据值和Label
    private ArrayList values = new ArrayList();
    private ArrayList labels = new ArrayList();

    //各颜色数据
    private int pointColor = 0xff888888;
    private int lineColor = 0xff888888;
    private int axisColor = 0xffff0000;
    private int labelColor = 0xffff0000;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得绘图的宽度与高度
        viewWidth = measureWidth(widthMeasureSpec);
        viewHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        // drawAxes replaces this with the width of the y-axis title plus the same dimension.
        this.leftOffset = getResources().getDimension(R.dimen.left_offset);
        this.bottomY = viewHeight - getResources().getDimension(R.dimen.bottom_y);
        this.rightX = viewWidth - getResources().getDimension(R.dimen.right_x);
        this.topY = getResources().getDimension(R.dimen.top_y);
        this.labelOffset = getResources().getDimension(R.dimen.label_offset);
        this.textSize = getResources().getDimension(R.dimen.my_text_size);
        this.strokeWidth = getResources().getDimension(R.dimen.stroke_width);
        this.circleOffset = getResources().getDimension(R.dimen.circle_offset);
        this.xOffset = getResources().getDimension(R.dimen.x_offset);
        this.topPadding = getResources().getDimension(R.dimen.top_padding);

    }

    /**
     * How far each dot, line and value text is lifted above the y its value maps to.
     */
    private float circleOffset;
    private int viewWidth;
    private int viewHeight;
    private Context context;

    /**
     * Keeps the spec size for EXACTLY and AT_MOST, so wrap_content fills the space on offer. Only
     * UNSPECIFIED falls back to 500 px.
     */
    private int measureWidth(int measureSpec) {
        int s = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            // 这里如果表示确定宽度fill_parent

            // 这里如果表示为AT_MOST，则还是有一个固定值

        } else {// 这里如果取不到宽度则取500
            size = 500;
        }
        s = size;
        return s;
    }

    /**
     * Same rule as measureWidth: the spec size for EXACTLY and AT_MOST, otherwise 500 px.
     */
    private int measureHeight(int measureSpec) {
        int s = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            // 确定高度
        } else {// 这里如果取不到高度则取500
            size = 500;
        }
        s = size;
        return s;
    }


    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * 绘制轴及轴上的label
     */
    private void drawAxes(Canvas canvas) {
        int labelCount = 7;
        // Example: 20 values give 20 / 7 = 2, so labels go at indices 0, 2, 4 and so on. Fewer
        // than 7 values give 0.
        int labelStep = values.size() / labelCount;
        // Splits the width after leftOffset into values.size() + 1 slots. For example, width 800,
        // leftOffset 100 and 6 values give 100 px per point. leftOffset is reassigned only below,
        // so this uses its value from onMeasure or from the previous draw.
        xStep = (viewWidth - leftOffset) / (1 + values.size());
        // Maps maxValue to topPadding below the top. For example, bottomY 500, topPadding 50 and
        // maxValue 90 give 5 px per unit.
        yScale = (bottomY - topPadding) / maxValue;
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(axisColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        int valueWidth = measureTextWidth(paint, getContext().getString(R.string.title_weight));
        this.leftOffset = valueWidth + getResources().getDimension(R.dimen.left_offset);
        //画x轴
        canvas.drawLine(leftOffset - paint.getStrokeWidth() / 2, bottomY, rightX, bottomY, paint);
        //画y轴
        canvas.drawLine(leftOffset, bottomY + paint.getStrokeWidth() / 2, leftOffset, topY, paint);
        //画x轴上的标签
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                paint.setColor(labelColor);
                paint.setAntiAlias(true);//去锯齿
                // A label at every labelStep-th point; with fewer than labelCount points, at every point.
                if (labelStep == 0 || i == (i / labelStep * labelStep) || i == values.size()) {
                    // Centres each label under its point, with the text baseline on the view's
                    // bottom edge. labels must have an entry at every index that is drawn.
                    canvas.drawText((String) labels.get(i), leftOffset + xOffset + i * xStep - measureTextWidth(paint, (String) labels.get(i)) / 2, viewHeight, paint);
                }
            }
        }
        //画轴的文字
        canvas.drawText(getContext().getString(R.string.title_weight), leftOffset - valueWidth - 5, 50, paint);
        // The x-axis title is right-aligned 10 px before the end of the axis.
        canvas.drawText(getContext().getString(R.string.time), rightX - measureTextWidth(paint, getContext().getString(R.string.time)) - 10, viewHeight - 2, paint);
    }

    /*
    绘制数据点
     */
    private void drawData(Canvas canvas) {
        if (values != null && values.size() > 0) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            for (int i = 0; i < values.size(); i++) { //点和线
                //画点
                paint.setColor(pointColor);
                // The point's y is bottomY minus value times yScale, less circleOffset. For
                // example, bottomY 500, yScale 5, value 40 and circleOffset 0 put the dot at y
                // 300.
                canvas.drawCircle(leftOffset + xOffset + i * xStep, bottomY - (Integer) values.get(i) * yScale - circleOffset, 5, paint);
                //画数值
                paint.setTextSize(textSize);
                // The value's text is centred on the dot and raised a further labelOffset above
                // it.
                canvas.drawText("" + (values.get(i)), leftOffset + xOffset + i * xStep - measureTextWidth(paint, "" + (values.get(i))) / 2
                        , bottomY - (Integer) values.get(i) * yScale - circleOffset - labelOffset, paint);

                // Index 0 has no earlier point, so lines start from the second value and join each
                // point to the one before it.
                if (i != 0) {
                    paint.setColor(lineColor);
                    canvas.drawLine(leftOffset + (i - 1) * xStep + xOffset, bottomY - (Integer) values.get(i - 1) * yScale - circleOffset
                            , leftOffset + i * xStep + xOffset, bottomY - (Integer) values.get(i) * yScale - circleOffset, paint);
                }
            }
        }
    }

    private int getMaxValueFromData() {
        // Starts at -1, so an empty list returns -1, and so does a list whose values are all below
        // -1.
        int maxValue = -1;
        for (int i = 0; i < values.size(); i++) {
            if (maxValue < (Integer) values.get(i)) {
                maxValue = (int) values.get(i);
            }
        }
        return maxValue;
    }

    private int getMinValueFromData() {
        // Starts at Integer.MAX_VALUE, which an empty list returns unchanged.
        int minValue = Integer.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            if (minValue > (Integer) values.get(i)) {
                minValue = (int) values.get(i);
            }
        }
        return minValue;
    }


    /**
     * Adds the width of each character rounded up, so the result can exceed the true width by up
     * to 1 px per character. A null or empty string gives 0.
     */
    private int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * With a null or empty list, the old max and min are kept, but the view is still redrawn.
     */
    public void updateRange() {
        if (values != null && values.size() > 0) {
            maxValue = getMaxValueFromData();
            minValue = getMinValueFromData();
        }
        invalidate();
    }


    /**
     * Stores the caller's list objects themselves, not copies.
     */
    public void setData(ArrayList values, ArrayList labels) {
        this.values = values;
        this.labels = labels;
        updateRange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas);
        drawData(canvas);
    }

}
