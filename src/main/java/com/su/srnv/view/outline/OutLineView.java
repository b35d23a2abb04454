/*
 * Lays out and paints an OutLine tree as a left-to-right diagram of rounded text boxes joined by
 * elbow lines, and reports the box a finger lifts on. onMeasure drives layout in order: it finds
 * the largest stored layer to size the width, places the root box, runs computeHeight to store
 * subtree heights, then runs layoutLines to give nodes their regions from those heights. onDraw
 * walks the regions with drawLineTree, and onTouchEvent walks them with hitTest. The Paint,
 * stringBuilder and rectF are shared scratch state, and rectF is also the root's region.
 */
package com.su.srnv.view.outline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.su.srnv.R;

import java.util.List;

public class OutLineView extends View {

    public interface LineClickListener {
        void onLineClick(OutLine outLine);
    }

    //画笔
    public Paint paint;
    //连接线颜色
    public int lineColor = Color.BLACK;
    //文字颜色
    public int textColor = Color.BLACK;
    //矩形颜色
    public int rectColor = Color.GRAY;

    //测量时需要的参数
    public float measuredHeight;
    public float measuredWidth;
    public int lineHeight = getResources().getDimensionPixelSize(R.dimen.dp_20);
    public int textWidth = getResources().getDimensionPixelSize(R.dimen.dp_100);
    public int horizontalGap = getResources().getDimensionPixelSize(R.dimen.dp_30);
    public int verticalGap = getResources().getDimensionPixelSize(R.dimen.dp_15);
    public float cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_5);
    public int[] depthHolder = new int[]{0}; //最大深度，引用传参,低配JAVA不得不这么写
    public float[] breakWidths = new float[1]; //画笔 breakWidth
    public StringBuilder stringBuilder = new StringBuilder();//测量和绘制文本时重复利用
    public RectF rectF = new RectF(0, 0, 0, 0);//临时的矩形，可重复利用

    public OutLine headOutLine; //要绘制的大纲，最顶层的元素

    public LineClickListener outLineCallback;

    //背景颜色
    public int bgColor = Color.WHITE;

    public OutLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    //==============================================================================================

    /**
     * 设置背景颜色
     *
     * @param color 背景颜色
     */
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    /**
     * 设置大纲顶级元素
     *
     * @param headOutLine 大纲顶级元素
     */
    public void setHeadOutLine(OutLine headOutLine) {
        this.headOutLine = headOutLine;
        // requestLayout leads to onMeasure, which recomputes the regions for the new tree.
        requestLayout();
    }

    /**
     * 设置连接线颜色
     *
     * @param color 连接线颜色
     */
    public void setLineColor(int color) {
        this.lineColor = color;
    }

    /**
     * 设置大纲点击事件
     */
    public void setOutLineCallback(LineClickListener outLineCallback) {
        this.outLineCallback = outLineCallback;
    }

    /**
     * 设置矩形颜色
     *
     * @param color 矩形颜色
     */
    public void setRectColor(int color) {
        this.rectColor = color;
    }

    /**
     * 设置文字颜色
     *
     * @param color 文字颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * 设置文字大小
     *
     * @param pxSize 文字大小，单位px
     */
    public void setTextSize(int pxSize) {
        paint.setTextSize(pxSize);
        // Line height follows the font: ascent is negative, so descent minus ascent is the full
        // height of one text line.
        lineHeight = (int) (paint.descent() - paint.ascent());
    }

    /**
     * 文字区域容器宽度
     *
     * @param pxWidth 文字容器宽度，单位px
     */
    public void setTextWidth(int pxWidth) {
        this.textWidth = pxWidth;
    }

    //==============================================================================================

    /**
     * 测量元素区域高度
     *
     * @param outLine 元素
     * @return 区域高度
     */
    public final float measureHeight(OutLine outLine) {
        // Returns the box height for a node: two corner radii of padding plus one lineHeight for
        // each line the text wraps into at textWidth. With cornerRadius 5 and lineHeight 20, text
        // that breaks into three lines gives 10 + 60 = 70, and empty text gives just 10.
        if (outLine == null) {
            return 0;
        }

        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append(outLine.getText());

        float height = cornerRadius * 2;
        while (stringBuilder.length() > 0) {
            //计算剩余文本一行能放下的字符数
            int enableCount = paint.breakText(stringBuilder.toString(), true, textWidth, breakWidths);
            height += lineHeight;
            // Drops the characters that fit, so the next pass measures what remains as the
            // following line.
            stringBuilder.delete(0, enableCount);
        }
        return height;
    }

    /**
     * 测量元素区域
     *
     * @param outLine    当前要绘制的元素
     * @param parentOutLine 当前元素的父元素
     * @param top        布局区域的起点
     */
    public final void layoutLines(OutLine outLine, OutLine parentOutLine, int top) {

        // Only non-root nodes are placed here, one horizontalGap right of the parent's box with
        // their top at the current slot; the root has layer 0 and was placed by onMeasure. A lower
        // node whose stored layer is 0 gets no region from this method.
        if (outLine.getLayer() > 0 && parentOutLine != null) {
            float left = parentOutLine.getRegion().right + horizontalGap;
            //根据txt内容测量高度
            float height = measureHeight(outLine);
            outLine.setRegion(new RectF(left, top, textWidth + left, height + top));
        }

        List<OutLine> outLines = outLine.getSubOutLines();
        for (int i = 0; i < outLines.size(); i++) {
            layoutLines(outLines.get(i), outLine, top);
            // The first child starts at this node's top and later ones stack below; each slot is
            // the taller of the child's own box and its stored childHeight, so computeHeight must
            // run first. With verticalGap 15, a first child with box 30 and childHeight 45 takes
            // 45, and the next starts 60 lower. top is an int, so each compound addition drops the
            // fraction.
            top += Math.max(measureHeight(outLines.get(i)), outLines.get(i).getChildHeight()) + verticalGap;//默认从起始位置往下排列，子元素自己决定自己的高度

            // Re-centres the root vertically on its first child, once that child's subtree is laid
            // out. The root keeps its left and right from onMeasure because rectF is the root's
            // region.
            if (outLine.getLayer() == 0 && i == 0) {
                //第一个子元素布局完成后，根据顶层第一个子元素的位置确定根节点的垂直位置
                OutLine firstChild = headOutLine.getSubOutLines().get(0);
                float height = measureHeight(headOutLine);
                float y = firstChild.getRegion().centerY() - height / 2;
                rectF.set(rectF.left, y, rectF.right, height + y);
                headOutLine.setRegion(rectF);
            }
        }

    }

    /**
     * 点击判定
     *
     * @param outLine 大纲
     * @param x       x
     * @param y       y
     */
    public final void hitTest(OutLine outLine, float x, float y) {
        //点击区域
        if (outLine.getRegion() != null) {
            // Touch coordinates are truncated to whole pixels before each containment test.
            if (outLine.getRegion().contains((int) x, (int) y)) {
                notifyLineClick(outLine);
            }
        }

        List<OutLine> outLines = outLine.getSubOutLines();
        if (outLines.size() > 0) {
            for (OutLine child : outLines) { //前面的元素先检查
                // The first child in list order whose box holds the point is reported and the rest
                // of this level is skipped; a child that misses is searched in turn for a hit
                // among its descendants.
                if (child.getRegion() != null && child.getRegion().contains((int) x, (int) y)) {
                    notifyLineClick(child);
                    return;
                }
                hitTest(child, x, y);
            }
        }
    }

    /**
     * 通知大纲点击回调
     *
     * @param outLine 当前被点击的大纲项目
     */
    public final void notifyLineClick(OutLine outLine) {
        if (this.outLineCallback != null) {
            this.outLineCallback.onLineClick(outLine);
        }
    }

    /**
     * 绘制元素区域，处理换行
     *
     * @param outLine 当前元素
     * @param canvas  画布
     */
    public final void drawLineText(OutLine outLine, Canvas canvas) {
        // Uses the same wrapping loop as measureHeight with the same paint, so the drawn lines
        // match the measured height.
        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append(outLine.getText());

        int y = 0;
        while (stringBuilder.length() > 0) {
            int enableCount = paint.breakText(stringBuilder.toString(), true, textWidth, breakWidths);
            y += lineHeight;
            //填充矩形内容
            if (outLine.getRegion() != null) {
                // Each baseline sits lineHeight lower than the last, starting at top + 6 +
                // lineHeight, and text starts flush with the box's left edge.
                canvas.drawText(stringBuilder.substring(0, Math.min(enableCount, stringBuilder.length())), outLine.getRegion().left, outLine.getRegion().top + 6.0F + y, paint);
            }
            stringBuilder.delete(0, enableCount);
        }
    }

    /**
     * 绘制大纲树结构
     *
     * @param outLine 大纲项目
     * @param canvas  画布
     */
    public final void drawLineTree(OutLine outLine, Canvas canvas) {
        // The root box is filled red; every other box uses rectColor.
        if (outLine.getLayer() == 0) {
            paint.setColor(Color.RED);
        } else {
            paint.setColor(rectColor);//矩形背景
        }
        paint.setStyle(Paint.Style.FILL);
        //区块
        if (outLine.getRegion() != null) {
            canvas.drawRoundRect(outLine.getRegion(), cornerRadius, cornerRadius, paint);
        }

        //绘制文字
        paint.setColor(textColor);//矩形内文字颜色
        paint.setStyle(Paint.Style.FILL);
        drawLineText(outLine, canvas);

        // lineX is the elbow column, half a horizontalGap right of this box; horizontalGap / 2 is
        // integer division, so a gap of 31 puts it 15 pixels out. It stays 0 when this node has no
        // region.
        float lineX = 0;
        List<OutLine> outLines = outLine.getSubOutLines();
        if (outLines.size() > 0) {

            if (outLine.getRegion() != null) {
                //连接线
                lineX = outLine.getRegion().right + horizontalGap / 2;

                paint.setColor(lineColor);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(3);
                //先水平线
                canvas.drawLine(outLine.getRegion().right, outLine.getRegion().centerY(), lineX, outLine.getRegion().centerY(), paint);

                //先拉一截的垂直线
                canvas.drawLine(lineX, outLine.getRegion().centerY(), lineX, outLines.get(0).getRegion().centerY(), paint);
            }

            // The spine joins the first and last child centres; the children in between meet it
            // through their own horizontal stubs below.
            if (outLines.get(0).getRegion() != null && outLine.getRegion() != null) {
                //有区域的情况下才绘制贯穿所有子元素的长线
                canvas.drawLine(lineX, outLines.get(0).getRegion().centerY(), lineX, outLines.get(outLines.size() - 1).getRegion().centerY(), paint);

            }
            // Each child's stub is drawn before the recursion paints that child, so the child's
            // box covers the end of its stub.
            for (int i = 0; i < outLines.size(); i++) {
                //子元素横线补齐
                if (outLines.get(i).getRegion() != null) {
                    canvas.drawLine(lineX, outLines.get(i).getRegion().centerY(), outLines.get(i).getRegion().left, outLines.get(i).getRegion().centerY(), paint);
                }
                //递归子元素
                drawLineTree(outLines.get(i), canvas);
            }
        }

    }

    //==============================================================================================

    /**
     * 计算元素高度
     *
     * @param outLine 元素
     * @return 该元素总高度
     */
    public final float computeHeight(OutLine outLine) {
        // Returns the vertical slot a subtree needs and stores in childHeight the stacked height
        // of its children, or its own box plus a gap for a leaf. Each level adds one verticalGap
        // on top of the gap already inside each child's result. With gap 15 and two leaf children
        // of box 30, each child returns 45, the children sum to (45 + 15) * 2 = 120, and the
        // parent returns max(120, own box) + 15.
        List<OutLine> outLines = outLine.getSubOutLines();
        if (outLines.size() == 0) {
            //计算该元素自身高度即可
            float height = measureHeight(outLine) + verticalGap;
            outLine.setChildHeight(height);
            return height;
        }

        float height = 0;
        for (OutLine child : outLines) {
            height += computeHeight(child) + verticalGap;
        }

        outLine.setChildHeight(height);

        return Math.max(height, measureHeight(outLine)) + verticalGap;
    }

    /**
     * 深度优先找本元素的最大深度
     *
     * @param depthHolder 返回状态；引用传参
     * @param outLine     元素
     * @return 该元素的最大深度
     */
    public final int findMaxLayer(int[] depthHolder, OutLine outLine) {
        // Depth-first walk that keeps in depthHolder[0] the largest stored layer found on any
        // leaf; the caller resets it to 0 first, as onMeasure does. Layers are read, not counted:
        // leaves at layers 1 and 2 give 2.
        if (outLine == null) {
            return 0;
        }
        List<OutLine> outLines = outLine.getSubOutLines();
        if (outLines.size() == 0) {
            if (outLine.getLayer() > depthHolder[0]) {
                depthHolder[0] = outLine.getLayer();
            }
        } else {
            for (OutLine child : outLines) {
                depthHolder[0] = findMaxLayer(depthHolder, child);
            }
        }
        return depthHolder[0];
    }

    //==============================================================================================

    /**
     * 绘制内容
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(bgColor);

        if (headOutLine != null) {
            drawLineTree(headOutLine, canvas);
        }
    }

    /**
     * 测量内容
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headOutLine == null) {
            return;
        }

        //深度优先算法计算出所有元素中最大深度
        depthHolder[0] = 0;

        int maxLayer = findMaxLayer(depthHolder, headOutLine);

        // One column of textWidth plus horizontalGap for each layer from 0 to maxLayer; with
        // maxLayer 2, gap 30 and textWidth 100 that is 3 * 130 = 390, plus padding.
        measuredWidth = (maxLayer + 1) * (horizontalGap + textWidth) + getPaddingStart() + getPaddingEnd();

        //计算最左边起始绘制位置
        float left = getPaddingStart();
        float height = measureHeight(headOutLine);
        float y = getPaddingTop();

        rectF.set(left, y, left + textWidth, y + height);

        // The root's region must exist before layoutLines runs, because its children take their
        // left edge from its right edge.
        headOutLine.setRegion(rectF);

        //计算整体高度
        measuredHeight = computeHeight(headOutLine) + getPaddingTop() + getPaddingBottom();

        // Runs after computeHeight, since layout reads the childHeight values that method stores.
        layoutLines(headOutLine, null, getPaddingTop());

        // The size computed from the tree replaces what super.onMeasure chose, so the parent's
        // measure specs are not applied.
        setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
    }

    //-----------------------------------------------------------------------

    /**
     * 触发大纲文本点击
     *
     * @param event 事件
     * @return bool
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && headOutLine != null) {

            hitTest(headOutLine, event.getX(), event.getY());

        }
        // Returning true for every event, including the down, keeps the rest of the gesture coming
        // to this view so the up is seen.
        return true;
    }

}
