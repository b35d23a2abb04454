/*
 * Find-and-replace screen for text passed in the content extra. The text is shown in an
 * SRReplaceEditText with highlighting, and the find and replace fields drive its search and
 * replace calls. A horizontal list of TagColor entries is handed to the editor through
 * setMarkText. save posts the edited text as a TitleHolder on the default EventBus and closes the
 * screen.
 */
package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.su.srnv.R;
import com.su.srnv.layout_manager.MyLinearLayoutManager;
import com.su.srnv.view.editText.SRReplaceEditText;
import com.su.srnv.view.editText.TagColor;

import app.ui.decor.LastItemSpacingDecoration;
import app.ui.base.BaseActivity;
import app.adapter.tagcolor.TagColorAdapter;
import app.model.TitleHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Objects;

public class ReplaceActivity extends BaseActivity {

    @BindView(R.id.findText)
    @SuppressLint("NonConstantResourceId")
    public EditText findText;

    @BindView(R.id.replaceText)
    @SuppressLint("NonConstantResourceId")
    public EditText replaceText;

    @BindView(R.id.tagList)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView tagList;

    @BindView(R.id.editor)
    @SuppressLint("NonConstantResourceId")
    public SRReplaceEditText editor;

    /**
     * tags is given to tagAdapter, and after each delete or edit the whole list is passed to
     * editor.setMarkText again so the marks match the rows shown.
     */
    public final ArrayList<TagColor> tags = new ArrayList<>();
    public final TagColorAdapter tagAdapter = new TagColorAdapter(tags);

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        String content = getIntent().getStringExtra("content");
        editor.setText(content);
        editor.setHighlighting(true);
        tagList.setAdapter(tagAdapter);
        tagAdapter.setListener(new TagColorAdapter.TagColorListener() {
            @Override
            public void onDelete(int position) {
                tags.remove(position);
                tagAdapter.notifyDataSetChanged();
                editor.setMarkText(tags);
            }

            @Override
            public void onEdited(int position) {
                editor.setMarkText(tags);
            }
        });
        tagList.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Added only when none is attached, so the spacing isn't doubled if initViews runs again.
        if (tagList.getItemDecorationCount() == 0) {
            tagList.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_replace;
    }


    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void last() {
        // The search string is read from findText on every tap, so editing it takes effect on the
        // next search.
        editor.findPrevious(findText.getText().toString());
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void next() {
        editor.findNext(findText.getText().toString());
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void replace() {
        // Both strings are read at tap time; replaceCurrent gets the find text along with the
        // replacement.
        editor.replaceCurrent(findText.getText().toString(), replaceText.getText().toString());
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void replaceAll() {
        editor.replaceAll(findText.getText().toString(), replaceText.getText().toString());
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void addTag() {
        // A new tag starts with two empty strings and reaches the editor only when a tag is edited
        // or deleted.
        tags.add(new TagColor("", ""));
        tagAdapter.notifyDataSetChanged();
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void save() {
        // requireNonNull throws if the editor returns no Editable; the text is posted before
        // finish so that receivers get it as this screen closes.
        EventBus.getDefault().post(new TitleHolder(Objects.requireNonNull(editor.getText()).toString()));
        // 结束
        finish();
    }
}
