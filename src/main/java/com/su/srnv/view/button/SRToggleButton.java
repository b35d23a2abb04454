/*
 * Draws a fixed-size on/off switch: a filled rounded track coloured by state and a round thumb
 * that slides between x 0 and travelDistance. A click hands a timed slide to ThreadPoolManager;
 * its loop moves thumbPosition, requests redraws, and at either end flips isOpen and posts the
 * ToggleListener call back to the view. The geometry fields are computed once at construction, so
 * changing one later does not update those derived from it.
 */
package com.su.srnv.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.su.srnv.R;
import app.thread.ThreadPoolManager;

public class SRToggleButton extends View implements View.OnClickListener {
    public ToggleListener listener;

    public int thumbColor = Color.parseColor("#005500");
    public int onTrackColor = Color.parseColor("#00ff00");
    public int offTrackColor = Color.parseColor("#ff0000");
    /**
     * Calling getResources() here works because Java runs field initializers only after the View
     * superclass constructor has returned.
     */
    public int trackInset = getResources().getDimensionPixelSize(R.dimen.dp_8);
    public int thumbRadius = getResources().getDimensionPixelSize(R.dimen.dp_10);
    public int width = getResources().getDimensionPixelSize(R.dimen.dp_30);
    public int height = thumbRadius * 2;
    /**
     * Example with trackInset 8, thumbRadius 10 and width 30 pixels: height is 20, topInset
     * (10-8)/2 = 1, bottomInset 19 and travelDistance 10, so the track spans y 1 to 19 and the
     * thumb's left edge moves from 0 to 10.
     */
    public int topInset = (thumbRadius - trackInset) / 2;
    public int bottomInset = height - topInset;
    public int travelDistance = width - thumbRadius * 2;

    public boolean animating = false;
    public float thumbPosition = 0;
    public boolean isOpen = false; //表示当前组件处于哪个状态
    public Paint paint = new Paint();

    public SRToggleButton(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }
    public SRToggleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        setOnClickListener(this);
    }

    /**
     * fraction is elapsed time over duration: with duration 200 and travelDistance 10, after 50 ms
     * the thumb sits at 2.5 when opening or 7.5 when closing. isOpen keeps its old value until an
     * end is reached, which both picks the direction and keeps the old track colour during the
     * slide.
     */
    private void runAnimation(long timeStart, float duration) {
        while (animating) {
            float fraction = (System.currentTimeMillis() - timeStart) / duration;
            float moveDistance = fraction * travelDistance;
            if (isOpen) {
                //若当前状态是开，则进行关的动画
                thumbPosition = travelDistance - moveDistance;
            } else {
                //若当前状态是关，则进行开的动画
                thumbPosition = moveDistance;
            }
            SystemClock.sleep(10);
            // The check is strict, so an end counts only once elapsed time exceeds duration; the
            // position is then clamped and onToggle is posted so it runs on the view's UI thread.
            if (thumbPosition > travelDistance) {
                //若进行开动画到最顶端后，停止动画，并把组件状态设置为打开
                thumbPosition = travelDistance;
                animating = false;
                isOpen = true;
                if (listener != null) {
                    post(() -> notifyOn());
                }
            }
            if (thumbPosition < 0) {
                //若进行关动画到最底端，停止动画，并把组件状态设为关闭
                thumbPosition = 0;
                animating = false;
                isOpen = false;
                if (listener != null) {
                    post(() -> notifyOff());
                }
            }
            // postInvalidate, unlike invalidate, may be called from any thread.
            postInvalidate();
        }
    }
    private void notifyOn(){
        listener.onToggle(true);
    }
    private void notifyOff(){
        listener.onToggle(false);
    }
    /**
     * Outlines a bar from y topInset to bottomInset whose ends are quadratic curves meeting x 0
     * and x width at mid-height thumbRadius.
     */
    public final void drawTrack(Canvas canvas) {
        Path trackPath = new Path();
        trackPath.moveTo(trackInset, topInset);
        trackPath.quadTo(0, topInset, 0, thumbRadius);
        trackPath.quadTo(0, bottomInset, trackInset, bottomInset);
        trackPath.lineTo(width - trackInset, bottomInset);
        trackPath.quadTo(width, bottomInset, width, thumbRadius);
        trackPath.quadTo(width, topInset, width - trackInset, topInset);
        trackPath.lineTo(trackInset, topInset);
        if (isOpen) {
            paint.setColor(onTrackColor);
        } else {
            paint.setColor(offTrackColor);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trackPath, paint);
    }

    /**
     * Four quadratic curves round off a box thumbRadius*2 wide and height tall starting at
     * thumbPosition, which stays inside width while thumbPosition is within 0..travelDistance.
     */
    public final void drawThumb(Canvas canvas) {
        Path thumbPath = new Path();
        thumbPath.moveTo(thumbPosition + thumbRadius, 0);
        thumbPath.quadTo(thumbPosition, 0, thumbPosition, thumbRadius);
        thumbPath.quadTo(thumbPosition, height, thumbPosition + thumbRadius, height);
        thumbPath.quadTo(thumbPosition + thumbRadius * 2, height, thumbPosition + thumbRadius * 2, thumbRadius);
        thumbPath.quadTo(thumbPosition + thumbRadius * 2, 0, thumbPosition + thumbRadius, 0);
        paint.setColor(thumbColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(thumbPath, paint);
    }

    /**
     * animating is set before the task is queued so a second click straight after is already
     * rejected by onClick.
     */
    public void startAnimation(float duration) {
        animating = true;
        long timeStart = System.currentTimeMillis();
        ThreadPoolManager.getInstance().execute(()->runAnimation(timeStart, duration));
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the thumb moves or sits between the two ends.
        if (animating || thumbPosition > 0 && thumbPosition < travelDistance) {
            return;
        }
        startAnimation(200);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        drawTrack(canvas);
        drawThumb(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public interface ToggleListener {
        public void onToggle(boolean on);
    }
    public void setSrToggleListener(ToggleListener listener){
        this.listener=listener;
    }
    /**
     * Jumps straight to either end and redraws; no animation runs and the listener is not called.
     */
    public void setState(boolean on){
        isOpen=on;
        if(on){
            thumbPosition=travelDistance;
        }else{
            thumbPosition=0;
        }
        postInvalidate();
    }
}
