/*
 * Shows a spinning busy indicator: a grey ring with a dot inside it, rotated about the centre. The
 * constructor starts a loop through ThreadPoolManager that raises rotation and requests redraws
 * until stopSpinning clears the volatile flag; that loop then calls the StopCallback, if one is
 * set.
 */
package com.su.srnv.view.circleProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.su.srnv.R;
import app.thread.ThreadPoolManager;

public class CircleProgressView extends View{
    public int width;
    public int height;
    public Paint paint;
    public int ringColor = Color.GRAY;
    public int progressColor = Color.RED;
    public int ringRadius;
    public int maxRadius;
    public int dotRadius;
    public volatile boolean spinning=false;
    public int rotation=0;
    public StopCallback stopCallback;
    public CircleProgressView(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }
    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint=new Paint();
        paint.setAntiAlias(true);
        width=getResources().getDimensionPixelSize(R.dimen.dp_20);
        height=getResources().getDimensionPixelSize(R.dimen.dp_20);
        // With width 20 pixels, width/2 is the integer 10, so ringRadius is 8, maxRadius 10 and
        // dotRadius (int) 2.5 = 2.
        ringRadius= (int) (width/2*0.8);
        maxRadius=width/2;
        dotRadius= (int) (width/2*0.25);
        startSpinning();
    }

    private void spin(){
        while(spinning){
            // Steps 10 degrees every 20 ms; the reset happens only above 360, so 350 goes to 360
            // and then to 0, and a full turn takes 37 frames, about 740 ms.
            rotation+=10;
            if(rotation>360){
                rotation=0;
            }
            postInvalidate();
            SystemClock.sleep(20);
        }
        // Called directly from the loop once it sees the flag cleared, not through post.
        if(stopCallback!=null){
            stopCallback.stop();
        }
    }
    public final void startSpinning(){
        spinning=true;
        ThreadPoolManager.getInstance().execute(()->spin());
    }
    public void stopSpinning(){
        spinning=false;
    }

    // A view taken off its window spins no more, so its pool thread is free again.
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpinning();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Rotating the canvas about the centre carries the dot, placed at half the centre height,
        // around the ring; save and restore keep the rotation out of later drawing.
        canvas.rotate(rotation,width/2f,height/2f);
        paint.setStrokeWidth(width/2f*0.2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringColor);
        canvas.drawCircle(width/2f,height/2f,ringRadius,paint);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width/2f,(height/2f)*0.5f,dotRadius,paint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width,height);
    }

    public interface StopCallback{
        public void stop();
    }
    public void setStopCallback(StopCallback callback){
        this.stopCallback=callback;
    }
}
