/*
 * Hosts the app's main pager. Depending on a stored flag, it shows either a single writing page
 * with the tab bar hidden, or four tabs (writing, novels, short videos, news) built after the
 * external novel and short-video SDKs are initialised. initViews creates the app folders, asks for
 * storage permissions and picks the branch; in the four-tab branch the pager has no adapter until
 * the short-video init callback runs setupTabs on the UI thread. Tab selection then asks for
 * storage access on the first tab and phone and location access on the others, each at most once
 * per activity instance. Back asks for confirmation before ending the process.
 */
package com.su.srnv.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.novel.pangolin.NovelConfig;
import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.novel.pangolin.PangolinDocker;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.google.android.material.tabs.TabLayout;
import com.su.srnv.R;
import com.su.srnv.main.fragment.NovelListFragment;

import app.ui.base.BaseActivity;
import app.ui.pager.FragmentsPagerAdapter;
import app.editor.tools.AppDirInitializer;
import app.editor.tools.ToastUtils;
import app.prefs.SharedPrefs;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Bound by MainActivity_ViewBinding from the activity_main layout; it shows one page per entry
     * in fragments.
     */
    @BindView(R.id.viewPager) @SuppressLint("NonConstantResourceId")
    public ViewPager viewPager;

    @BindView(R.id.tabLayout) @SuppressLint("NonConstantResourceId")
    public TabLayout tabLayout;

    /**
     * Pager pages in tab order; setupTabs fills tabTitles and tabIcons so that index i of all
     * three lists describes tab i.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public final ArrayList<Integer> tabIcons = new ArrayList<>();

    /**
     * One-shot guards: each request method clears its flag after its first run, whether or not a
     * system dialog was shown or the user granted anything, so later tab switches never ask again.
     */
    public boolean storagePermissionNeeded = true;
    public boolean phonePermissionNeeded = true;

    //是否启用小说、视频和新闻标签页
    public boolean novelEnabled = false;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        // Any exception below is only printed, so a failure part-way, for example during SDK
        // setup, leaves the pager without an adapter or only partly set up.
        try {
            AppDirInitializer.createAppDirs();

            // Reads the boolean preference stored under "happy"; it alone decides between the
            // four-tab layout and the single-page layout.
            novelEnabled = SharedPrefs.getBoolean(this, "happy");

            // Asked here, before any tab exists, so the first page has storage access in both
            // layouts; when tab 0 is selected later, the same call is a no-op because of the flag.
            requestStoragePermissions();

            // In this branch the pager stays empty until the short-video SDK reports back; tabs
            // are built only from onShortVideoInit, whether that init succeeded or not.
            if(novelEnabled){
                //小说
                NovelConfig config = new NovelConfig.Builder()
                        .appName("srnv")
                        .appVersionName("10.8.5")
                        .appVersionCode(80500)
                        .channel("app_channel")
                        .initInnerApplog(true)
                        .initInnerOpenAdSdk(true)
                        .jsonFileName("config.json")
                        .normalFontSize("n")
                        .initListener((success) -> {
                            // Only logs the novel init outcome; nothing in this class waits on it,
                            // since tab building is triggered by the short-video callback alone.
                            Log.e("初始化小说", success ? "成功" : "失败");
                        })
                        .readerFontSize(1)
                        .build();
                // Attaches the novel SDK to this activity with the config above; the fragment it
                // later supplies becomes tab 1.
                NovelSDK.INSTANCE.attach(new PangolinDocker(config), this);

                //短视频
                DPSdk.init(this, "config.json", new DPSdkConfig.Builder()
                        .debug(true).needInitAppLog(false).initListener(this::onShortVideoInit)
                        .build());
            } else{
                //隐藏小说功能
                fragments.clear();
                // Only the writing list is added, so the pager has exactly one page.
                fragments.add(new NovelListFragment());

                FragmentsPagerAdapter pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
                viewPager.setAdapter(pagerAdapter);
                // A limit of 999 is far above the page count, so every page stays alive once
                // created instead of being destroyed when scrolled away.
                viewPager.setOffscreenPageLimit(999);

                //隐藏标签栏
                tabLayout.setVisibility(View.GONE);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for short-video SDK init. runOnUiThread is needed because setupTabs touches views;
     * it runs at once if already on the UI thread.
     */
    private void onShortVideoInit(boolean success) {
        Log.e("小视频初始化结果", success ? "成功" : "失败");
        runOnUiThread(this::setupTabs);
    }

    private void setupTabs() {
        // Cleared so that the adapter sees exactly these four pages in tab order: writing list,
        // novel, video grid, news tabs.
        fragments.clear();
        fragments.add(new NovelListFragment());
        fragments.add(NovelSDK.INSTANCE.getNovelFragment());
        // The grid and news widgets come from the SDK factory and only their fragments are kept;
        // their listeners just defer to the default callbacks.
        fragments.add(DPSdk.factory().createGrid(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            @Override
            public void onDPRefreshFinish() {
                super.onDPRefreshFinish();
            }
        })).getFragment());
        fragments.add(DPSdk.factory().createNewsTabs(DPWidgetNewsParams.obtain().listener(new IDPNewsListener() {
            @Override
            public void onDPRefreshStart() {
                super.onDPRefreshStart();
            }
        })).getFragment());

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, while the other
        // pages stay started.
        FragmentsPagerAdapter pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(999);

        tabTitles.add("写作");
        tabTitles.add("小说");
        tabTitles.add("视频");
        tabTitles.add("新闻");
        tabIcons.add(R.drawable.ic_book_one);
        tabIcons.add(R.drawable.ic_kecheng);
        tabIcons.add(R.drawable.ic_view_grid_list);
        tabIcons.add(R.drawable.ic_view_grid_detail);
        // size is 4, the same as the adapter's page count, so getTabAt(i) below finds a tab for
        // each title.
        int size = tabTitles.size();

        // setupWithViewPager creates one tab per adapter page and keeps tab and pager selection in
        // step; it must come after setAdapter and before the loop that labels those tabs.
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED spreads the four tabs evenly across the bar instead of making it scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setText(tabTitles.get(i));
            tab.setIcon(tabIcons.get(i));
        }

        // The listener is added only after the tabs are labelled, and then tab 0 is selected
        // explicitly.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }


    /**
     * Requests phone-state and both location permissions, but only those not yet granted; the
     * result arrives in onRequestPermissionsResult under request code 0, which the storage request
     * also uses.
     */
    public final void requestPhonePermissions() {
        if (!phonePermissionNeeded) {
            return;
        }

        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        ArrayList<String> reqPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(permission);
            }
        }

        // If everything is already granted, no dialog appears, but the flag below is still
        // cleared.
        if (reqPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, reqPermissions.toArray(new String[0]), 0);
        }
        phonePermissionNeeded = false;
    }

    /**
     * Same pattern as requestPhonePermissions, for read and write external storage, also under
     * request code 0.
     */
    public final void requestStoragePermissions() {
        if (!storagePermissionNeeded) {
            return;
        }

        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ArrayList<String> reqPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(permission);
            }
        }

        if (reqPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, reqPermissions.toArray(new String[0]), 0);
        }
        storagePermissionNeeded = false;
    }



    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The tab argument is ignored and the position comes from the TabLayout: selecting the news
     * tab gives 3 and asks for phone and location access, while the writing tab gives 0.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //已选中
        int position = tabLayout.getSelectedTabPosition();
        if (position == 0) {
            requestStoragePermissions();
        } else {
            requestPhonePermissions();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity the usual way: the dialog can't be cancelled, so the
        // user must pick a button, and confirming calls System.exit(0), which ends the whole
        // process.
        new AlertDialog.Builder(this)
                       .setTitle("提示")
                       .setMessage("是否退出应用？")
                       .setCancelable(false)
                       .setNegativeButton("取消", (dialog, which)->dialog.dismiss())
                       .setPositiveButton("确定", (dialog, which)->{
                           dialog.dismiss();
                           System.exit(0);
                       }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0, size = permissions.length; i < size; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.showToast("请允许读取文件权限，否则无法显示保存的数据");
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showToast("请允许写文件权限，否则无法保存数据");
                }
            }
        }
    }

}
