/*
 * Adds a 1 px white divider after each RecyclerView item. getItemOffsets reserves the space below
 * an item in vertical mode, or to its right in horizontal mode. onDraw then paints a rectangle
 * into that space for every child currently attached, spanning the parent's height or width inside
 * its padding.
 */
package net.solreren.wecare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * DividerItemDecoration.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private Context context;
    private int orientation=LinearLayoutManager.VERTICAL;
    private int itemDividerSize=1;

    public DividerItemDecoration(Context context, int orientation) {
        this.context=context;
        this.orientation=orientation;
        // Any value other than the two LinearLayoutManager orientations throws here, so onDraw
        // only ever sees one of those two.
        if(orientation!=LinearLayoutManager.VERTICAL && orientation!=LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("orientation argument is illegal");
        }
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(orientation== LinearLayoutManager.VERTICAL){
            // Adds itemDividerSize only at the bottom edge, which leaves room for one divider
            // after each item.
            outRect.set(0,0,0,itemDividerSize);
        }else {
            // 横向分隔线
            outRect.set(0, 0, itemDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(orientation== LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        }else if(orientation== LinearLayoutManager.HORIZONTAL){
            drawHorizontal(c, parent);
        }
    }

    /**
     * 画水平方向的分割线.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins just past the child's right edge and margin and is
            // itemDividerSize wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + itemDividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }

    }

    /**
     * 画垂直方向的分割线.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        // The divider runs across the parent's width, less its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The divider begins just below the child's bottom edge and margin and is
            // itemDividerSize tall.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + itemDividerSize;
            c.drawRect(left , top, right, bottom, paint);
        }
    }
}
