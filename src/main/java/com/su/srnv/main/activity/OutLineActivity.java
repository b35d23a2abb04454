/*
 * Shows and edits a tree-shaped outline for one book, passed in the intent as a NovelItem.
 * initViews picks night or day colours from a per-book preference, loads the tree from the book's
 * outline file as JSON or starts a root named after the book, and hands the root to OutLineView.
 * Tapping a node opens an action dialog whose buttons carry that node as their tag. onClick then
 * adds a child, edits the text or detaches the node, and each change passes the root back to the
 * view. The whole tree is written back to the same file when the activity is destroyed.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.su.srnv.R;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.view.outline.OutLine;
import com.su.srnv.view.outline.OutLineView;

import app.ui.base.BaseActivity;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.prefs.SharedPrefs;

public class OutLineActivity extends BaseActivity implements OutLineView.LineClickListener, View.OnClickListener {

    @BindView(R.id.outLineView) @SuppressLint("NonConstantResourceId")
    public OutLineView outLineView;

    @BindView(R.id.outLineParent) @SuppressLint("NonConstantResourceId")
    public View outLineParent;

    @BindView(R.id.toolBar) @SuppressLint("NonConstantResourceId")
    public Toolbar toolBar;

    @BindView(R.id.icon) @SuppressLint("NonConstantResourceId")
    public ImageView icon;

    @BindView(R.id.title) @SuppressLint("NonConstantResourceId")
    public TextView title;


    /**
     * Root of the outline tree at layer 0. Every edit changes nodes reachable from it and save
     * serializes it, so it must stay set until save has run.
     */
    public OutLine rootOutLine;

    public NovelItem novelItem;

    /**
     * The current per-node action dialog; it is dismissed before any follow-up dialog opens and
     * again on destroy.
     */
    public AlertDialog dialog;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_outline;
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        // The intent must carry a NovelItem under "novel"; its book name, creation time and root
        // path are used below.
        novelItem = (NovelItem) getIntent().getSerializableExtra("novel");

        // The key joins book name and creation time, so each book keeps its own night setting: a
        // book "A" created at 1000 ms reads "A_1000_night".
        if (SharedPrefs.getBoolean(this, novelItem.getBookName() + "_" + novelItem.getCreateTimeMillis() + "_night")) {
            //是否是夜间模式
            outLineView.setLineColor(Color.WHITE);
            outLineView.setTextColor(Color.WHITE);
            outLineView.setBgColor(Color.BLACK);
            outLineView.setRectColor(Color.GRAY);

            outLineParent.setBackgroundColor(Color.BLACK);
            toolBar.setBackgroundColor(Color.BLACK);
            title.setTextColor(Color.WHITE);
            icon.setColorFilter(Color.WHITE);


        } else {
            outLineView.setLineColor(Color.BLACK);
            outLineView.setTextColor(Color.BLACK);
            outLineView.setBgColor(Color.WHITE);
            outLineView.setRectColor(Color.GRAY);

            outLineParent.setBackgroundColor(Color.WHITE);
            toolBar.setBackgroundColor(Color.WHITE);
            title.setTextColor(Color.BLACK);
            icon.setColorFilter(Color.BLACK);


        }

        // Both sizes come from dimension resources converted to pixels, so text keeps its
        // proportions across screen densities.
        outLineView.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_18));
        outLineView.setTextWidth(getResources().getDimensionPixelSize(R.dimen.dp_200));


        // The outline lives in a file named 大纲 under the book's root folder; an empty read falls
        // through to a fresh root.
        String json = FileUtils.readText(novelItem.getBookRootPath() + "/大纲");
        if (!TextUtils.isEmpty(json)) {
            rootOutLine = JSON.parseObject(json, OutLine.class);
        } else {
            // A fresh tree has only the root: the book name at layer 0 with no parent.
            rootOutLine = new OutLine.Builder().text(novelItem.getBookName())
                    .layer(0)
                    .parentOutLine(null)
                    .build();
        }
        outLineView.setHeadOutLine(rootOutLine);
        // From here on the view reports taps on nodes through onLineClick.
        outLineView.setOutLineCallback(OutLineActivity.this);
    }


    @Override
    public void onLineClick(OutLine line) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_out_line, null);
        Button create = view.findViewById(R.id.create);
        Button delete = view.findViewById(R.id.delete);
        Button edit = view.findViewById(R.id.edit);
        Button cancel = view.findViewById(R.id.cancel);

        // The tags let the single onClick find the tapped node; cancel gets no tag, so line is
        // null in its branch.
        create.setTag(line);
        delete.setTag(line);
        edit.setTag(line);

        create.setOnClickListener(this);
        // Layer 0 is the root and has no parent, so delete is hidden; detaching it would call
        // deleteSubOutLine on a null parent.
        if (line.getLayer() == 0) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setOnClickListener(this);
        }

        if (line.getLayer() == 0) {
            edit.setVisibility(View.GONE);
        } else {
            edit.setOnClickListener(this);
        }
        edit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Kept in the field so onClick can dismiss it; it can't be cancelled, so only one of its
        // buttons closes it.
        dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .show();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        OutLine line = (OutLine) v.getTag();
        // A new EditText is inflated on each click because a view can have only one parent dialog;
        // the delete and cancel branches don't use it.
        EditText editText = (EditText) View.inflate(this, R.layout.dialog_input, null);
        switch (id) {
            case R.id.create:
                //创建
                dialog.dismiss();
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(editText)
                        .setTitle("创建分支")
                        .setPositiveButton("确定", (inputDialog, which) -> {
                            createSubOutLine(editText, line, inputDialog, which);
                        })
                        .setNegativeButton("取消", (inputDialog, which) -> {
                            inputDialog.dismiss();
                        })
                        .show();
                break;

            case R.id.delete:
                //删除
                dialog.dismiss();
                // Detaching takes the node and its whole subtree out of what the root reaches, so
                // the next save drops them.
                line.getParentOutLine().deleteSubOutLine(line);
                line.setParentOutLine(null);
                // Passing the root again makes the view show the changed tree.
                outLineView.setHeadOutLine(rootOutLine);
                break;

            case R.id.edit:
                //编辑
                dialog.dismiss();
                editText.setText(line.getText());
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setView(editText)
                        .setTitle("创建分支")
                        .setPositiveButton("确定", (inputDialog, which) -> {
                            editOutLine(editText, line, inputDialog, which);
                        })
                        .setNegativeButton("取消", (inputDialog, which) -> {
                            inputDialog.dismiss();
                        })
                        .show();

                break;

            case R.id.cancel:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Replaces the node's text with the input exactly as typed, empty text included, then
     * refreshes the view from the root.
     */
    private void editOutLine(EditText editText, OutLine line, DialogInterface inputDialog, int which) {
        inputDialog.dismiss();
        String text = editText.getText().toString();
        line.setText(text);
        outLineView.setHeadOutLine(rootOutLine);
    }

    /**
     * The child's layer is one more than its parent's: a branch under the root gets 1, and one
     * under that gets 2. It is linked both ways, via parentOutLine and addSubOutLine.
     */
    private void createSubOutLine(EditText editText, OutLine line, DialogInterface inputDialog, int which) {
        inputDialog.dismiss();
        String text = editText.getText().toString();
        OutLine outline = new OutLine.Builder().text(text)
                .layer(line.getLayer() + 1)
                .parentOutLine(line)
                .build();
        line.addSubOutLine(outline);
        outLineView.setHeadOutLine(rootOutLine);
    }

    @Override
    public void onDestroy() {
        // Saving comes first because rootOutLine is nulled below; the dialog is dismissed so that
        // no window outlives the activity.
        save();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        rootOutLine = null;
        super.onDestroy();
    }

    public final void save() {
        //保存大纲
        FileUtils.writeText(JSON.toJSONString(rootOutLine), novelItem.getBookRootPath() + "/大纲");
        ToastUtils.showToast("大纲保存成功");
    }
}
