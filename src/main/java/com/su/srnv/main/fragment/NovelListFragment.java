/*
 * Shows the home screen's novel list, built from the folders under StoragePaths.novelDir, with a
 * tool strip above it and an optional group spinner. bindViews wires the views, fills the tools
 * and calls refreshList, which loads either every novel or only those whose root paths a chosen
 * group file lists; both loaders sort by stored update time, newest first. Novels and groups live
 * on disk as folders and text files named "<name>_<millis>", and each group file holds one novel
 * root path per line. Tools open dialogs that create novels or groups or start other screens, a
 * long press deletes a novel, and the group popup takes a novel out of the groups marked as
 * holding it and adds it to the chosen one. ModelStub events and pull-to-refresh reload the full
 * list.
 */
package com.su.srnv.main.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.su.srnv.R;
import com.su.srnv.contract.ContractActivity;
import com.su.srnv.layout_manager.MyLinearLayoutManager;
import com.su.srnv.main.activity.ChapterListActivity;
import com.su.srnv.main.activity.CreateBookFrameActivity;
import com.su.srnv.main.activity.SettingActivity;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;
import com.su.srnv.main.model.ToolItem;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.lists.NovelListAdapter;
import app.ui.lists.PopupTextAdapter;
import app.ui.base.BaseFragment;
import app.storage.StoragePaths;
import app.editor.tools.FileUtils;
import app.editor.tools.ToastUtils;
import app.filter.NameFilter;
import app.model.ModelStub;
import app.layout.BookInfo;
import app.prefs.SharedPrefs;
import app.ui.decor.SpacingDecoration;
import app.ui.decor.LastItemSpacingDecoration;
import app.adapter.tool.ToolAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页的小说列表
 */

public class NovelListFragment extends BaseFragment implements OnRefreshListener, NovelListAdapter.OnNovelActionListener {
    /**
     * NovelListFragment_ViewBinding fills this and the other three bound view fields by id, and
     * its unbind sets them back to null.
     */
    @BindView(R.id.refresh)
    @SuppressLint("NonConstantResourceId")
    public SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView recycler;
    @BindView(R.id.toolList)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView toolList;
    @BindView(R.id.groupSpinner)
    @SuppressLint("NonConstantResourceId")
    public NiceSpinner groupSpinner;

