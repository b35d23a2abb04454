/*
 * Turns a title and content EditText into a chapter editor. setupReader applies spacing and the
 * saved text size, loads the "novel" and "chapter" Intent extras, and attaches two listeners. The
 * Enter handler inserts a blank line and an indent. The TextWatcher updates the count, calls
 * autoSave and scrolls on every change. saveWithProgress throttles ChapterDao snapshots and
 * EditorTools saves using one-element timestamp arrays owned by setupReader.
 */
package app.editor.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.su.srnv.main.db.data.TimeLine;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.view.circleProgress.CircleProgressView;

import app.db.dao.ChapterDao;
import app.prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class ReaderHelper {

    /**
     * Static, so every editor shares it. The key listener overwrites it with the full content on
     * each key event, before the key itself is handled.
     */
    public static String currentText = "";

    /**
     * autoScroll, onTextEdited and autoSave only forward to the methods below; the TextWatcher in
     * setupReader calls them.
     */
    public static void autoScroll(EditText content) {
        scrollToEndIfNear(content);
    }

    public static void onTextEdited(Editable s, TextView charAmount) {
        updateCharCount(s, charAmount);
    }

    public static void autoSave(Activity activity, long[] lastSaveTime, long[] lastSnapshotTime, NovelItem novelItem, ChapterItem chapterItem, EditText title, EditText content, CircleProgressView progressView) {
        saveWithProgress(activity, lastSaveTime, lastSnapshotTime,
                novelItem, chapterItem, title, content, progressView);
    }

    /**
     * lastSaveTime and lastSnapshotTime are one-element arrays so that the caller's listeners keep
     * the updated timestamps. A snapshot is taken at most every "timelineSaveTime" seconds (60 when
     * it is 0) and a save at most every "saveTime" seconds (5 when it is 0).
     */
    public static void saveWithProgress(
            Activity activity,
            long[] lastSaveTime,
            long[] lastSnapshotTime,
            NovelItem novelItem,
            ChapterItem chapterItem,
            EditText tvTitle,
            EditText etContent,
            CircleProgressView progressView) {
        // The prefs hold seconds, which are multiplied by 1000 here. With timelineSaveTime unset,
        // edits 30 s and 59 s after lastSnapshotTime add no snapshot, while one at 61 s adds one.
        int snapshotInterval = SharedPrefs.getInt(activity, "timelineSaveTime");
        if (snapshotInterval == 0) {
            snapshotInterval = 60;
        }
        if (System.currentTimeMillis() - lastSnapshotTime[0] > snapshotInterval * 1000) {
            lastSnapshotTime[0] = System.currentTimeMillis();
            // Each snapshot adds one TimeLine row to a table named from the book name and creation
            // millis, such as "Novel_123", keyed by "chapter_" plus the chapter's create time.
            String tableName = novelItem.getBookName() + "_" + novelItem.getCreateTimeMillis();
            String chapterId = "chapter_" + chapterItem.getCreateTime();
            List<TimeLine> lineList = new ArrayList<>();
            TimeLine timeLine = new TimeLine(chapterId, tvTitle.getText().toString(), etContent.getText().toString(), System.currentTimeMillis(), "编辑时时光机自动保存");
            lineList.add(timeLine);
            ChapterDao.insertAll(tableName, lineList);
        }
        // This check is independent of the snapshot check, so one edit can do both. With the
        // default 5 s, edits 2 s and 4 s after a save are skipped and one at 6 s saves.
        int saveInterval = SharedPrefs.getInt(activity, "saveTime");
        if (saveInterval == 0) {
            saveInterval = 5;
        }
        if (System.currentTimeMillis() - lastSaveTime[0] > saveInterval * 1000) {
            lastSaveTime[0] = System.currentTimeMillis();
            // After the save, the progress view shows for 1000 ms.
            EditorTools.saveChapter(activity, tvTitle, etContent);
            progressView.setVisibility(View.VISIBLE);
            progressView.postDelayed(() -> progressView.setVisibility(View.INVISIBLE), 1000);
        }
    }

    /**
     * 当距离底部较近时自动滚动
     */
    public static void scrollToEndIfNear(EditText editText) {
        // Near means the caret is within 50 characters of the end: with 500 characters, a caret at
        // 460 scrolls and one at 450 does not. The EditText's grandparent must be a
        // NestedScrollView, or the cast throws.
        int scrollThreshold = 50;
        if (editText.getSelectionStart() > editText.getText().toString().length() - scrollThreshold) {
            final NestedScrollView scrollView = (NestedScrollView) editText.getParent().getParent();
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * 更新字数显示
     */
    @SuppressLint("SetTextI18n")
    public static void updateCharCount(Editable s, TextView totalWords) {
        // Newlines, tabs and ASCII spaces are removed before counting, so "ab c\n" shows 3字.
        totalWords.setText(s.toString()
                .replace("\n", "")
                .replace("\t", "")
                .replace(" ", "")
                .length() + "字");
    }

    public static void setupReader(final EditText tvTitle,
                                   final EditText etContent,
                                   Intent intent,
                                   TextView totalWords,
                                   CircleProgressView progressView) {
        etContent.setLetterSpacing(0f);
        etContent.setLineSpacing(0f, 1.5f);

        // textSize is stored in pixels. A value of 0 means unset and falls back to 25 in the
        // default sp unit.
        float textSize = SharedPrefs.getFloat(etContent.getContext(), "textSize");
        if (textSize == 0f) {
            etContent.setTextSize(25f);
            tvTitle.setTextSize(25f);
        } else {
            etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Without an Intent, only styling is applied and no listeners are attached.
        if (intent == null) return;

        // Both extras are needed: chapterItem fills the fields at once, and autoSave uses
        // novelItem to name the snapshot table.
        NovelItem novelItem = (NovelItem) intent.getSerializableExtra("novel");
        final ChapterItem chapterItem = (ChapterItem) intent.getSerializableExtra("chapter");
        tvTitle.setText(chapterItem.getChapterTitle());
        etContent.setText(chapterItem.getChapterContent());

        // The watcher is added only further down, so the count for the loaded text has to be set
        // here.
        updateCharCount(etContent.getText(), totalWords);

        // Both timers start now, so the first snapshot and save wait a full interval.
        final long[] lastSaveTime = {System.currentTimeMillis()};
        final long[] lastSnapshotTime = {System.currentTimeMillis()};

        final StringBuilder stringBuilder = new StringBuilder();

        final long[] lastEnterTime = new long[1];

        // 回车时插入空行并缩进新段落
        etContent.setOnKeyListener((v, keyCode, event) -> {
            currentText = etContent.getText().toString();
            // Only key down rewrites the text, however long the key is held before it comes up.
            // The 100 ms window spaces out the repeats of a held key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN &&
                    System.currentTimeMillis() - lastEnterTime[0] > 100) {
                lastEnterTime[0] = System.currentTimeMillis();

                String tempContent = etContent.getText().toString();
                int inputIndex = etContent.getSelectionStart();
                // Inserts "\n\n" plus eight spaces at the caret. For example, "abcdef" with the
                // caret at 3 becomes "abc\n\n        def", and the caret moves to 3 + 2 + 8 = 13.
                stringBuilder.append(tempContent.substring(0, inputIndex));

                stringBuilder.append("\n\n").append("        ");
                int caretPosition = stringBuilder.toString().length();
                stringBuilder.append(tempContent.substring(inputIndex));

                // setText fires the TextWatcher below, so an Enter also updates the count, may
                // save, and scrolls.
                etContent.setText(stringBuilder.toString());
                etContent.setSelection(caretPosition);
                stringBuilder.delete(0, stringBuilder.length());

                // Returning true consumes this key-down, so the EditText does not add its own
                // newline on top of the rewrite.
                return true;
            }
            return false;
        });

        // tvTitle's context must be the Activity, because it is cast for autoSave.
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                autoScroll(etContent);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoScroll(etContent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextEdited(etContent.getText(), totalWords);

                autoSave((Activity) tvTitle.getContext(),
                        lastSaveTime, lastSnapshotTime,
                        novelItem, chapterItem, tvTitle, etContent, progressView);

                autoScroll(etContent);
            }
        });
    }
}
