/*
 * Turns a scrolling page into an image file. captureScrollView renders the full scrollable content
 * off screen into a bitmap, and saveBitmap writes any bitmap out as PNG. The two are independent,
 * so a caller can keep a capture in memory or save a bitmap from elsewhere.
 */
package app.editor.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotUtils {

    /**
     * Draws the whole content of the scroll view, including the part scrolled out of sight, into
     * one Bitmap as wide as the view. The children are drawn directly, because drawing the scroll
     * view itself clips to its visible height. The view's background (white when it has none)
     * fills the bitmap first.
     */
    public static Bitmap captureScrollView(NestedScrollView scrollView) {
        // The height starts at the top padding and takes the lowest child bottom, then adds the
        // bottom padding. For example, paddings of 8 and 16 with a child ending at 2000 give
        // max(8, 2000) + 16 = 2016.
        int height = scrollView.getPaddingTop();
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height = Math.max(height, scrollView.getChildAt(i).getBottom());
        }
        height += scrollView.getPaddingBottom();
        // createBitmap rejects a zero size, as for a view that has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1),
                Bitmap.Config.ARGB_8888);
        // The width is the view's own width, so any part of a child that reaches past it on the
        // right is cut off.
        Canvas canvas = new Canvas(bitmap);
        Drawable background = scrollView.getBackground();
        if (background != null) {
            background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            // Each child is drawn at its layout position, and restoring the canvas keeps one
            // child's offset from shifting the next. The scroll position is not applied, so the
            // capture always starts at the top of the content.
            int save = canvas.save();
            canvas.translate(child.getLeft(), child.getTop());
            child.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The background's bounds are put back for the view's own drawing.
        if (background != null) {
            background.setBounds(0, 0, scrollView.getWidth(), scrollView.getHeight());
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG, creating the folder first. Returns false when the write fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect. compress returns false when
            // encoding fails, and that result is passed on.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
