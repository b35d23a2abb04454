/*
 * Lets the user pick text files, choose or create a database table, and split each file into
 * fixed-size blocks of lines that are stored as Article rows; it also saves single hand-typed
 * articles. Picked paths build up in files, which the adapter shows, and spinnerListener keeps the
 * spinner's choice in currentDatabase. begin checks the inputs, shows progressPanel, sets
 * processing and hands extractChapters to the thread pool. That task posts updateProgress after
 * each stored file and onExtractFinished at the end back to the UI thread. While processing is
 * true the back button is ignored.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;

import app.ui.base.BaseActivity;
import app.ui.files.FileListAdapter;
import app.db.dao.TableDao;
import app.db.dao.ArticleDao;
import app.data.article.Article;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.ui.decor.LastItemSpacingDecoration;
import app.thread.ThreadPoolManager;

import org.angmarch.views.OnSpinnerItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ReadFileActivity extends BaseActivity{

    @BindView(R.id.fileList)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView fileList;

    @BindView(R.id.database)
    @SuppressLint("NonConstantResourceId")
    public NiceSpinner database;

    @BindView(R.id.lines)
    @SuppressLint("NonConstantResourceId")
    public EditText lines;

    @BindView(R.id.progressPanel)
    @SuppressLint("NonConstantResourceId")
    public View progressPanel;

    @BindView(R.id.progress)
    @SuppressLint("NonConstantResourceId")
    public TextView progress;

    // 文件列表
    public final ArrayList<String> files = new ArrayList<>();

    // 数据库列表
    public final List<String> databases = new ArrayList<>();

    /**
     * The adapter receives the files list, and every change to files in this class is followed by
     * notifyDataSetChanged so the rows on screen match it.
     */
    public final FileListAdapter adapter = new FileListAdapter(files);

    // 当前数据库名
    public String currentDatabase = null;

    // 是否进行中
    public boolean processing = false;

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Filling the spinner first puts the placeholder at index 0 and attaches the selection
        // listener before any other view setup.
        refreshDatabases();
        fileList.setAdapter(adapter);
        // A tap on a row opens a confirmation before the path is dropped from files.
        adapter.setListener(this::confirmRemove);
        fileList.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The spacing decoration is added only when none is attached, so running initViews again
        // doesn't stack a second one.
        if (fileList.getItemDecorationCount() == 0) {
            fileList.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));
        }
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void addFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 0 that carries a URI is used, so a cancelled pick
        // leaves files unchanged. The same file picked twice is added twice and is then extracted
        // twice.
        if (data != null && data.getData() != null && Activity.RESULT_OK == resultCode && 0 == requestCode) {
            Uri uri = data.getData();
            // 处理返回的uri
            files.add(FileUtils.getFilePath(this, uri));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void addDatabase() {
        // The EditText is inflated with no parent because it becomes the dialog's whole view.
        @SuppressLint("InflateParams")
        EditText input = (EditText) View.inflate(this, R.layout.dialog_input, null);
        input.setHint("请输入表格名称");
        // Back presses and outside taps can't cancel this dialog; only its two buttons close it.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("创建数据库", (dialog, which) -> createDatabase(input, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onBackPressed() {
        // 进行中
        if (processing) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_read_file;
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void begin() {
        // Index 0 is the placeholder entry that refreshDatabases puts first, so it means no table
        // has been chosen.
        if (database.getSelectedIndex() == 0) {
            ToastUtils.showToast("请选择数据库");
            return;
        }

        // With no files picked, the tap does nothing and shows no message.
        if (files.size() == 0) {
            return;
        }
        // Blocks need a whole number of lines above zero; the pool thread reads the same field.
        int chapterLineNum;
        // A non-numeric or empty entry falls to 0 and is then rejected with the same message as 0
        // or a negative count.
        try {
            chapterLineNum = Integer.parseInt(lines.getText().toString());
        } catch (NumberFormatException e) {
            chapterLineNum = 0;
        }
        if (chapterLineNum <= 0) {
            ToastUtils.showToast("请输入每章行数");
            return;
        }
        // The panel and the flag are set on the UI thread before the task is queued, so back
        // presses are already ignored when extraction starts.
        progressPanel.setVisibility(View.VISIBLE);
        processing = true;
        ThreadPoolManager.getInstance().execute(this::extractChapters);
    }

    /**
     * Runs on a pool thread and handles files in list order. Each file's text is split on newlines
     * and cut into consecutive blocks of chapterLineNum lines, and each block becomes one Article.
     * All of a file's articles go to insertAll in a single call before that file's progress is
     * posted.
     */
    private void extractChapters() {
        // 1. 依次读取所有选中文件
        for (int f = 0; f < files.size(); f++) {
            String filePath = files.get(f);
            // position is 1-based, so the label reads 3/5 for the third of five files.
            int position = f + 1;
            String articleText = FileUtils.readText(filePath);
            // 1.1 内容为空则跳过
            if (TextUtils.isEmpty(articleText)) {
                continue;
            }
            // 2. 依次分析文件内容
            // 每章行数
            int chapterLineNum = Integer.parseInt(lines.getText().toString());
            String[] contentLines = articleText.split("\n");
            int maxLine = contentLines.length;
            int j;
            StringBuilder articleContent = new StringBuilder();
            List<Article> articles = new ArrayList<>();
            // 循环截取章节段落，下标从0开始计数
            for (int i = 0; i < maxLine; i = j) {
                for (j = i; j < i + chapterLineNum && j < maxLine; j++) {
                    // Each line gets its newline back, so every block ends with a newline.
                    articleContent.append(contentLines[j]).append("\n");
                }
                // 正文为空 → 继续循环
                if (TextUtils.isEmpty(articleContent.toString())) {
                    articleContent.delete(0, articleContent.length());
                    continue;
                }
                // belong is the file name after the last slash with .txt removed, so
                // /sdcard/books/tale.txt gives tale; every block from one file shares it.
                articles.add(new Article.Builder()
                        .articleText(articleContent.toString())
                        .belong(filePath.substring(filePath.lastIndexOf("/") + 1).replace(".txt", ""))
                        .createTime(System.currentTimeMillis())
                        .keywords("")
                        .build());
                // The builder is emptied and reused for the next block.
                articleContent.delete(0, articleContent.length());
            }
            // 存储
            ArticleDao.insertAll(currentDatabase, articles);

            // position is a fresh local for each file, so the lambda that runs later on the UI
            // thread shows that file's number.
            runOnUiThread(() -> updateProgress(position));
        }
        // Posted after the loop, so it comes after every progress update and clears processing on
        // the UI thread.
        runOnUiThread(this::onExtractFinished);
    }

    private void onDatabaseSelected(NiceSpinner niceSpinner, View view, int position, long id) {
        // position indexes databases directly, so choosing the placeholder sets currentDatabase to
        // its text; begin and addContent guard against this by checking the selected index.
        currentDatabase = databases.get(position);
    }

    private void updateProgress(int position) {
        // files.size() is read when the update runs and gives the total shown after the slash.
        progress.setText(new StringBuilder()
                .append("当前抽取进度：")
                .append(position)
                .append("/")
                .append(files.size()).toString());
    }

    private void onExtractFinished() {
        progressPanel.setVisibility(View.GONE);
        processing = false;
        ToastUtils.showToast("抽取完成");
    }

    public final void refreshDatabases() {
        // The list is rebuilt from scratch each time, so a newly created table appears without old
        // entries being duplicated, and the placeholder stays first.
        databases.clear();
        databases.add("请选择数据库");
        databases.addAll(TableDao.queryAll());
        database.attachDataSource(databases);
        database.setOnSpinnerItemSelectedListener(spinnerListener);
    }

    /**
     * As a field initializer this is set during construction, before initViews calls
     * refreshDatabases, so the listener is already in place when refreshDatabases attaches it.
     */
    public final OnSpinnerItemSelectedListener spinnerListener =
            (NiceSpinner niceSpinner, View view, int position, long id) -> onDatabaseSelected(niceSpinner, view, position, id);

    private void createDatabase(EditText input, DialogInterface dialog, int which) {
        // The dialog closes first; then the table is created from the trimmed name and the spinner
        // list is reloaded so it shows the new table.
        dialog.dismiss();
        //新建表格
        TableDao.insert(input.getText().toString().trim());
        refreshDatabases();
        ToastUtils.showToast("创建成功");
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void addContent() {
        // Same placeholder check as in begin, made before the dialog opens.
        if (database.getSelectedIndex() == 0) {
            ToastUtils.showToast("请选择数据库");
            return;
        }

        @SuppressLint("InflateParams")
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_edit_article, null);
        EditText text = content.findViewById(R.id.text);
        EditText keywords = content.findViewById(R.id.keywords);

        new AlertDialog.Builder(this)
                .setTitle("添加数据")
                .setCancelable(false)
                .setView(content)
                .setPositiveButton("保存", (dialog, which) -> saveArticle(text, keywords, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Saves one Article into currentDatabase, with belong fixed to 手动输入 and the typed keywords, by
     * reusing insertAll with a one-item list. Empty text shows a message and returns before
     * anything is stored.
     */
    private void saveArticle(EditText text, EditText keywords, DialogInterface dialog, int which) {
        if (database.getSelectedIndex() == 0) {
            ToastUtils.showToast("请选择数据库");
            return;
        }
        String theText = text.getText().toString();
        String keywordText = keywords.getText().toString();
        if (TextUtils.isEmpty(theText)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        Article currentArticle = new Article.Builder()
                .keywords(keywordText)
                .createTime(System.currentTimeMillis())
                .belong("手动输入")
                .articleText(theText)
                .build();
        List<Article> articles = new ArrayList<>();
        articles.add(currentArticle);
        ArticleDao.insertAll(currentDatabase, articles);
        ToastUtils.showToast("添加成功");
        dialog.dismiss();
    }

    private void removeFile(int position, DialogInterface dialog, int which) {
        // position is the row that was tapped when the confirmation opened.
        files.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from the adapter listener; only the 删除 button removes the entry.
     */
    private void confirmRemove(int position) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除该选项？")
                .setPositiveButton("删除", (dialog, which) -> removeFile(position, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
