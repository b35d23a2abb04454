/*
 * Draws a horizontal slider as a rounded track, a filled progress part and a round thumb, and
 * turns finger drags into a progress fraction and a value inside a Range. Positions are in pixels:
 * the thumb's left edge sits at progressPx, clamped to 0 through barWidth, in a view one thumb
 * diameter wider than the bar. Move events go through seekTo, which clamps, derives progress and
 * value, calls the listener and redraws; setProgress sets the fraction directly. seekTo reads
 * range, so setRange must come before the first drag.
 */
package com.su.srnv.view.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.su.srnv.R;

public class SRSeekBar extends View {

    public Paint paint;
    public Rect bounds;

    public int fillColor;
    public int progressColor;
    public int thumbColor;

    public int width; //整体宽度
    public int height; //整体高度
    public int thumbRadius = getResources().getDimensionPixelSize(R.dimen.dp_7); //滑块半径
    public int barWidth = getResources().getDimensionPixelSize(R.dimen.dp_100); //轨道宽度
    public int inset = getResources().getDimensionPixelSize(R.dimen.dp_5); //轨道半高，也是轨道圆角大小
    /**
     * trackTop and trackBottom bound a band inset pixels above and below the vertical centre; with
     * thumbRadius 7 and inset 5 they are 2 and 12.
     */
    public int trackTop;
    public int trackBottom;
    public int progressPx; //进度点像素

    public boolean touching; //按下时是否在控件区域内
    public float touchX;
    public float touchY;

    public float progress; //进度占比 0-1
    public float value; //滑块值

    //进度范围
    public Range range;

    public OnSeekListener onSeekListener;

    public interface OnSeekListener {
        void onSeek(float progress, float value);
    }

    public SRSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SRSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One thumb radius on each side of the bar leaves room for the thumb at both ends; with
        // barWidth 100 and radius 7 the view is 114 by 14.
        width = barWidth + thumbRadius * 2;
        height = thumbRadius * 2;
        trackTop = thumbRadius - inset;
        trackBottom = thumbRadius + inset;
        fillColor = Color.parseColor("#ff0000");
        progressColor = Color.parseColor("#00ff00");
        thumbColor = Color.parseColor("#005500");
        touching = false;
        bounds = new Rect(0, 0, width, height);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    //==============================================================================================

    /**
     * 滑动到指定位置
     *
     * @param position 进度点 像素位置
     */
    public final void seekTo(float position) {
        progressPx = (int) position;

        if (progressPx < 0) {
            progressPx = 0;
        }

        if (progressPx > barWidth) {
            progressPx = barWidth;
        }

        // With barWidth 100 and a range of 0 to 50, a clamped position of 40 gives progress 0.4
        // and value 0.4 * 50 + 0 = 20. Range order is not checked, so min 10 and max 0 would give
        // 6 here.
        progress = progressPx / (float) barWidth;
        value = progress * (range.getMax() - range.getMin()) + range.getMin();

        if (onSeekListener != null) {
            onSeekListener.onSeek(progress, value);
        }

        postInvalidate();
    }

