/*
 * Image view whose height follows the drawable's aspect ratio at whatever width it is given. The
 * resource id comes from the first styleable attribute or from setImageResource. onMeasure loads
 * the drawable again by that id to read its intrinsic size.
 */
package com.su.srnv.view.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.StyleableIds;

public class FitWidthImageView extends AppCompatImageView {

    public Integer resId;

    public FitWidthImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitWidthImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.fitWidthImageViewAttrs);
        try {
            // Index 0 is the first attribute of StyleableIds.fitWidthImageViewAttrs; the default 0
            // is returned when it is unset.
            resId = typedArray.getResourceId(0, 0);
            setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, so a measured size is set even when the drawable is missing
        // and the method returns early.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            Drawable drawable = AppCompatResources.getDrawable(getContext(), resId);
            if (drawable == null) return;
            // Example: a 400 × 200 drawable with a width spec of 1080 gives ratio 0.5 and height
            // 540; the spec size is used whatever its mode.
            float ratio = drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * ratio));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Stores the id so that onMeasure resolves the same resource; the image itself is set as a
        // decoded bitmap, or as the drawable where the resource is no bitmap (a vector, say).
        this.resId = resId;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap == null) {
            super.setImageResource(resId);
            return;
        }
        setImageBitmap(bitmap);
    }
}
