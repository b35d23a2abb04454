package com.su.srnv.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.su.srnv.R;

import app.ui.base.BaseActivity;
import app.editor.tools.AdManager;

public class SplashActivity extends BaseActivity {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.splashContainer)
    public RelativeLayout splashContainer;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // An exception from SDK setup or the splash load is printed, and the app goes on to
        // MainActivity as it does when no ad comes.
        try{
            AdManager.initSdk(this);
            AdManager.loadSplash(this,splashContainer);
        }catch (Exception e){
            e.printStackTrace();
            AdManager.skipToMain(splashContainer, this);
        }

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_splash;
    }

}
