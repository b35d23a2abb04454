/*
 * Settings screen that loads stored preferences into its controls and writes each change back
 * through SharedPrefs. initViews fills the two interval labels and the three switches, then
 * attaches listeners. The group and happy switches store their state directly. The night-time
 * switch stores its flag and, when turned on, opens a time picker whose submit callback records
 * the chosen hour, minute and second and sets nightTimePicked. The picker's dismiss listener then
 * reads that flag to decide whether the switch and the stored flag end on or off. Tapping either
 * label opens a numeric dialog that stores a new interval of at least 3 seconds.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.su.srnv.R;
import com.su.srnv.view.button.SRToggleButton;

import app.ui.base.BaseActivity;
import app.editor.tools.ToastUtils;
import app.prefs.SharedPrefs;

import java.util.Date;

public class SettingActivity extends BaseActivity {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.group)
    public SRToggleButton group;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.happy)
    public SRToggleButton happy;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.time)
    public SRToggleButton time;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.saveTime)
    public TextView saveTime;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.timelineSaveTime)
    public TextView timelineSaveTime;

    /**
     * Hour, minute and second of the last submitted night-mode time, also written to the
     * night_hour, night_minute and night_second keys.
     */
    public int nightHour;
    public int nightMinute;
    public int nightSecond;
    /** Whether the picker now open was submitted; set false each time it opens. */
    public boolean nightTimePicked;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        int saveSeconds = SharedPrefs.getInt(this, "saveTime");
        // A stored 0 is treated as unset, so a fresh install shows 5 seconds; the stored value
        // itself is not changed here.
        if (saveSeconds == 0) saveSeconds = 5;
        saveTime.setText(saveSeconds + "秒");

        int timelineSeconds = SharedPrefs.getInt(this, "timelineSaveTime");
        // Same unset rule as above, with a default of 60 seconds.
        if (timelineSeconds == 0) timelineSeconds = 60;
        timelineSaveTime.setText(timelineSeconds + "秒");

        // The stored states are applied before the listeners below are attached, so restoring them
        // here cannot reach the save methods.
        group.setState(SharedPrefs.getBoolean(this, "group"));

        happy.setState(SharedPrefs.getBoolean(this, "happy"));

        time.setState(SharedPrefs.getBoolean(this, "night_time"));

        group.setSrToggleListener(this::saveGroup);
        happy.setSrToggleListener(this::saveHappy);
        time.setSrToggleListener(this::toggleNightTime);
    }

    private void toggleNightTime(boolean isStart){
        // The flag is written before the picker opens, so it reads true while the picker is
        // showing; syncNightTimeState rewrites it once the picker closes. Turning the switch off
        // writes false and opens nothing.
        SharedPrefs.putBoolean(this, "night_time", isStart);
        //弹出时间选择器
        if(isStart){
            // Reset on every open so that a submission from an earlier picker cannot make this one
            // count as picked.
            nightTimePicked = false;

            // The type array hides the year, month and day columns and shows hour, minute and
            // second. Outside taps do not cancel, so the picker closes only through its submit or
            // cancel button.
            BasePickerView nightTimePicker = new TimePickerView
                    .Builder(this, this::saveNightTime)
                    .setType(new boolean[]{false, false, false, true, true, true})
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText("请选择进入夜间模式的时间")
                    .setSubCalSize(18)
                    .setTitleSize(18)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setCancelColor(Color.BLACK)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .isCenterLabel(false)
                    .setDividerColor(Color.YELLOW)
                    .setTextColorCenter(Color.BLACK)
                    .setTextColorOut(Color.GRAY)
                    .setContentSize(18)
                    .setLineSpacingMultiplier(1.2f)
                    .setTextXOffset(-10, 0, 10, 0, 0, 0)
                    .setBackgroundId(0xffffff)
                    .setDate(null)
                    .isDialog(false)
                    .build();
            // Runs on every close, whether submitted or cancelled, and it is what settles the
            // final state of the switch and the stored flag.
            nightTimePicker.setOnDismissListener(this::syncNightTimeState);
            nightTimePicker.show();
        }

    }

    /**
     * Submit callback for the picker. The Date getters read in the default time zone, so a pick of
     * 22:30:00 stores 22, 30 and 0.
     */
    private void saveNightTime(Date date, View v){

        nightTimePicked = true;
        nightHour = date.getHours();
        nightMinute = date.getMinutes();
        nightSecond = date.getSeconds();

        SharedPrefs.putInt(this, "night_hour", nightHour);
        SharedPrefs.putInt(this, "night_minute", nightMinute);
        SharedPrefs.putInt(this, "night_second", nightSecond);
    }

    private void syncNightTimeState(Object picker){

        // A cancelled picker turns the switch and flag off; a submitted one, at any hour, turns
        // both on.
        if(!nightTimePicked){
            time.setState(false);
            SharedPrefs.putBoolean(this, "night_time", false);
        }else{
            time.setState(true);
            SharedPrefs.putBoolean(this, "night_time", true);
        }

    }

    /**
     * Only stores the switch state under the group key; nothing else reads it in this class.
     */
    private void saveGroup(boolean isOpen){
        SharedPrefs.putBoolean(this, "group", isOpen);
    }

    private void saveHappy(boolean isOpen){

        SharedPrefs.putBoolean(this, "happy", isOpen);
    }

    /**
     * Opens a numeric input prefilled with the stored interval, which shows 0 when none is stored.
     * On confirm the text is parsed, and any value under 3 shows a toast and leaves both the
     * stored value and the label unchanged. An empty or unparseable entry becomes 0 and is
     * rejected the same way. For example, 10 is stored as 10 and the label shows 10 followed by
     * the seconds unit.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.saveTime)
    public void saveTime(){
        EditText editText = (EditText) View.inflate(this,R.layout.dialog_input,null);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("5");
        editText.setText(SharedPrefs.getInt(this, "saveTime")+"");

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("自动保存时间")
                .setView(editText)
                .setNegativeButton("取消",(dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定",(dialog, which) -> {
                    dialog.dismiss();
                    int seconds;
                    try {
                        seconds = Integer.parseInt(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        // 空输入或超出范围的数字按无效值处理
                        seconds = 0;
                    }
                    // The dialog was already dismissed above, so a rejected value closes it and
                    // the user must tap the label again.
                    if(seconds < 3){
                        ToastUtils.showToast("请大于3秒");
                        return;
                    }
                    SharedPrefs.putInt(this, "saveTime", seconds);
                    ToastUtils.showToast("设置成功");
                    saveTime.setText(seconds + "秒");
                });
        builder.show();
    }

    /**
     * Same flow as saveTime, using the timelineSaveTime key and label and a hint of 60.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.timelineSaveTime)
    public void timelineSaveTime(){

        EditText editText = (EditText) View.inflate(this,R.layout.dialog_input,null);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("60");
        editText.setText(SharedPrefs.getInt(this, "timelineSaveTime")+"");

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("时光机保存时间")
                .setView(editText)
                .setNegativeButton("取消",(dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定",(dialog, which) -> {
                    dialog.dismiss();
                    int seconds;
                    try {
                        seconds = Integer.parseInt(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        // 空输入或超出范围的数字按无效值处理
                        seconds = 0;
                    }
                    if(seconds < 3){
                        ToastUtils.showToast("请大于3秒");
                        return;
                    }
                    SharedPrefs.putInt(this, "timelineSaveTime", seconds);
                    ToastUtils.showToast("设置成功");
                    timelineSaveTime.setText(seconds + "秒");
                });
        builder.show();
    }
}
