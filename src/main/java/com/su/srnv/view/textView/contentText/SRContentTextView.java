/*
 * Lays out and draws a text in which each newline-separated line is either an image file path or a
 * paragraph. onMeasure splits the text, scales each decodable image to the content width and wraps
 * each paragraph with Paint.breakText, storing positioned blocks and a total height; onDraw only
 * paints those blocks. Because measurement reads the text, setText has to be called before the
 * first measure pass.
 */
package com.su.srnv.view.textView.contentText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.su.srnv.R;

import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.model.Element;
import app.model.ElementGroup;
import app.model.TextElement;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 自定义文字布局
 */

public class SRContentTextView extends View {
    /**
     * Rebuilt on each measure: an ElementGroup holds one paragraph's lines with matching bounds,
     * and a TextElement holds one image path with its destination rectangle.
     */
    public final List<Element> blocks = new ArrayList<>();
    public String text;
    public Paint paint;
    /**
     * One-slot output array that breakText fills with the measured width of the characters it
     * takes.
     */
    public float[] textWidthHolder = new float[1];
    public StringBuilder lineBuffer = new StringBuilder();
    public int currentY;
    public int contentHeight;
    public int contentWidth;
    public int paragraphSpacing = 20;
    /**
     * Field initializers run after the View constructor, so getResources works here and the size
     * is ready when the constructor body sets up the paint.
     */
    public int textSize = getResources().getDimensionPixelSize(R.dimen.sp_15);
    public SRContentTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SRContentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }


    /**
     * 根据后缀判断是否是图片文件
     *
     * @param path 路径
     * @return 是否是图片
     */
    public final boolean isImagePath(String path) {
        if (path.contains(".")) {
            String end = path.substring(path.lastIndexOf(".") + 1);
            return end.equalsIgnoreCase("jpeg")
                    || end.equalsIgnoreCase("jpg")
                    || end.equalsIgnoreCase("png")
                    || end.equalsIgnoreCase("gif")
                    || end.equalsIgnoreCase("bmp")
                    || end.equalsIgnoreCase("webp");
        }
        return false;
    }

    /**
     * Text lines are drawn at their rectangle's left, with its top used as the baseline; images
     * are loaded again on every draw and stretched into their rectangle.
     */
    public final void drawBlocks(Canvas canvas) {
        for (Element block : blocks) {
            if (block instanceof ElementGroup) {
                ElementGroup elementGroup = (ElementGroup) block;
                List<Rect> bounds = elementGroup.getBounds();
                List<String> texts = elementGroup.getTexts();
                int lineCount = texts.size();
                for (int j = 0; j < lineCount; j++) {
                    canvas.drawText(texts.get(j), bounds.get(j).left, bounds.get(j).top, paint);
                }
            } else if (block instanceof TextElement) {
                TextElement imageElement = (TextElement) block;
                canvas.drawBitmap(FileUtils.loadBitmap(getContext(), FileUtils.getImageUri(getContext(), imageElement.getText())), null, imageElement.getBounds(), paint);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBlocks(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            blocks.clear();
            currentY = getPaddingTop();
            // Padding is taken off here and added back below, so the measured width equals the
            // width in the spec.
            contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingEnd() - getPaddingStart();
            for (String line : text.split("\n")) {
                //如果是图片，计算出来图片的大小
                if (isImagePath(line)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(line);
                    if (bitmap == null) {
                        ToastUtils.showToast("部分图片加载失败");
                        // An image that can't be decoded is skipped and adds no height.
                        continue;
                    }
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Keeps the aspect ratio at full content width: a 1000 x 500 bitmap with
                    // contentWidth 800 gives 500 / 1000 * 800 = 400.
                    int imgHeight = (int) ((float) height / width * contentWidth);

                    //将这张图片添加到集合中
                    blocks.add(new TextElement(line, new Rect(getPaddingStart(), currentY, contentWidth + getPaddingStart(), currentY + imgHeight)));
                    //增加高度
                    currentY += imgHeight;
                } else {
                    // Spacing is added before and after each paragraph, so an empty line, which
                    // yields no wrapped lines, still adds 2 x 20 = 40 pixels.
                    currentY += paragraphSpacing;
                    ElementGroup elementGroup = new ElementGroup();
                    List<String> texts = new ArrayList<>();
                    List<Rect> bounds = new ArrayList<>();
                    lineBuffer.delete(0, lineBuffer.length());
                    lineBuffer.append(line);
                    while (lineBuffer.length() > 0) {
                        //获取能够绘制的文字个数
                        int len = paint.breakText(lineBuffer.toString(), true, contentWidth, textWidthHolder);
                        //宽度不足一个字符时至少取一个字符，避免死循环
                        if (len <= 0) {
                            len = 1;
                        }
                        //将这段文字添加到集合中
                        texts.add(lineBuffer.substring(0, len));
                        //增加高度
                        currentY += paint.descent() - paint.ascent();
                        bounds.add(new Rect(getPaddingStart(), currentY, (int) textWidthHolder[0] + getPaddingStart(), (int) (currentY + paint.descent() - paint.ascent())));
                        //进行下一行
                        lineBuffer.delete(0, len);
                    }
                    elementGroup.addAll(texts, bounds);
                    blocks.add(elementGroup);
                    currentY += paragraphSpacing;
                }
            }
            // The total height includes the last paragraph's trailing spacing and the bottom
            // padding.
            contentHeight = currentY + getPaddingBottom();
            setMeasuredDimension(contentWidth + getPaddingEnd() + getPaddingStart(), contentHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(String text) {
        // Layout depends on text, so a new measure pass is requested; the redraw is asked for too,
        // since a layout of the same size draws nothing again.
        this.text = text;
        requestLayout();
        invalidate();
    }
}
