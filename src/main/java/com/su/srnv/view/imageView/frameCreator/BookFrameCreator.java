/*
 * Implements a custom Android view that edits a cover image built from layered sections of text
 * and picture items. It paints into an offscreen bitmap, which is created in onMeasure with height
 * = width × ratio. redraw repaints that bitmap from the layers, and onDraw copies it to the
 * screen. Touches on the selected layer pick the topmost item under the finger. The item can then
 * be dragged or pinch-resized, a quick second tap opens an editor, and a held press offers
 * deletion. Drawing needs the canvas, which exists only after the first measure. saveBitmap clears
 * the selection, repaints, and writes the bitmap as a PNG into the cover directory.
 */
package com.su.srnv.view.imageView.frameCreator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.su.srnv.R;

import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.layout.Boundable;
import app.layout.LabeledItem;
import app.layout.Section;
import app.layout.TextItem;
import app.storage.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import colorpicker.dialog.ColorPickerDialog;

import org.angmarch.views.NiceSpinner;

/**
 * Keeps everything as public mutable fields, shared by the touch handler, the dialogs and redraw;
 * the host sets layers, the selected layer and the state through the setters.
 */
public class BookFrameCreator extends View {
    /**
     * Offscreen target for all drawing; created once in onMeasure, together with canvas, and never
     * resized afterwards.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;
    /**
     * Chooses what redraw paints: every layer, or only the selected layer.
     */
    public State state = State.all;

    /**
     * While null, touch events are consumed and ignored.
     */
    public Section selectedLayer = null;
    public Boundable selectedItem = null;
    /**
     * Height-to-width ratio of the canvas, e.g. width 1000 gives height 1300; it only takes effect
     * if set before the bitmap is created.
     */
    public float ratio = 1.3f;
    /**
     * Time of the previous hit on an item; a second hit on the same item within 500 ms counts as a
     * double tap.
     */
    public long lastClickTime = 0;
    /**
     * Final list whose contents setLayers replaces in place; list order is draw order, so later
     * layers paint over earlier ones.
     */
    public final List<Section> layers = new ArrayList<>();

