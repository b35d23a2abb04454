/*
 * BasePickerView.show calls createDialog only once and the builder's fields are read at that
 * point, so builder setters called after build but before the first show still take effect.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the picker library's time picker, built on the platform: an AlertDialog with hour,
 * minute and second NumberPickers (tagged "hour", "minute", "second"), starting at the builder's
 * date or now. Confirming calls the time-select listener with that day at the chosen time as a
 * Date (device time zone), then dismisses; cancel only dismisses. Of the builder's settings the
 * texts, title colour, outside-cancelable and cyclic are used; the other styling ones are dropped.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {

        void onTimeSelect(Date date, View view);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected Dialog createDialog() {
        // Cloned, so later changes to the caller's Calendar do not move the day that is confirmed.
        // For example, a start of 09:30:15 with the wheels set to 14, 5, 0 confirms that day at
        // 14:05:00.000.
        Calendar start = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker hour = addColumn(columns, "hour", 23, start.get(Calendar.HOUR_OF_DAY));
        NumberPicker minute = addColumn(columns, "minute", 59, start.get(Calendar.MINUTE));
        NumberPicker second = addColumn(columns, "second", 59, start.get(Calendar.SECOND));

        TextView title = new TextView(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, 0);
        title.setText(builder.titleText);
        if (builder.titleColor != null) {
            title.setTextColor(builder.titleColor);
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(columns)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    // Cloned on every click because the dialog is reused across show() calls, so
                    // each confirm starts again from the same day.
                    Calendar chosen = (Calendar) start.clone();
                    chosen.set(Calendar.HOUR_OF_DAY, hour.getValue());
                    chosen.set(Calendar.MINUTE, minute.getValue());
                    chosen.set(Calendar.SECOND, second.getValue());
                    chosen.set(Calendar.MILLISECOND, 0);
                    if (builder.listener != null) {
                        builder.listener.onTimeSelect(chosen.getTime(), columns);
                    }
                })
                .setNegativeButton(builder.cancelText, (d, which) -> d.dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        return dialog;
    }

    private NumberPicker addColumn(LinearLayout columns, String tag, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(builder.cyclic);
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private String titleText = "";
        private Integer titleColor;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Accepted and dropped: the stand-in always shows the hour, minute and second columns. */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** The day and starting time; null means now. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
            return this;
        }

        public Builder setBackgroundId(int color) {
            return this;
        }

        public Builder isDialog(boolean dialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