    /**
     * Backing list for novelAdapter; both reload methods clear and refill it, then call
     * notifyDataSetChanged. Entries are any ListItem type, so the click handlers check viewType
     * before casting to NovelItem.
     */
    public final ArrayList<ListItem> novelItems = new ArrayList<>();
    public final NovelListAdapter novelAdapter = new NovelListAdapter(novelItems);
    /**
     * Rebuilt from scratch in each bindViews; its order is the order of the tool strip.
     */
    public final ArrayList<ListItem> toolItems = new ArrayList<>();
    public final ToolAdapter toolAdapter = new ToolAdapter(toolItems);
    /**
     * Scratch buffer reused by selectNovelInPopup, which clears it before building each group
     * file's new content.
     */
    public final StringBuilder builder = new StringBuilder();

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        // Any exception during setup is caught and printed, so a failing step skips the rest of
        // the setup rather than crashing.
        try {
            // Paired with the unregister in onDestroy. While registered, onRefreshNovelListEvent
            // receives ModelStub events. A view made again for the same fragment is registered
            // already.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // 初始化工具条
            toolList.setAdapter(toolAdapter);
            toolList.setLayoutManager(new MyLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            // Adds the spacing decoration only once to a given RecyclerView instance, so setting
            // it up again does not stack spacing.
            if (toolList.getItemDecorationCount() == 0)
                toolList.addItemDecoration(new SpacingDecoration(10, 5, 5, 10));

            refresh.setRefreshHeader(new ClassicsHeader(requireContext()));
            refresh.setRefreshFooter(new ClassicsFooter(requireContext()));
            refresh.setOnRefreshListener(this);

            // The tools are listed afresh for each view.
            toolItems.clear();
            toolItems.add(new ToolItem("新增", R.drawable.ic_newlybuild, this::showCreateNovelDialog));
            toolItems.add(new ToolItem("封面", R.drawable.ic_kecheng, this::showCoverRatioDialog));
            // The group tool is offered only when the "group" preference is true;
            // setupGroupSpinner checks the same flag.
            if (SharedPrefs.getBoolean(requireContext(), "group")) {
                toolItems.add(new ToolItem("分组", R.drawable.ic_newlybuild, this::showCreateGroupDialog));
            }
            toolItems.add(new ToolItem("协议", R.drawable.ic_editor, this::openAgreement));
            toolItems.add(new ToolItem("设置", R.drawable.ic_setting, this::openSettings));
            toolAdapter.notifyDataSetChanged();

            // 初始化分组
            setupGroupSpinner();

            //设置小说列表
            recycler.setAdapter(novelAdapter);
            // Sends item, long and group clicks back to this fragment's onItemClick,
            // onItemLongClick and onGroupClick.
            novelAdapter.setListener(this);
            recycler.setLayoutManager(new MyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            if (recycler.getItemDecorationCount() == 0)
                recycler.addItemDecoration(new LastItemSpacingDecoration(10, 5, 10, 5));

            //刷新小说列表
            refreshList(false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化分组，从分组文件夹中获取所有分组，将他们装进Spinner中查看，
     * 并且设置监听器，为选中之后可以显示该分组下的内容
     */
    public final void setupGroupSpinner() {
        // With grouping off, the spinner is hidden and gets no data or listener.
        if (!SharedPrefs.getBoolean(requireContext(), "group")) {
            groupSpinner.setVisibility(View.GONE);
            return;
        }
        List<String> groups = new ArrayList<>();
        // 初始化分组
        List<File> groupFiles = FileUtils.listFiles(StoragePaths.groupDir);
        // With no group files it returns before attaching data or a listener, so the spinner keeps
        // whatever it had before.
        if (groupFiles.size() == 0) {
            return;
        }
        for (File f : groupFiles) {
            // Group files are named "<name>_<millis>", so the spinner shows the text before the
            // first "_". Spinner positions line up with groupFiles indices, and onGroupSelected
            // relies on this.
            groups.add(f.getName().split("_")[0]);
        }
        groupSpinner.attachDataSource(groups);
        // The listener captures this groupFiles listing and keeps using it until setupGroupSpinner
        // runs again, as it does after createGroup.
        groupSpinner.setOnSpinnerItemSelectedListener(
                (NiceSpinner spinner, View view, int position, long id) -> onGroupSelected(groupFiles, spinner, view, position, id)
        );
    }

    private void onGroupSelected(List<File> groupFiles, NiceSpinner spinner, View view, int position, long id) {
        //获取该分组文件的内容，如果内容为空，用空列表刷新，如果不为空，以换行符为切割符得到需要显示的小说列表
        String content = FileUtils.readText(groupFiles.get(position).getAbsolutePath());
        if (TextUtils.isEmpty(content)) {
            refreshList(true, new ArrayList<>());
        } else {
            // Each line is taken as a novel root path. For example, content "/a/X_1\n/a/Y_2"
            // limits the list to those two folders, matched by absolute path.
            refreshList(true, Arrays.asList(content.split("\n")));
        }
    }

    private void openSettings(int position, String label) {
        startActivity(new Intent(requireContext(), SettingActivity.class));
    }

    /**
     * Negative "默认" button: opens CreateBookFrameActivity with the fixed ratio 1.3f, the same
     * value the custom dialog's hint suggests.
     */
    private void useDefaultRatio(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(requireContext(), CreateBookFrameActivity.class);
        intent.putExtra("ratio", 1.3f);
        startActivity(intent);
    }

    private void createNovel(View dialogView, DialogInterface dialog, int which) {
        EditText nameInput = dialogView.findViewById(R.id.bookName);
        EditText descriptionInput = dialogView.findViewById(R.id.bookDescription);
        String name = nameInput.getText().toString().trim();
        String description = descriptionInput.getText().toString().trim();
        // Both fields are trimmed and must be non-empty; otherwise a toast is shown and nothing is
        // written.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(description)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        //小说信息创建
        String timeMillis = String.valueOf(System.currentTimeMillis());

        //创建小说的各个文件夹和目录
        String novelName = name + "_" + timeMillis;
        // For example, the name "Foo" at millis 123 gives the folder novelDir + "Foo_123/"; the
        // loaders later show only "Foo", the text before the first "_".
        String novelPath = StoragePaths.novelDir + novelName + "/";    ////小说的根目录
        FileUtils.createDir(novelPath);
        FileUtils.createDir(novelPath + "章节/");
        FileUtils.createDir(novelPath + "模板/");
        FileUtils.writeText(description, novelPath + "描述");

        String createTimePath = novelPath + "创建时间";
        String updateTimePath = novelPath + "更新时间";
        FileUtils.writeText(timeMillis, createTimePath);
        FileUtils.writeText(timeMillis, updateTimePath);

        String framePath = novelPath + "封面";
        // The cover file starts empty; the loaders pass its text to withFramePath.
        FileUtils.writeText("", framePath);

        dialog.dismiss();
        ToastUtils.showToast("创建成功");
        // Reloads the full list, whatever group the spinner shows.
        refreshList(false, null);
    }

    /**
     * 刷新小说列表的方式
     *
     * @param isUseGroup true:使用提供的分组文件路径列表刷新，false：直接刷新
     * @param list       给此数据后，刷新的时候是只刷新获取到的路径的小说
     */
    public final void refreshList(boolean isUseGroup, List<String> list) {
        // When isUseGroup is true, list must be non-null because reloadNovelsFiltered calls
        // contains on it; when false, list is ignored.
        if (isUseGroup) {
            reloadNovelsFiltered(list);
        } else {
            reloadAllNovels();
        }
    }

    //创建小说
    private void showCreateNovelDialog(int position, String label) {
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_create_novel, null);
        // Back and outside touches do not cancel the dialog; only its two buttons close it.
        new AlertDialog.Builder(requireContext())
                .setTitle("创建小说")
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton("创建", (dialog, which) -> createNovel(dialogView, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void createGroup(EditText editText, DialogInterface dialog, int which) {
        String groupName = editText.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        // When NameFilter reports illegal characters, the name is replaced by its filtered form
        // before it is used in a file path.
        NameFilter filter = new NameFilter();
        if (filter.hasIllegalChars(groupName)) {
            groupName = filter.filter(groupName);
        }
        // The group file is named "<name>_<millis>" and starts empty. For example, "Work" at 123
        // gives groupDir + "Work_123", which the spinner shows as "Work".
        FileUtils.writeText("", StoragePaths.groupDir + groupName + "_" + System.currentTimeMillis());
        ToastUtils.showToast("成功创建分组");

        // 更新spinner
        dialog.dismiss();
        // Rebuilds the spinner's data and listener so the new file appears and the captured file
        // list matches the folder again.
        setupGroupSpinner();
    }

    private void applyCustomRatio(EditText editText, DialogInterface dialog, int which) {
        String input = editText.getText().toString();
        float ratio;
        Intent intent = new Intent(requireContext(), CreateBookFrameActivity.class);
        try {
            // For example, "1.3" passes, "12" is rejected with a toast, and "abc" throws
            // NumberFormatException, which the catch turns into a toast.
            ratio = Float.parseFloat(input);
            if (ratio > 10) {
                ToastUtils.showToast("请确保数值在10以内");
                return;
            }

            intent.putExtra("ratio", ratio);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("请输入正确长宽比");
            return;
        }
        // The activity starts and the dialog closes only after a ratio of at most 10 has been put
        // in the intent.
        startActivity(intent);
        dialog.dismiss();
    }

    //显示封面长宽比
    private void showCoverRatioDialog(int position, String label) {
        // The root of dialog_input must be an EditText, because the inflated view is cast
        // directly.
        EditText editText = (EditText) View.inflate(requireContext(), R.layout.dialog_input, null);
        editText.setHint("请输入长宽比（比如 1.3）");
        new AlertDialog.Builder(requireContext())
                .setTitle("封面长宽比")
                .setCancelable(false)
                .setView(editText)
                .setNegativeButton("默认", this::useDefaultRatio)
                .setPositiveButton("确定", (dialog, which) -> applyCustomRatio(editText, dialog, which))
                .show();
    }

    //创建分组
    private void showCreateGroupDialog(int position, String label) {
        EditText editText = (EditText) View.inflate(requireContext(), R.layout.dialog_input, null);
        editText.setHint("输入分组名称...");
        new AlertDialog.Builder(requireContext())
                .setTitle("创建分组")
                .setView(editText)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("创建", (dialog, which) -> createGroup(editText, dialog, which))
                .show();
    }

    private void openAgreement(int position, String label) {
        Intent intent = new Intent(requireContext(), ContractActivity.class);
        intent.putExtra("goto", false);
        startActivity(intent);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_novel_list;
    }

    @Override
    public void onItemClick(int position) {
        // Rows of other view types are ignored; only NovelItem rows open ChapterListActivity with
        // the item as the "novel" extra.
        if (novelItems.get(position).viewType() == NovelItem.viewType) {
            NovelItem item = (NovelItem) novelItems.get(position);
            Intent intent = new Intent(requireContext(), ChapterListActivity.class);
            intent.putExtra("novel", item);
            requireContext().startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        ListItem item = novelItems.get(position);
        if (item.viewType() == NovelItem.viewType) {
            NovelItem novelItem = (NovelItem) item;
            // Deletion runs only after this confirmation, which back or outside touches cannot
            // cancel.
            new AlertDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setMessage("是否删除小说？（删除后不可恢复!!!）")
                    .setCancelable(false)
                    .setPositiveButton("确认删除", (dialog, which) -> deleteNovel(novelItem, dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private void deleteNovel(NovelItem novelItem, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the novel's folder is removed; group files keep any line with this path, and
        // reloadNovelsFiltered then matches it to no folder.
        FileUtils.deleteRecursively(novelItem.getBookRootPath());
        ToastUtils.showToast("删除成功");
        // Calls reloadAllNovels directly, so afterwards the list shows every novel whatever group
        // was selected.
        reloadAllNovels();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator is closed first; the reload that follows runs synchronously and
        // loads all novels.
        refreshLayout.finishRefresh();
        refreshList(false, null);
    }

    @Override
    public void onGroupClick(int position, View view) {
        ListItem item = novelItems.get(position);
        if (item.viewType() == NovelItem.viewType) {
            //一级点击
            //显示分组弹窗
            PopupWindow popupWindow = new PopupWindow(
                    getResources().getDimensionPixelSize(R.dimen.dp_200)
                    , ViewGroup.LayoutParams.WRAP_CONTENT
            );
            View popupView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_popup, null);
            popupWindow.setContentView(popupView);
            RecyclerView recyclerView = popupView.findViewById(R.id.popup_recycler);
            List<BookInfo> bookInfoList = new ArrayList<>();
            // Each group file becomes one BookInfo: updatedAt holds the millis after the first
            // "_", title the file name, and author the file's absolute path, which
            // selectNovelInPopup reads back to rewrite the file.
            List<File> files = FileUtils.listFiles(StoragePaths.groupDir);
            NovelItem novelItem = (NovelItem) item;
            for (File f : files) {
                BookInfo bookInfo = new BookInfo();
                String fileName = f.getName();
                // 设置文件名中的时间戳
                String[] nameParts = fileName.split("_");
                // Relies on the "<name>_<millis>" naming from createGroup; a name with no numeric
                // part after the first "_" makes this throw.
                bookInfo.setUpdatedAt(Long.parseLong(nameParts[1]));
                // 设置文件名
                bookInfo.setTitle(fileName);
                // 设置分组文件路径
                bookInfo.setAuthor(f.getAbsolutePath());

                String bookRootPath = novelItem.getBookRootPath();
                String content = FileUtils.readText(f.getAbsolutePath());
                // visible marks whether the group already lists this novel: it is true only when
                // some line equals its root path exactly, and an empty group file is never
                // visible.
                if (TextUtils.isEmpty(content)) {
                    bookInfo.setVisible(false);
                    bookInfoList.add(bookInfo);
                } else {
                    String[] lines = content.split("\n");
                    boolean contains = false;
                    for (String line : lines) {
                        if (line.equals(bookRootPath)) {
                            contains = true;
                            break;
                        }
                    }
                    bookInfo.setVisible(contains);
                    bookInfoList.add(bookInfo);
                }

            }
            PopupTextAdapter adapter = new PopupTextAdapter(bookInfoList);
            recyclerView.setAdapter(adapter);

            // groupPosition is the clicked row's index into bookInfoList.
            adapter.setListener(groupPosition -> selectNovelInPopup(bookInfoList, novelItem, adapter, popupWindow, groupPosition));

            recyclerView.setLayoutManager(new MyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            popupView.findViewById(R.id.close).setOnClickListener(v -> popupWindow.dismiss());
            // The dimming is undone on every dismissal, whether it comes from the close button,
            // back, or selectNovelInPopup.
            popupWindow.setOnDismissListener(this::resetWindowAlpha);
            // Being focusable lets the popup take key events such as back, and touches outside it
            // do not dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            // Dims the activity window to half opacity while the popup is shown.
            setWindowAlpha(0.5f);
        }
    }

    /**
     * First strips the novel's root path from each group flagged visible, then appends it to the
     * chosen group. For example, with A holding "p1\np2" and novel p2 moved into B holding "p3", A
     * becomes "p1" and B becomes "p3\np2".
     */
    private void selectNovelInPopup(List<BookInfo> groups, NovelItem novelItem, PopupTextAdapter adapter, PopupWindow window, int position) {
        //先清除
        for (BookInfo group : groups) {
            // The shared builder is cleared for each group so one file's lines do not carry over
            // into the next.
            builder.delete(0, builder.length());
            if (group.isVisible()) {
                String content = FileUtils.readText(group.getAuthor());
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                String[] lines = content.split("\n");
                for (String line : lines) {
                    if (!novelItem.getBookRootPath().equals(line)) {
                        builder.append(line).append("\n");
                    }
                }
                // Drops the newline appended after the last kept line.
                if (builder.length() > 0) {
                    builder.delete(builder.length() - 1, builder.length());
                }
                FileUtils.writeText(builder.toString(), group.getAuthor());
                group.setVisible(false);
            }
        }
        //新增
        builder.delete(0, builder.length());
        builder.append(FileUtils.readText(groups.get(position).getAuthor()));
        // The path goes on its own line, matching how onGroupClick and onGroupSelected split the
        // file on "\n".
        builder.append("\n").append(novelItem.getBookRootPath());
        FileUtils.writeText(builder.toString(), groups.get(position).getAuthor());
        groups.get(position).setVisible(true);
        adapter.notifyDataSetChanged();
        window.dismiss();
    }

    private void resetWindowAlpha() {
        setWindowAlpha(1);
    }

    /**
     * Alpha applies to the whole activity window: 0.5f while the popup is open and 1 to restore
     * it.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        requireActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the conditional register in bindViews, so registration lasts the fragment's
        // whole lifetime, across any recreated views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the main thread, so the adapter is updated on the UI thread;
     * the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNovelListEvent(ModelStub stub) {
        refreshList(false, null);
    }

    //只加载路径在列表中的小说，按更新时间倒序排列
    public final void reloadNovelsFiltered(List<String> novels) {
        novelItems.clear();
        List<File> allNovels = FileUtils.listSubDirs(StoragePaths.novelDir);
        // On each comparison the comparator reads both folders' 更新时间 files and negates the result
        // for newest first: compare(200, 100) is 1, negated to -1, so the folder with 200 comes
        // first.
        allNovels.sort((o1, o2) -> {
            String updateTime1 = FileUtils.readText(o1.getAbsolutePath() + "/更新时间");
            Objects.requireNonNull(updateTime1);
            long time1 = Long.parseLong(updateTime1.trim());
            String updateTime2 = FileUtils.readText(o2.getAbsolutePath() + "/更新时间");
            Objects.requireNonNull(updateTime2);
            long time2 = Long.parseLong(updateTime2.trim());
            return -Long.compare(time1, time2);
        });
        for (File novel : allNovels) {
            // Matching is by exact absolute path, the same string stored as the item's book root
            // path and written into group files.
            if (!novels.contains(novel.getAbsolutePath())) {
                continue;
            }
            String name = novel.getName();
            String createTime = FileUtils.readText(novel.getAbsolutePath() + "/创建时间");
            // requireNonNull throws when readText returns null, and parseLong throws on
            // non-numeric text; of all the callers, only bindViews wraps this in a try.
            Objects.requireNonNull(createTime);
            long createdTime = Long.parseLong(createTime.trim());
            String updateTime = FileUtils.readText(novel.getAbsolutePath() + "/更新时间");
            Objects.requireNonNull(updateTime);
            long updatedTime = Long.parseLong(updateTime.trim());
            String description = FileUtils.readText(novel.getAbsolutePath() + "/描述");
            String framePath = FileUtils.readText(novel.getAbsolutePath() + "/封面");
            // The shown name is the folder name up to its first "_", so "Foo_123" is shown as
            // "Foo".
            novelItems.add(new NovelItem.NovelItemBuilder()
                    .withUpdateTimeMillis(updatedTime)
                    .withFramePath(framePath)
                    .withBookRootPath(novel.getAbsolutePath())
                    .withBookName(name.split("_")[0])
                    .withBookDescription(description)
                    .withCreateTimeMillis(createdTime)
                    .build());
        }
        novelAdapter.notifyDataSetChanged();
    }

    //加载全部小说，按更新时间倒序排列
    public final void reloadAllNovels() {
        novelItems.clear();
        // Same steps as reloadNovelsFiltered without the path filter: each direct subfolder of
        // novelDir is taken as a novel and must hold numeric 创建时间 and 更新时间 files.
        List<File> allNovels = FileUtils.listSubDirs(StoragePaths.novelDir);
        allNovels.sort((o1, o2) -> {
            String updateTime1 = FileUtils.readText(o1.getAbsolutePath() + "/更新时间");
            Objects.requireNonNull(updateTime1);
            long time1 = Long.parseLong(updateTime1.trim());
            String updateTime2 = FileUtils.readText(o2.getAbsolutePath() + "/更新时间");
            Objects.requireNonNull(updateTime2);
            long time2 = Long.parseLong(updateTime2.trim());
            return -Long.compare(time1, time2);
        });
        for (File novel : allNovels) {
            String name = novel.getName();
            String createTime = FileUtils.readText(novel.getAbsolutePath() + "/创建时间");
            Objects.requireNonNull(createTime);
            long createdTime = Long.parseLong(createTime.trim());
            String updateTime = FileUtils.readText(novel.getAbsolutePath() + "/更新时间");
            Objects.requireNonNull(updateTime);
            long updatedTime = Long.parseLong(updateTime.trim());
            String description = FileUtils.readText(novel.getAbsolutePath() + "/描述");
            String framePath = FileUtils.readText(novel.getAbsolutePath() + "/封面");
            novelItems.add(new NovelItem.NovelItemBuilder()
                    .withUpdateTimeMillis(updatedTime)
                    .withFramePath(framePath)
                    .withBookRootPath(novel.getAbsolutePath())
                    .withBookName(name.split("_")[0])
                    .withBookDescription(description)
                    .withCreateTimeMillis(createdTime)
                    .build());
        }
        novelAdapter.notifyDataSetChanged();
    }
}
