/*
 * Draws a circular progress ring: an embossed base ring, two thin outline circles along its inner
 * and outer edges, and on top a blurred arc whose sweep is progress divided by max times 360
 * degrees, starting at the top. setProgress stores the value, invalidates the view and notifies
 * the listener, and reset sets progress back to zero. The arc's colours come from sweepColors,
 * which setColorCopies builds. The radius is recomputed from the measured width on every draw, so
 * a value given to setRadius only lasts until the next draw.
 */
package net.solreren.wecare.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 功能描述：圆形进度条.
 */
public class AbCircleProgressBar extends View {

    // 进度最大值
    private int max = 100;
    // 进度值
    private int progress = 0;
    // 圆形进度条Paint
    private Paint progressPaint = null;
    // 圆弧进度条Paint
    private Paint arcPaint = null;
    // 渐变色
    private int highColor = 0xffce0000;
    /**
     * Together with highColor, this is the colour that setColorCopies chooses from, depending on
     * the count it is given.
     */
    private int lowColor = 0xff02c016;


    private int[] gradientColors = {lowColor, 0xff3df346, 0xff40f1d5, lowColor};
    private int[] warmGradientColors = {0xffce0000, 0xffff5151, 0xff40f1d5, 0xff3df346, lowColor};

    private int[] shadowColors = {0xff111111, 0xaaaaaa, 0xaaaaaa};
    /**
     * The sweep gradient in onDraw is given no positions, so it spreads these colours evenly
     * around the whole circle.
     */
    private int[] sweepColors;

    /**
     * Colour of the embossed base ring that is drawn under the arc.
     */
    private int progressColor = 0xfff0eedf;
    /**
     * Colour of the two thin outline circles drawn just outside and just inside the base ring.
     */
    private int trackColor = 0xffd2d1c4;
    // 进度条宽度
    private int ringWidth = 30;
    // 圆弧半径
    private int radius = 120;
    // 浮雕效果
    private EmbossMaskFilter embossFilter = null;
    //凹凸效果的东西
    float[] direction = new float[]{1, 1, 1};
    /**
     * Ambient light, specular exponent and blur radius for the emboss filter. The filter is built
     * from them once in the constructor, so changing these fields later has no effect on drawing.
     */
    float light = 0.4f;
    float specular = 6;
    float blur = 3.5f;
    //绘制阴影
    private BlurMaskFilter blurFilter = null;

    // 进度监听器
    private AbOnProgressListener progressListener = null;
    // 当前view的宽度
    private int measuredWidth;
    // 当前view的高度
    private int measuredHeight;
    /**
     * Reused on every draw and refilled with the arc's square bounds, so onDraw does not allocate
     * a new rectangle for it.
     */
    private RectF arcBounds;


    /**
     * Set by reset and cleared by the next onDraw.
     */
    private boolean needsClear = false;

    @SuppressWarnings("deprecation")
    public AbCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 圆形进度及初始化
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        // setFlags replaces the whole flag set, so it must come before setDither, which turns its
        // own flag back on.
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setDither(true);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);

        // 圆弧进度及初始化
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setDither(true);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);

        // 初始化预定义的矩形
        arcBounds = new RectF();
        embossFilter = new EmbossMaskFilter(direction, light, specular, blur);
        //绘制模糊阴影
        blurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * 重置.
     */
    public void reset() {
        // Unlike setProgress, reset does not notify the listener.
        needsClear = true;
        progress = 0;
        invalidate();
    }

    /**
     * 得到ProgressBar监听事件.
     *
     * @return OnProgressListener
     */
    public AbOnProgressListener getAbOnProgressListener() {
        return progressListener;
    }

    /**
     * 得到进度条最大值.
     *
     * @return int
     */
    public int getMax() {
        return max;
    }

    /**
     * 得到当前进度.
     *
     * @return int
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 得到圆半径.
     *
     * @return int
     */
    public int getRadius() {
        return radius;
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsClear) {
            canvas.drawColor(Color.TRANSPARENT);
            needsClear = false;
        }

        // 当前view的宽度和高度
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // 设置圆弧半径
        radius = getMeasuredWidth() / 2 - ringWidth;

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(ringWidth);//画笔宽度
        progressPaint.setMaskFilter(embossFilter);
        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, progressPaint);

        // 对画笔进行设置
        progressPaint.setStrokeWidth(0.5f);//画笔宽度
        progressPaint.setColor(trackColor);
        // Each outline sits half a stroke beyond one edge of the ring. With radius 120 and
        // ringWidth 30, ringWidth / 2 is 15 in integer division, so the circles are drawn at 135.5
        // and 104.5.
        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius + ringWidth / 2 + 0.5f, progressPaint);
        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius - ringWidth / 2 - 0.5f, progressPaint);

        // sweepColors is only filled by setColorCopies, so that must run before the first draw.
        // It must also be given a count of two or more, because a sweep gradient without positions
        // needs at least two colours.
        SweepGradient sweepGradient = new SweepGradient(measuredWidth / 2, measuredHeight / 2, sweepColors, null);
        arcPaint.setShader(sweepGradient);
        arcPaint.setMaskFilter(blurFilter);

        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(ringWidth);
        arcBounds.set(measuredWidth / 2 - radius, measuredHeight / 2 - radius,
                measuredWidth / 2 + radius, measuredHeight / 2 + radius);
        // A start of -90 degrees puts the arc's beginning at 12 o'clock, and it sweeps clockwise.
        // Progress 25 of max 100 gives 90 degrees. The cast to float stops integer division from
        // turning every value below max into 0.
        canvas.drawArc(arcBounds, -90, 360 * (progress / (float) max), false, arcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as they are, whatever the mode, so wrap_content gets the full
        // space the parent offers.
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeight = heightSize;
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    /**
     * 进度监听.
     *
     * @param mOnProgressListener void
     */
    public void setAbOnProgressListener(AbOnProgressListener mOnProgressListener) {
        this.progressListener = mOnProgressListener;
    }

    /**
     * 设置最大进度值.
     *
     * @param max int
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * 设置当前进度.
     *
     * @param progress int
     */
    public void setProgress(int progress) {
        // The value is stored without clamping to the range 0 to max.
        this.progress = progress;
        invalidate();

        if (progressListener != null) {
            // Reaching or passing max calls onComplete on the listener instead of reporting the
            // progress value.
            if (max <= this.progress) {
                progressListener.onComplete();
            } else {
                progressListener.onProgress(progress);
            }
        }
    }

    /**
     * 设置半径.
     *
     * @param radius int
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Fills the array with one colour repeated copies times: highColor when copies is over 100,
     * otherwise lowColor. For example, 120 gives 120 entries of highColor and 50 gives 50 of
     * lowColor, so the gradient shows a single colour.
     */
    public void setColorCopies(int copies) {
        sweepColors = new int[copies];
        if (copies > 100) {
            for (int i = 0; i < copies; i++)
                sweepColors[i] = highColor;
        } else {
            for (int i = 0; i < copies; i++)
                sweepColors[i] = lowColor;
        }
    }
}