    /**
     * 绘制轨道
     *
     * @param canvas 画布
     */
    public final void drawTrack(Canvas canvas) {
        paint.setColor(fillColor);
        Path path = new Path();
        // Each rounded end is two quadratic curves through the end's midpoint, controlled by the
        // band's corners, so the ends reach the view's edges at x 0 and width.
        path.moveTo(inset, trackTop);
        path.quadTo(0, trackTop, 0, thumbRadius);
        path.quadTo(0, trackBottom, inset, trackBottom);
        path.lineTo(width - inset, trackBottom);
        path.quadTo(width, trackBottom, width, thumbRadius);
        path.quadTo(width, trackTop, width - inset, trackTop);
        path.lineTo(inset, trackTop);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制进度
     *
     * @param canvas 画布
     */
    public final void drawProgress(Canvas canvas) {
        paint.setColor(progressColor);
        Path path = new Path();
        path.moveTo(inset, trackTop);
        path.quadTo(0, trackTop, 0, thumbRadius);
        path.quadTo(0, trackBottom, inset, trackBottom);
        // The progress band has the same rounded left end, but a square right end at the thumb's
        // centre, thumbRadius + progressPx, which the thumb drawn next covers.
        path.lineTo(thumbRadius + progressPx, trackBottom);
        path.lineTo(thumbRadius + progressPx, trackTop);
        path.lineTo(inset, trackTop);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制滑块
     *
     * @param canvas 画布
     */
    public final void drawThumb(Canvas canvas) {
        paint.setColor(thumbColor);
        Path path = new Path();
        // Four quadratic curves, each controlled by a corner of the thumb's 2r square, make a
        // rounded shape centred at progressPx + thumbRadius; it is close to a circle, not an exact
        // one.
        path.moveTo(progressPx + thumbRadius, 0); //顶部中点
        path.quadTo(progressPx, 0, progressPx, thumbRadius); //左侧中点
        path.quadTo(progressPx, height, progressPx + thumbRadius, height);
        path.quadTo(progressPx + thumbRadius * 2, height, progressPx + thumbRadius * 2, thumbRadius);
        path.quadTo(progressPx + thumbRadius * 2, 0, progressPx + thumbRadius, 0);
        canvas.drawPath(path, paint);
    }

    //==============================================================================================

    public float getProgress() {
        return progress;
    }

    public Range getRange() {
        return range;
    }

    public float getValue() {
        return value;
    }

    //==============================================================================================

    @Override
    public void onDraw(Canvas canvas) {
        // Painting order sets the layering: track at the bottom, progress over it, thumb on top.
        super.onDraw(canvas);

        //绘制轨道
        drawTrack(canvas);

        //绘制进度
        drawProgress(canvas);

        //绘制滑块
        drawThumb(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports the width and height derived from the bar and thumb sizes, whatever the parent's
        // specs allow.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touching records whether the press began inside bounds; up or cancel resets it.
                touching = bounds.contains((int) touchX, (int) touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // The thumb's centre follows the finger; seekTo takes its left edge.
                seekTo(touchX - thumbRadius);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }

        // Returning true for every action keeps the move events of the gesture arriving here.
        return true;
    }

    //==============================================================================================

    /**
     * 设置轨道宽度
     *
     * @param widthPx 像素长度
     */
    public void setBarWidth(int widthPx) {
        barWidth = widthPx;
        // Keeps width, the press bounds and the thumb's place in step with the new bar width.
        width = barWidth + thumbRadius * 2;
        bounds.set(0, 0, width, height);
        // Reapplies the stored fraction so progressPx scales with the bar: progress 0.5 puts the
        // thumb at 100 after a change to a 200-pixel bar.
        setProgress(progress);
        requestLayout();
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.onSeekListener = listener;
    }

    /**
     * 设置进度
     *
     * @param progress 0-1
     */
    public void setProgress(float progress) {
        // Clamped to 0 through 1, so setProgress(1.5) puts the thumb at the right end. Unlike
        // seekTo, this leaves value as it was and does not call the listener.
        this.progress = progress;

        if (this.progress < 0) {
            this.progress = 0;
        }

        if (this.progress > 1) {
            this.progress = 1;
        }

        progressPx = (int) (this.progress * barWidth);

        postInvalidate();
    }

    /**
     * 设置进度值范围
     *
     * @param range 上下界
     */
    public void setRange(Range range) {
        this.range = range;
    }

    //==============================================================================================

    public static class Range {
        /**
         * Plain bounds for value; seekTo maps progress 0 to min and progress 1 to max.
         */
        public float min;
        public float max;

        public Range(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public float getMax() {
            return max;
        }

        public float getMin() {
            return min;
        }
    }

}
