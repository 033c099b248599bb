/*
 * Draws a filled circle as wide as the view in a colour chosen at random on each draw. If text is
 * set, it is drawn in white, centred, over the circle. The initial text is read from the
 * circleview styleable, and setText replaces it.
 */
package net.solreren.wecare.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppUtils;

public class CircleView extends View {
    private Random random=new Random();
    private String text=null;
    private Context context;
    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        random.setSeed(System.currentTimeMillis());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circleview);
        this.text=typedArray.getString(0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint=new Paint();
        Rect bounds=new Rect(0,0,this.getWidth(),this.getHeight());
        // Builds "#ff" followed by six random hex digits, which is an opaque colour that
        // parseColor accepts. This runs inside onDraw, so the colour changes on every redraw.
        String color="#ff";
        for(int i=0;i<6;i++){
            color+=Integer.toHexString(random.nextInt(16));
        }
        paint.setColor(Color.parseColor(color));
        paint.setAntiAlias(true); // 设置画笔抗锯齿
        canvas.drawCircle((this.getRight() - this.getLeft()) / 2,
                (this.getBottom() - this.getTop()) / 2, this.getWidth() / 2, paint);
        if(this.text!=null){
            paint.setColor(Color.WHITE); // 设置白色
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.FILL); // 设置实心
            paint.setTextSize(AppUtils.spToPx(context,25));
            paint.setFakeBoldText(false);
            // 计算Baseline绘制的Y坐标
            int y = (int) ((bounds.centerY() / 2)+(bounds.bottom / 2));
            canvas.drawText(this.text, bounds.centerX(), y, paint);
        }
    }
    public void setText(String text){
        this.text=text;
        invalidate();
    }
}
