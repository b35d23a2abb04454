/*
 * Lays out a shareable page for one chapter of a novel, with both passed as serializable extras,
 * and saves the page as a PNG when create is tapped. initViews fills in the cover, title,
 * description, chapter title, current time and a character count. It also reformats the chapter
 * text with an indent for each paragraph. create captures scroll and writes the bitmap under
 * StoragePaths.screenshotDir.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.srnv.R;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;

import app.storage.StoragePaths;
import app.ui.base.BaseActivity;
import app.editor.tools.ScreenshotUtils;
import app.editor.tools.ToastUtils;
import app.date.DateUtil;

public class ScreenShotActivity extends BaseActivity {

    public NovelItem novel;
    public ChapterItem chapter;

    @BindView(R.id.bookFrame)
    @SuppressLint("NonConstantResourceId")
    public ImageView bookFrame;

    @BindView(R.id.bookName)
    @SuppressLint("NonConstantResourceId")
    public TextView bookName;

    @BindView(R.id.bookDescription)
    @SuppressLint("NonConstantResourceId")
    public TextView bookDescription;

    @BindView(R.id.chapterTitle)
    @SuppressLint("NonConstantResourceId")
    public TextView chapterTitle;

    @BindView(R.id.chapterContent)
    @SuppressLint("NonConstantResourceId")
    public TextView chapterContent;

    @BindView(R.id.time)
    @SuppressLint("NonConstantResourceId")
    public TextView time;

    @BindView(R.id.num)
    @SuppressLint("NonConstantResourceId")
    public TextView num;

    @BindView(R.id.scroll)
    @SuppressLint("NonConstantResourceId")
    public NestedScrollView scroll;

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras are cast straight to their model types and used right away in the lines
        // below.
        novel = (NovelItem) intent.getSerializableExtra("novel");
        chapter = (ChapterItem) intent.getSerializableExtra("chapter");

        // The cover is decoded only when a frame path is set; otherwise the layout's own image is
        // left in place.
        if (!TextUtils.isEmpty(novel.getFramePath())) {
            bookFrame.setImageBitmap(BitmapFactory.decodeFile(novel.getFramePath()));
        }
        bookName.setText(new StringBuilder().append("《").append(novel.getBookName()).append("》").toString());
        bookDescription.setText(novel.getBookDescription());
        chapterTitle.setText(chapter.getChapterTitle());
        time.setText(DateUtil.formatTime(System.currentTimeMillis()));
        // The count leaves out newlines, spaces and tabs, so for ab c, a newline and a tab, then
        // d, it counts abcd, which is 4 characters.
        num.setText(new StringBuilder().append("总共：")
                .append(
                        chapter.getChapterContent()
                                .replace("\n", "")
                                .replace(" ", "")
                                .replace("\t", "")
                                .trim().length()
                ).append("字").toString());
        String text = chapter.getChapterContent();
        // 为每一行前面加上缩进
        if (text.replace("\n", "").replace(" ", "").replace("\t", "").length() == 0) {
            chapterContent.setText("");
        } else {
            // 分析每一行
            String[] contentLines = text.trim().split("\n");
            StringBuilder content = new StringBuilder();
            for (String line : contentLines) {
                if (TextUtils.isEmpty(line) || line.equals("\n") || line.replace(" ", "").length() == 0) {
                    continue;
                }
                content.append("        ").append(line.replace(" ", "")).append("\n\n");
            }
            chapterContent.setText(content.toString());
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_screen_shot;
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void create() {
        // The file name ends with the current time in milliseconds, for example name_章节分享_123.png,
        // so each save gets its own name unless two saves fall in the same millisecond.
        Bitmap bitmap = ScreenshotUtils.captureScrollView(scroll);
        ScreenshotUtils.saveBitmap(bitmap, StoragePaths.screenshotDir + novel.getBookName() + "_章节分享_" + System.currentTimeMillis() + ".png");
        ToastUtils.showToast("保存成功，尽快分享");
    }
}
