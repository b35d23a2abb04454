/*
 * Shows one chapter file, passed as the "file" extra, in two editable fields and lets the user
 * copy either one to the clipboard. The title comes from the file name and the content from
 * reading the whole file. Edits made in the fields are not written back to the file by this code.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.srnv.R;

import app.ui.base.BaseActivity;
import app.editor.tools.ClipboardHelper;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class ChapterGarbageDetailActivity extends BaseActivity {

    @BindView(R.id.chapterTitle)
    public EditText chapterTitle;
    @BindView(R.id.chapterContent)
    public EditText chapterContent;

    public File chapterFile;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_chapter_garbage_detail;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        // The extra is required: with no file, getName throws on the next line.
        chapterFile = (File) getIntent().getSerializableExtra("file");
        // The title is the file name up to the last underscore: "Intro_1700" gives "Intro" and
        // "A_B_1700" gives "A_B". A name without "_" is used whole.
        String title = chapterFile.getName().replaceAll("_[^_]*$", "");
        chapterTitle.setText(title);
        String content = FileUtils.readText(chapterFile.getAbsolutePath());
        chapterContent.setText(content);
    }

    @OnClick
    public void copyTitle() {
        // Copies the field's current text, so any edits made on screen are what get copied.
        ClipboardHelper.copyText(this, chapterTitle.getText().toString());
        ToastUtils.showToast("成功复制标题");
    }

    @OnClick
    public void copyContent() {
        ClipboardHelper.copyText(this, chapterContent.getText().toString());
        ToastUtils.showToast("成功复制内容");
    }
}
