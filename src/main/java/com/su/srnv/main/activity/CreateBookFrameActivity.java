/*
 * Builds a book cover from ordered layers. A horizontal tool strip creates layers, adds text items
 * through a dialog, or opens an image picker whose result adds an image item. A second strip lists
 * the layers for selecting, deleting and reordering them. mLayers is the shared list and
 * mSelectedIndex points at the selected layer; each change ends by handing the whole list to the
 * creator view to redraw. Finishing saves the creator's bitmap and spends one point when the
 * ScoreManager score is positive; otherwise it loads a full-screen video through AdManager and
 * adds one point.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.ToolItem;
import com.su.srnv.view.button.SRToggleButton;
import com.su.srnv.view.imageView.frameCreator.BookFrameCreator;

import app.ui.base.BaseActivity;
import app.ui.decor.SpacingDecoration;
import app.ui.layers.LayerAdapter;
import app.adapter.tool.ToolAdapter;
import app.layout.LabeledItem;
import app.layout.Section;
import app.layout.TextItem;
import app.editor.tools.AdManager;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.storage.StoragePaths;
import app.score.ScoreManager;
import colorpicker.dialog.ColorPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class CreateBookFrameActivity extends BaseActivity {

    /**
     * Tool entries shown in toolList, filled by setupToolList; the adapter holds this same list,
     * so it is changed in place and then notified.
     */
    public final ArrayList<ListItem> mTools = new ArrayList<>();
    public final ToolAdapter mToolAdapter = new ToolAdapter(mTools);

    /**
     * Layers in display order, shared with mLayerAdapter and pushed to creator. Each layer's count
     * is set to its position when created and swapped by the move handlers, and the list is
     * re-sorted by count after each swap.
     */
    public final List<Section> mLayers = new ArrayList<>();
    public final LayerAdapter mLayerAdapter = new LayerAdapter(mLayers);

    /**
     * Path resolved from the most recent picker result, written by both request codes in
     * onActivityResult.
     */
    public String mImagePath = null;

    /**
     * Index into mLayers of the selected layer, where new text and image items go. It stays 0
     * while mLayers is empty, so the text and image tools check the size first.
     */
    public int mSelectedIndex = 0;

    /**
     * These fields are public because CreateBookFrameActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.toolList)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView toolList;
    @BindView(R.id.layerList)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView layerList;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.creator)
    public BookFrameCreator creator;
    @BindView(R.id.toggle)
    @SuppressLint("NonConstantResourceId")
    public SRToggleButton toggle;
    @BindView(R.id.ranValue)
    @SuppressLint("NonConstantResourceId")
    public TextView ranValue;

    public final void setupToolList() {
        toolList.setAdapter(mToolAdapter);
        toolList.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The decoration check keeps spacing from stacking if this runs again; the tool entries
        // below are appended on each call.
        if (toolList.getItemDecorationCount() == 0) {
            toolList.addItemDecoration(new SpacingDecoration(10, 5, 10, 5));
        }
        // Each tool carries a callback taking the tool's position and name; the order added here
        // is the order shown.
        mTools.add(new ToolItem("图层", R.drawable.ic_layers, this::showLayerNameDialog));
        mTools.add(new ToolItem("图片", R.drawable.ic_pic, this::pickImage));
        mTools.add(new ToolItem("文字", R.drawable.ic_text, this::showTextDialog));
        mToolAdapter.notifyDataSetChanged();
    }

    private void showTextDialog(int toolPosition, String toolName) {
        // Text items need a layer to go into, so this stops with a toast when none exists.
        if (mLayers.size() == 0) {
            ToastUtils.showToast("请先创建图层");
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_text_item, null);
        NiceSpinner spinner = dialogView.findViewById(R.id.spinner);
        // The spinner offers the file names in StoragePaths.fontDir; createTextLayer later joins
        // the chosen name back onto that directory.
        List<File> files = FileUtils.listFiles(StoragePaths.fontDir);
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        spinner.attachDataSource(names);
        // A one-element array lets the spinner lambda store the chosen name and createTextLayer
        // read it. It stays null until an item is selected, and then no typeface is applied.
        final String[] fontName = new String[1];
        spinner.setOnSpinnerItemSelectedListener((parent, view, position, id) -> {
            fontName[0] = names.get(position);
        });
        TextView textColor = dialogView.findViewById(R.id.textColor);
        textColor.setOnClickListener(view -> pickColor(textColor, view));
        EditText textSize = dialogView.findViewById(R.id.textSize);
        EditText text = dialogView.findViewById(R.id.text);
        new AlertDialog.Builder(this)
                .setTitle("创建文字")
                .setCancelable(false).setView(dialogView)
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> dialog.dismiss())
                .setPositiveButton("创建", (DialogInterface dialog, int which) -> createTextLayer(textColor, textSize, text, fontName, dialog, which)).show();
    }

    private void pickColor(TextView textView, View view) {
        showColorPicker(color -> {
            // The mask drops alpha so the label always holds six hex digits, e.g. 0xFF336699
            // becomes "#336699"; createTextLayer reads this label back as the color.
            String pickedColor = String.format("#%06x", color & 0xffffff);
            textView.setText(pickedColor);
            textView.setTextColor(Color.parseColor(pickedColor));
        });
    }

    /**
     * 创建文字图层
     */
    private void createTextLayer(TextView textColor, EditText textSize, EditText text, String[] fontName, DialogInterface dialog, int which) {
        // Checks run in order color, size, text; the first failure shows a toast and creates
        // nothing.
        String colorText = textColor.getText().toString().trim();
        if (TextUtils.isEmpty(colorText)) {
            ToastUtils.showToast("请选择颜色");
            return;
        }
        if (TextUtils.isEmpty(textSize.getText().toString())) {
            ToastUtils.showToast("请输入字号");
            return;
        }
        // Integer.parseInt throws NumberFormatException when the trimmed size is not a whole
        // number.
        int size = Integer.parseInt(textSize.getText().toString().trim());
        String content = text.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入文字");
            return;
        }
        TextItem item = new TextItem();
        // The chosen color string is stored on the item through setTitle.
        item.setTitle(colorText);
        item.setChapter(mLayers.get(mSelectedIndex));
        // Bounds come from measuring the text at the requested size, with its top at y=100. For
        // example, if measureText gives 120 and descent minus ascent is 28, the bounds are
        // (0,100,120,128).
        Paint paint = new Paint();
        paint.setTextSize(size);
        float width = paint.measureText(content);
        float height = paint.descent() - paint.ascent();
        item.setBounds(new Rect(0, 100, (int) width, 100 + (int) height));
        item.setText(content);
        item.setSize(size);
        if(!TextUtils.isEmpty(fontName[0])) {
              // The path is plain concatenation, so fontDir must end with a separator for this
              // to name a file inside it.
              item.setTypeface(Typeface.createFromFile(StoragePaths.fontDir + fontName[0]));
        }
        // The item joins the selected layer; the whole list is then pushed to the creator so it
        // redraws.
        mLayers.get(mSelectedIndex).addItem(item);
        creator.setLayers(mLayers);
        dialog.dismiss();
    }

    private void showLayerNameDialog(int toolPosition, String toolName) {
        // The dialog layout's root view is itself the EditText, hence the cast.
        EditText input = (EditText) View.inflate(this, R.layout.dialog_input, null);
        showInputDialog("请输入图层名称", input, (DialogInterface dialog, int which) -> {
            createLayer(input, dialog, which);
        });
    }

    /**
     * An empty name is accepted. The new layer gets count equal to the current size, so it sorts
     * last. Every other layer is hidden and the new one is shown and selected. For example, with
     * two layers it gets count 2 and mSelectedIndex becomes 2.
     */
    private void createLayer(EditText editText, DialogInterface dialog, int which) {
        String name = editText.getText().toString().trim();
        Section section = new Section();
        section.setTimestamp(System.currentTimeMillis());
        section.setTitle(name);
        section.setCount(mLayers.size());
        for (Section layer : mLayers) {
            layer.setVisible(false);
        }
        section.setVisible(true);
        mSelectedIndex = mLayers.size();
        mLayers.add(section);
        creator.setSelectedLayer(section);
        mLayerAdapter.notifyDataSetChanged();
        dialog.dismiss();
        creator.setLayers(mLayers);
    }

    private void pickImage(int toolPosition, String toolName) {
        // Image items also need a target layer, so the picker only opens once a layer exists.
        if (mLayers.size() == 0) {
            ToastUtils.showToast("请先创建图层");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is matched in onActivityResult to turn the picked image into an item.
        startActivityForResult(intent, 1);
    }

    public final void setupLayerList() {
        layerList.setAdapter(mLayerAdapter);
        layerList.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (layerList.getItemDecorationCount() == 0) {
            layerList.addItemDecoration(new SpacingDecoration(10, 5, 10, 5));
        }
        // Every handler keeps one rule: only the selected layer is visible, and creator sees the
        // same list and selection.
        mLayerAdapter.setListener(new LayerAdapter.OnLayerActionListener() {
            @Override
            public void onItemClick(int position) {
                // Selecting hides every layer and then shows the clicked one, mirroring
                // createLayer.
                for (Section layer : mLayers) {
                    layer.setVisible(false);
                }
                mLayers.get(position).setVisible(true);
                mSelectedIndex = position;
                creator.setSelectedLayer(mLayers.get(mSelectedIndex));
                mLayerAdapter.notifyDataSetChanged();
                creator.setLayers(mLayers);
            }

            @Override
            public void onItemLongClick(int position) {
                showMessageDialog("是否删除图层？（图层内一切物体也删除）", (dialog, which) -> {
                    dialog.dismiss();
                    // The layer must be fetched before mLayers.remove, because removal shifts
                    // later entries down.
                    creator.removeLayer(mLayers.get(position));
                    mLayers.remove(position);
                    mLayerAdapter.notifyDataSetChanged();
                    creator.setLayers(mLayers);
                    // mSelectedIndex follows the selected layer; when that layer is the one
                    // deleted, the layer now in its place (or the new last one) is selected.
                    if (position < mSelectedIndex) {
                        // For example, with the third layer selected (index 2), deleting index 0
                        // moves the selection to index 1, the same layer.
                        mSelectedIndex--;
                    } else if (position == mSelectedIndex && !mLayers.isEmpty()) {
                        onItemClick(Math.min(position, mLayers.size() - 1));
                    }
                });
            }

            @Override
            public void onMoveUp(int position) {
                // Moving up swaps counts with the layer above and re-sorts. The selected layer is
                // held by reference so mSelectedIndex can follow it. For example, layers at 1 and
                // 2 with counts 1 and 2 become counts 2 and 1, so the sort swaps them.
                if (position == 0) return;
                // 交换层级
                Section selected = mLayers.get(mSelectedIndex);
                mLayers.get(position - 1).setCount(position);
                mLayers.get(position).setCount(position - 1);
                mLayers.sort(createLayerComparator());
                mSelectedIndex = mLayers.indexOf(selected);
                mLayerAdapter.notifyDataSetChanged();
                creator.setLayers(mLayers);
            }

            @Override
            public void onMoveDown(int position) {
                // The bottom layer cannot move down; otherwise counts are swapped with the layer
                // below, as in onMoveUp.
                if (position == mLayers.size() - 1) return;
                // 交换层级
                Section selected = mLayers.get(mSelectedIndex);
                mLayers.get(position + 1).setCount(position);
                mLayers.get(position).setCount(position + 1);
                mLayers.sort(createLayerComparator());
                mSelectedIndex = mLayers.indexOf(selected);
                mLayerAdapter.notifyDataSetChanged();
                creator.setLayers(mLayers);
            }
        });
    }

    /**
     * The listener receives the picked color as an int; pickColor formats it for display.
     */
    public final void showColorPicker(ColorPickerDialog.OnColorPickedListener listener) {
        ColorPickerDialog picker = new ColorPickerDialog(this);
        picker.setListener(listener);
        picker.show();
    }

    /**
     * 按图层次序升序排列
     */
    public final Comparator<? super Section> createLayerComparator() {
        // ArrayList.sort is stable, so layers with equal counts keep their current order.
        return (o1, o2) -> Integer.compare(o1.getCount(), o2.getCount());
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        refreshRanValue();
        // Falls back to 1.3 when the launching intent has no "ratio" extra; the ratio reaches
        // creator before any layers do.
        float ratio = getIntent().getFloatExtra("ratio", 1.3f);
        creator.setRatio(ratio);
        setupToolList();
        setupLayerList();
        // The toggle switches the creator between State.selected (on) and State.all (off).
        toggle.setSrToggleListener(this::applySelectionMode);
    }

    private void applySelectionMode(boolean on) {
        if (on) {
            creator.setState(BookFrameCreator.State.selected);
        } else {
            creator.setState(BookFrameCreator.State.all);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data URI are ignored.
        if (data != null && data.getData() != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 1) {//拿到要生成图层的照片
                    mImagePath = FileUtils.getFilePath(this, data.getData());
                    LabeledItem item = new LabeledItem();
                    item.setChapter(mLayers.get(mSelectedIndex));
                    // The resolved file path is kept as the item's label.
                    item.setLabel(mImagePath);
                    // decodeFile returns null when the path is null or cannot be decoded; then no
                    // item is added.
                    Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
                    if (bitmap == null) {
                        ToastUtils.showToast("无法读取该图片");
                        return;
                    }
                    // The item starts at the origin with the bitmap's full pixel size.
                    item.setBounds(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                    item.setChapter(mLayers.get(mSelectedIndex));
                    mLayers.get(mSelectedIndex).addItem(item);
                    creator.setLayers(mLayers);
                } else if (requestCode == 2333) {
                    mImagePath = FileUtils.getFilePath(this, data.getData());
                    // Request code 2333 only hands the resolved path to the creator and adds no
                    // item.
                    creator.setImagePath(mImagePath);
                }
            }
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_create_book_frame;
    }

    @OnClick(R.id.finish)
    @SuppressLint("NonConstantResourceId")
    public void finishCreate() {
        // Finishing needs a positive score; otherwise the user is offered a video to earn a point.
        if (ScoreManager.getInstance().getScore(this) > 0) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")//设置对话框标题
                    .setMessage("是否完成封面创建？")//设置显示的内容
                    .setCancelable(false)//false则不能取消
                    .setNegativeButton("取消", (DialogInterface dialogInterface, int i) -> {//设置取消按钮
                        dialogInterface.dismiss();
                    })
                    .setPositiveButton("完成", (DialogInterface dialogInterface, int which) -> {
                        onFinishConfirmed(dialogInterface, which);
                    }).show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")//设置对话框标题
                    .setMessage("燃值不足，是否观看视频获取燃值？")//设置显示的内容
                    .setCancelable(false)//false则不能取消
                    .setNegativeButton("取消", (DialogInterface dialogInterface, int i) -> {//设置取消按钮
                        dialogInterface.dismiss();
                    })
                    .setPositiveButton("确定", (DialogInterface dialogInterface, int which) -> {
                        onWatchAdConfirmed(dialogInterface, which);
                    }).show();
        }
    }

    private void onWatchAdConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The point is added as soon as the video load is started, with no wait for any viewing
        // result.
        AdManager.loadFullScreenVideo(this);
        ScoreManager.getInstance().addScore(this, 1);
        refreshRanValue();
    }

    private void onFinishConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The point is spent after the save attempt whether or not the save succeeded.
        showSaveSuccess();
        spendRanValue();
    }

    public final void spendRanValue() {
        ScoreManager.getInstance().subtractScore(this, 1);
        refreshRanValue();
    }

    public final void showSaveSuccess() {
        // saveBitmap reports success as a boolean; only the message depends on it.
        if (creator.saveBitmap()) {
            ToastUtils.showToast("保存成功，请前往：" + StoragePaths.coverDir + " 目录下查看");
        } else {
            ToastUtils.showToast("保存失败");
        }
    }

    public final void refreshRanValue() {
        // The score is read fresh each time, so this is called after every score change.
        ranValue.setText("燃值：" + ScoreManager.getInstance().getScore(this));
    }

    public final void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setCancelable(false).setTitle("提示")
                .setMessage(message).setPositiveButton("确定", listener)
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                }).show();
    }

    public final void showInputDialog(String hint, EditText editText, DialogInterface.OnClickListener listener) {
        // The EditText becomes the whole dialog view, so it must not already have a parent;
        // showLayerNameDialog inflates a fresh one each time.
        editText.setHint(hint);
        new AlertDialog.Builder(this)
                .setCancelable(false).setTitle("提示")
                .setView(editText).setPositiveButton("确定", listener)
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Exiting discards all layers, since nothing is saved before finish().
        new AlertDialog.Builder(this)
                .setTitle("提示")//设置对话框标题
                .setMessage("是否退出封面制作界面？（内容不会保存）")//设置显示的内容
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> {//设置取消按钮
                    dialog.dismiss();
                })
                .setPositiveButton("退出", (DialogInterface dialog, int which) -> {
                    onExitConfirmed(dialog, which);
                }).show();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }
}
