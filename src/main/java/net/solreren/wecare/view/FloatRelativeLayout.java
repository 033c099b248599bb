/*
 * A RelativeLayout that holds state for floating movement: a speed on each axis, a current
 * position, a centre point and a boundary gap. Callers read and change this state through the
 * getters and setters. The constructor picks each speed at random and reads the gap from a
 * dimension resource. onLayout places the position at the layout's centre the first time it runs.
 */
package net.solreren.wecare.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Random;

import net.solreren.wecare.R;

public class FloatRelativeLayout extends RelativeLayout {
    private Random random = new Random();

    /**
     * -100 marks a position that has not been set yet. On layout, if either coordinate is still
     * -100, both are replaced by the centre.
     */
    private int positionX = -100;
    private int positionY = -100;
    private float speedX = 0.005f;
    private float speedY = 0.01f;
    private Point boundPoint = new Point();
    private Point centerPoint = new Point();
    private float boundGap = 20;
    private boolean stopped = false;

    public FloatRelativeLayout(Context context) {
        this(context, null);
    }

    public FloatRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.random = new Random();
        this.random.setSeed(System.currentTimeMillis());

        // nextInt(2) + 1 is 1 or 2, so each speed becomes 0.01 or 0.02, and it is made negative
        // when nextFloat is above 0.5.
        int tmp = random.nextInt(2) + 1;
        this.speedX = (tmp + 0.0f) / 100;
        if (this.random.nextFloat() > 0.5f) {
            this.speedX = -this.speedX;
        }
        tmp = random.nextInt(2) + 1;
        this.speedY = (tmp + 0.0f) / 100;
        if (this.random.nextFloat() > 0.5f) {
            this.speedY = -this.speedY;
        }
        this.boundGap = context.getResources().getDimension(R.dimen.bound_gap);
    }

    public float getBoundGap() {
        return boundGap;
    }

    public Point getBoundPoint() {
        return boundPoint;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public float getSpeedX() {
        return speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if ((this.positionX == -100) || (this.positionY == -100)) {
            // The centre is in the parent's coordinates. For example, left 100 and right 300 give
            // x 200.
            this.centerPoint.set(left + (right - left) / 2, top + (bottom - top) / 2);
            this.positionX = this.centerPoint.x;
            this.positionY = this.centerPoint.y;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBoundGap(float boundGap) {
        this.boundGap = boundGap;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public void setStopMove(boolean stopped) {
        this.stopped = stopped;
    }
}
