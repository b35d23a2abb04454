/*
 * Moving any seek bar repaints the preview through updatePreview, so the swatch always shows the
 * value the confirm button would pass. Both read the bars' progress and never keep a stored
 * colour.
 */
package colorpicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker library's dialog, built on the platform: a preview swatch and
 * red, green and blue seek bars (0-255, tagged "red", "green", "blue"; starting at black). The
 * confirm button gives the listener the opaque colour as an int; cancel gives it nothing.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorPickedListener {

        void onColorPicked(int color);
    }

    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;
    private final View preview;
    private OnColorPickedListener listener;

    public ColorPickerDialog(Context context) {
        super(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);
        preview = new View(context);
        content.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, padding * 3));
        red = addChannel(content, "red");
        green = addChannel(content, "green");
        blue = addChannel(content, "blue");
        updatePreview();
        setTitle("选择颜色");
        setView(content);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (listener != null) {
                listener.onColorPicked(pickedColor());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dialog.dismiss());
    }

    public void setListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    private int pickedColor() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    private SeekBar addChannel(LinearLayout content, String tag) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(255);
        bar.setTag(tag);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(bar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private void updatePreview() {
        if (red != null && green != null && blue != null) {
            preview.setBackgroundColor(pickedColor());
        }
    }
}
