/*
 * Shows one book's cover, name, description and times from the NovelItem passed as the "novel"
 * extra, and writes edits back as files under the book's root folder. A new cover is picked
 * through the system picker, and onActivityResult keeps its path in coverPath. finishEdit later
 * writes that path out, renames the root folder to match the name and posts a ModelStub on the
 * default EventBus.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.su.srnv.R;
import com.su.srnv.app.App;
import com.su.srnv.main.model.NovelItem;

import app.filter.NameFilter;

import app.model.ModelStub;
import app.ui.base.BaseActivity;
import app.editor.tools.ClipboardHelper;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.storage.StoragePaths;
import app.date.DateUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class BookSettingActivity extends BaseActivity {

    @BindView(R.id.bookFrame)
    public ImageView bookFrame;
    @BindView(R.id.bookName)
    public TextView bookName;
    @BindView(R.id.bookDescription)
    public TextView bookDescription;
    @BindView(R.id.createTime)
    public TextView createTime;
    @BindView(R.id.updateTime)
    public TextView updateTime;

    public NovelItem novelItem;
    /**
     * File path of the image picked in onActivityResult; null until an image is picked.
     */
    public String coverPath;

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        novelItem = (NovelItem) getIntent().getSerializableExtra("novel");
        // Without the extra, the views keep their layout contents and novelItem stays null.
        if (novelItem == null) {
            return;
        }
        String framePath = novelItem.getFramePath();
        // The cover is drawn only when a path is set and the file exists on disk; otherwise the
        // layout image stays.
        if (!TextUtils.isEmpty(framePath) && new File(framePath).exists()) {
            bookFrame.setImageBitmap(BitmapFactory.decodeFile(framePath));
        }
        bookName.setText(novelItem.getBookName());

        bookDescription.setText(novelItem.getBookDescription());

        createTime.setText(DateUtil.formatTime(novelItem.getCreateTimeMillis()));

        updateTime.setText(DateUtil.formatTime(novelItem.getUpdateTimeMillis()));
    }

    @OnClick
    public void bookFrame() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @OnClick
    public void copyBookName() {
        ClipboardHelper.copyText(this, bookName.getText().toString());
        ToastUtils.showToast("复制成功");
    }

    @OnClick
    public void copyBookDescription() {
        ClipboardHelper.copyText(this, bookDescription.getText().toString());
        ToastUtils.showToast("复制成功");
    }

    @OnClick
    public void finishEdit() {
        String name = bookName.getText().toString();
        NameFilter nameFilter = new NameFilter();
        // When the name holds illegal characters, the cleaned name is put back in the field and
        // nothing is saved. A second tap then saves it.
        if (nameFilter.hasIllegalChars(name)) {
            ToastUtils.showToast("书名包含特殊字符，已经过滤");
            name = nameFilter.filter(name);
            bookName.setText(name);
            return;
        }
        String description = bookDescription.getText().toString();
        String bookRootPath = novelItem.getBookRootPath();

        String timePath = bookRootPath + "/更新时间";
        // The update time is written on every save, as the current epoch millis in decimal text.
        FileUtils.writeText(System.currentTimeMillis() + "", timePath);
        // The description file is rewritten only when the text differs from the one the item was
        // loaded with.
        if (!description.equals(novelItem.getBookDescription())) {
            String descPath = bookRootPath + "/描述";
            FileUtils.writeText(description, descPath);
        }
        FileUtils.writeText(coverPath, bookRootPath + "/封面");
        // The writes above use the current root path, so they must come before the rename. The
        // new folder is novelDir + name + "_" + createTimeMillis + "/". Example: name "A" created
        // at 5000 gives novelDir + "A_5000/".
        FileUtils.renameFile(bookRootPath, StoragePaths.novelDir + name +
                "_" + novelItem.getCreateTimeMillis() + "/");
        ToastUtils.showToast("书籍信息更新完成");
        EventBus.getDefault().post(new ModelStub());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data, so the method returns here before the request and
        // result codes are checked.
        if (data == null || data.getData() == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            String filePath = FileUtils.getFilePath(this, data.getData());
            // Kept for finishEdit, which writes it to the cover file.
            coverPath = filePath;
            Uri uri = FileUtils.getImageUri(this, filePath);
            // Loads with the application context rather than the activity. The book_frame drawable
            // shows until the image is ready, and CENTER_INSIDE decodes the image scaled down to
            // fit the view before it is centre-cropped.
            Glide.with(App.getAppContext())
                    .load(uri)
                    .centerCrop()
                    .placeholder(R.drawable.book_frame)
                    .downsample(DownsampleStrategy.CENTER_INSIDE)
                    .into(bookFrame);
            if (novelItem != null) {
                // Only the item held by this activity changes here; the cover file is written in
                // finishEdit.
                novelItem.setFramePath(filePath);
            }
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_book_setting;
    }
}