    public BookFrameCreator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookFrameCreator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only copies the offscreen bitmap; the actual drawing happens in redraw.
        canvas.drawBitmap(bitmap,0,0,paint);
    }

    //动态调整画布高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is derived from width alone and ignores the height spec, e.g. width 720 × 1.3 =
        // 936.
        int height = (int) (width * ratio);
        setMeasuredDimension(width, height);
        // The flag makes the bitmap be built only on the first measure, so later size changes keep
        // the original bitmap size.
        if(bitmapPending) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bitmapPending = false;
        }
    }

    /**
     * Latest touch position; confirmDelete reads it to see whether the finger has moved since the
     * press.
     */
    public float touchX, touchY;
    /**
     * Distance from the item's top-left corner to the finger, kept so the item does not jump to
     * the finger when dragged.
     */
    public float grabOffsetX, grabOffsetY;
    public float centerX, centerY;
    public boolean bitmapPending = true;

    // 处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions are printed and swallowed, and the method always returns true so the view
        // keeps receiving the rest of the gesture.
        try {
            if (selectedLayer == null) {
                return true;
            }
            touchX = event.getX();
            touchY = event.getY();

            // Masking strips the pointer index, so second-finger down and up events match their
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // 选择元素
                    List<Boundable> items = selectedLayer.getItems();
                    if (items == null) {
                        return true;
                    }
                    boolean hit = false;
                    // Scans from the end, so the item added last, which is drawn on top, wins the
                    // hit test.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i).getBounds().contains((int) touchX, (int) touchY)) {

                            // A long-press check is scheduled on every hit, including the second
                            // tap of a double tap.
                            scheduleLongPress(touchX, touchY, items.get(i));
                            // The comparison uses the previous selection and click time, so both
                            // are updated only after this check.
                            if (selectedItem == items.get(i) && System.currentTimeMillis() - lastClickTime < 500) {
                                if (selectedItem instanceof TextItem) {
                                    editTextItem((TextItem) selectedItem);
                                } else if (selectedItem instanceof LabeledItem) {
                                    pickImage();
                                }
                            }
                            lastClickTime = System.currentTimeMillis();

                            selectedItem = items.get(i);
                            // E.g. touch (150,80) on bounds with top-left (100,50) gives offset
                            // (50,30); a later move to (200,120) puts the top-left at (150,90).
                            grabOffsetX = touchX - selectedItem.getBounds().left;
                            grabOffsetY = touchY - selectedItem.getBounds().top;
                            // Stops a scrolling parent from taking over the gesture once an item
                            // is grabbed.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            hit = true;
                            break;
                        }
                    }
                    // A press on empty space clears the selection.
                    if (!hit) {
                        selectedItem = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing the flag makes the already posted long-press check do nothing when
                    // it fires.
                    longPressPending = false;//清除长按事件
                    scaling = false;//清除缩放
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // With a finger lifted the pinch is over; the one left drags again.
                    scaling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (selectedItem == null) {
                        return true;
                    }
                    if (scaling) {
                        // Only the sign is used; it compares against the distance when the second
                        // finger went down, so every move event while the fingers are farther
                        // apart than at the start grows the item by one more step.
                        scaleDelta = pointerDistance(event) - startDistance;
                        // 计算缩放比例
                        centerX = (selectedItem.getBounds().right + selectedItem.getBounds().left) / 2.0f;
                        centerY = (selectedItem.getBounds().bottom + selectedItem.getBounds().top) / 2.0f;
                        float halfWidth = selectedItem.getBounds().width() / 2.0f;
                        float halfHeight = selectedItem.getBounds().height() / 2.0f;
                        // Pictures scale about their center by 1% per event, e.g. 200×100 centered
                        // at (300,200) grows to left 199, right 401, top 149, bottom 251.
                        if (selectedItem instanceof LabeledItem) {
                            if (scaleDelta > 0) {
                                selectedItem.getBounds().set(
                                        (int) (centerX - halfWidth * 1.01),
                                        (int) (centerY - halfHeight * 1.01),
                                        (int) (centerX + halfWidth * 1.01),
                                        (int) (centerY + halfHeight * 1.01)
                                );
                            } else {
                                selectedItem.getBounds().set(
                                        (int) (centerX - halfWidth * 0.99),
                                        (int) (centerY - halfHeight * 0.99),
                                        (int) (centerX + halfWidth * 0.99),
                                        (int) (centerY + halfHeight * 0.99)
                                );
                            }
                        } else if (selectedItem instanceof TextItem) {
                            TextItem textItem = (TextItem) selectedItem;
                            // Text grows 5% per event up to 500 and shrinks 1% per event down to
                            // 30, e.g. 100 becomes 105, and 480 becomes 504, which is clamped to
                            // 500.
                            if (scaleDelta > 0) {
                                if (textItem.getSize() < 500) {
                                    textItem.setSize((int) (textItem.getSize() * 1.05));
                                }//设置上限为500
                                if (textItem.getSize() > 500) {
                                    textItem.setSize(500);
                                }
                            } else {
                                if (textItem.getSize() > 30) {
                                    textItem.setSize((int) (textItem.getSize() * 0.99));
                                }//文字缩小时的下限为30
                                if (textItem.getSize() < 30) {
                                    textItem.setSize(30);
                                }
                            }
                            // 执行缩放操作
                            paint.setColor(Color.parseColor(textItem.getTitle()));
                            // Bounds are re-measured with the new size. The typeface is whichever
                            // one drawLayers last set. The top-left stays fixed, so the text grows
                            // right and down.
                            paint.setTextSize(textItem.getSize());
                            float textWidth = paint.measureText(textItem.getText());
                            float textHeight = paint.descent() - paint.ascent();

                            textItem.getBounds().set(
                                    textItem.getBounds().left,
                                    textItem.getBounds().top,
                                    (int) (textItem.getBounds().left + textWidth),
                                    (int) (textItem.getBounds().top + textHeight)
                            );
                        }
                    } else {
                        // 移动元素
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // 执行移动操作
                        selectedItem.getBounds().offsetTo((int) (touchX - grabOffsetX), (int) (touchY - grabOffsetY));
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (selectedItem == null) {
                        return true;
                    }
                    // Exactly two fingers start a pinch; a third finger ends it.
                    if (event.getPointerCount() == 2) {
                        scaling = true;
                        startDistance = pointerDistance(event);
                    } else {
                        scaling = false;
                    }
                    break;
            }
            // Every handled event repaints the whole canvas.
            redraw();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Finger distance when the pinch began; it is not updated during the pinch.
     */
    public float startDistance = 0;
    public float scaleDelta = 0;
    public boolean scaling = false;
    public boolean longPressPending = false;

    public Runnable longPress;

    /**
     * Captures the press position and the item; the check runs later on the view's handler.
     */
    public final void scheduleLongPress(float touchX, float touchY, Boundable boundable) {
        longPressPending = true;
        // After 1 s the delete dialog appears only if the finger is still down and has moved less
        // than 10 px from where it landed. A new press replaces the check of the one before.
        removeCallbacks(longPress);
        longPress = () -> {
            confirmDelete(touchX, touchY, boundable);
        };
        postDelayed(longPress, 1000);
    }

    private void confirmDelete(float touchX, float touchY, Boundable boundable) {
        // Compares the latest touch position with the captured one, e.g. a press at (100,100) that
        // is now at (106,108) is 10 px away, which is not under 10, so no dialog appears.
        if (longPressPending && Math.sqrt((this.touchX - touchX) * (this.touchX - touchX) + (this.touchY - touchY) * (this.touchY - touchY)) < 10) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("是否删除？")
                    .setCancelable(true)
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("确定", (dialog, which) -> {
                        deleteItem(boundable, dialog, which);
                    }).show();
        }
    }

    private void deleteItem(Boundable boundable, DialogInterface dialog, int which) {
        // Removes the item from whichever layer is selected when the user confirms.
        selectedLayer.removeItem(boundable);
        // Drops the selection if it pointed at the removed item, so no border is drawn around an
        // item that no longer exists.
        if (selectedItem == boundable) {
            selectedItem = null;
        }
        redraw();
    }

    // 计算两个触点之间的距离
    public final float pointerDistance(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        return (float) Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
    }

    private void pickColorInto(TextView colorView, View v) {
        showColorDialog(color -> {
            // Masking drops the alpha byte and %06x zero-pads, e.g. 0xFFFF8000 gives "#ff8000" and
            // 0xFF0000FF gives "#0000ff".
            String hex = String.format("#%06x", color & 0xffffff);
            colorView.setText(hex);
            colorView.setTextColor(Color.parseColor(hex));
        });
    }

    public final void showColorDialog(ColorPickerDialog.OnColorPickedListener listener) {
        ColorPickerDialog picker = new ColorPickerDialog(getContext());
        picker.setListener(listener);
        picker.show();
    }

    /**
     * Reads the dialog fields and writes them into the item; a bad size such as an empty field
     * throws before the item changes, and the error is reported by toast.
     */
    private void applyTextInput(TextView colorView, EditText sizeInput, EditText textInput, TextItem textItem, String[] fontPath, DialogInterface dialog, int which) {
        try {
            String textColor = colorView.getText().toString().trim();
            int sizePx = Integer.parseInt(sizeInput.getText().toString().trim());
            String text = textInput.getText().toString();

            // The colour string is stored unchecked; it is parsed only later when the item is
            // drawn.
            textItem.setTitle(textColor);
            // A fresh Paint measures with the default typeface, not the font chosen in the dialog.
            Paint measurePaint = new Paint();
            // 设置字体大小
            measurePaint.setTextSize(sizePx);
            // 测量文字的宽度 高度
            float width = measurePaint.measureText(text);
            float height = measurePaint.descent() - measurePaint.ascent();
            // Keeps the top-left corner and takes the size from the measurement, e.g. width 180.4
            // and height 46.9 at (20,40) give (20,40,200,86).
            textItem.setBounds(new Rect(textItem.getBounds().left, textItem.getBounds().top, textItem.getBounds().left + (int) width, textItem.getBounds().top + (int) height));
            textItem.setText(text);
            textItem.setSize(sizePx);
            // With no font picked, fontPath[0] stays null and the item keeps its current typeface.
            if (!TextUtils.isEmpty(fontPath[0])) {
                textItem.setTypeface(Typeface.createFromFile(StoragePaths.fontDir + fontPath[0]));
            }

            redraw();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("请输入正确");
            ToastUtils.showToast(e.toString());
            return;
        }
        dialog.dismiss();
    }

    // 编辑文字
    public final void editTextItem(TextItem textItem) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text_item, null);
        // A one-element array lets the spinner listener record the selection for the button
        // handler.
        final String[] fontPath = new String[1];
        NiceSpinner niceSpinner = dialogView.findViewById(R.id.spinner);
        List<File> files = FileUtils.listFiles(StoragePaths.fontDir);
        List<String> dataset = new ArrayList<>();
        for (File file : files) {
            dataset.add(file.getName());
        }
        niceSpinner.attachDataSource(dataset);
        niceSpinner.setOnSpinnerItemSelectedListener((parent, view, position, id) -> {
            fontPath[0] = dataset.get(position);
        });

        TextView colorView = dialogView.findViewById(R.id.textColor);
        colorView.setOnClickListener(v -> {
            pickColorInto(colorView, v);
        });
        EditText sizeInput = dialogView.findViewById(R.id.textSize);
        EditText textInput = dialogView.findViewById(R.id.text);
        textInput.setText(textItem.getText());
        sizeInput.setText("" + textItem.getSize());
        colorView.setText(textItem.getTitle());
        colorView.setTextColor(Color.parseColor(textItem.getTitle()));

        new AlertDialog.Builder(getContext())
                .setTitle("修改文字")
                .setCancelable(false)
                .setView(dialogView)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("创建", (dialog, which) -> {
                    applyTextInput(colorView, sizeInput, textInput, textItem, fontPath, dialog, which);
                }).show();
    }

    // 选择图片
    public final void pickImage() {
        // The chosen image comes back to the hosting Activity's onActivityResult, not to this
        // view; setImagePath is how a file path is applied to the selected item.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType("image/*");
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) getContext()).startActivityForResult(getAlbum, 2333);
    }

    // 绘制选中元素的边框
    public final void drawSelectionBorder() {
        // Leaves the paint in STROKE style; drawLayers switches back to FILL before drawing text.
        if (selectedItem != null) {
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            canvas.drawRect(selectedItem.getBounds(), paint);
        }
    }

    // 绘制图层
    public final void drawLayers(List<Boundable> boundables) {
        // Only picture and text items are drawn; other types are skipped.
        for (Boundable boundable : boundables) {
            if (boundable instanceof LabeledItem) {
                LabeledItem cover = (LabeledItem) boundable;
                Rect rect = cover.getBounds();
                // The picture file is decoded again on every redraw and scaled to fill the item's
                // bounds.
                Bitmap image = BitmapFactory.decodeFile(cover.getLabel());
                canvas.drawBitmap(image, null, rect, paint);
            } else if (boundable instanceof TextItem) {
                TextItem textItem = (TextItem) boundable;
                Rect rect = textItem.getBounds();
                String text = textItem.getText();
                Typeface typeface = textItem.getTypeface();
                paint.setColor(Color.parseColor(textItem.getTitle()));
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(textItem.getSize());
                if (typeface != null) {
                    paint.setTypeface(typeface);
                } else {
                    paint.setTypeface(Typeface.DEFAULT);
                }
                // The text is drawn with its baseline on the bottom edge of the bounds.
                canvas.drawText(text, rect.left, rect.bottom, paint);
            }
        }
    }

    // 重绘
    public final void redraw() {
        // With no layers the canvas is left untouched and nothing is invalidated, so the old image
        // stays on screen.
        if (layers.size() == 0) {
            return;
        }
        // A white fill clears the previous frame before the layers are painted in list order.
        canvas.drawColor(Color.WHITE);
        if (state == State.all) {
            // 绘制所有图层
            for (int i = 0, j = layers.size(); i < j; i++) {
                List<Boundable> items = layers.get(i).getItems();
                if (items != null) {
                    drawLayers(items);
                }
            }
        } else if (state == State.selected) {
            // In selected mode only the chosen layer's items are shown.
            List<Boundable> items = selectedLayer.getItems();
            if (items == null) {
                return;
            }
            drawLayers(items);
        }
        // The border is drawn last, so it sits on top of every item; invalidate then triggers
        // onDraw to copy the bitmap.
        drawSelectionBorder();
        invalidate();
    }

    /**
     * Does not request a new layout, and it has no effect on a bitmap that already exists.
     */
    public void setRatio(float ratio){
        this.ratio = ratio;
    }

    /**
     * Does not repaint; the border appears on the next redraw.
     */
    public void setSelectedItem(Boundable selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelectedLayer(Section selectedLayer) {
        this.selectedLayer = selectedLayer;
    }

    public void setState(State state) {
        this.state = state;
        redraw();
    }

    // 设置选中元素的图片路径
    public void setImagePath(String imagePath) {
        // The instanceof test alone already rejects null.
        if (selectedItem == null || !(selectedItem instanceof LabeledItem)) {
            return;
        }
        LabeledItem cover = (LabeledItem) selectedItem;
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        // A file that is no image is refused, and the item keeps its picture.
        if (image == null) {
            ToastUtils.showToast("无法读取该图片");
            return;
        }
        cover.setLabel(imagePath);
        // Resets the bounds to the image's pixel size at the same top-left, e.g. an 800×600 image
        // at (10,10) gives (10,10,810,610), which drops any earlier pinch scaling.
        cover.setBounds(new Rect(cover.getBounds().left, cover.getBounds().top, cover.getBounds().left + image.getWidth(), cover.getBounds().top + image.getHeight()));
        redraw();
    }

    // 设置图层
    public void setLayers(List<Section> layers) {
        // Copies the sections into this view's own list, so later changes to the caller's list are
        // not seen here.
        this.layers.clear();
        this.layers.addAll(layers);
        redraw();
    }

    // 移除图层
    public void removeLayer(Section section) {
        // Empties the Section object itself, so any other holder of it also sees no items.
        section.getItems().clear();
        this.layers.remove(section);
        redraw();
    }

    /** Returns whether the cover was written. */
    public boolean saveBitmap() {
        // Clears the selection and repaints first, so the selection border is not saved into the
        // file.
        selectedItem = null;
        redraw();
        FileOutputStream out = null;
        String strDirectory = StoragePaths.coverDir;              //保存的文件夹路径
        // The directory string is used as a prefix by plain concatenation, and the current time in
        // milliseconds makes each file name distinct.
        String strFileName = strDirectory + "书封" + System.currentTimeMillis() + ".png";  //单个文件的全名
        try {
            out = new FileOutputStream(strFileName);
            // Returns the result of compress; the quality argument is ignored for PNG, which is
            // lossless.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Modes read by redraw: paint every layer, or only the selected layer.
     */
    public enum State {
        all, selected
    }
}
