/*
 * Shows the user and privacy agreements and records consent. Once the "contract" flag is saved, a
 * launch with "goto" true (the default) goes straight to SplashActivity. With "goto" false the
 * agree and disagree buttons are hidden, so the screen only lets the user open the agreement
 * pages.
 */
package com.su.srnv.contract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.su.srnv.R;
import com.su.srnv.main.activity.SplashActivity;

import app.ui.base.BaseActivity;

import app.prefs.SharedPrefs;

@SuppressLint("NonConstantResourceId")
public class ContractActivity extends BaseActivity {

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        boolean goto_main = getIntent().getBooleanExtra("goto", true);
        // goToSplash finishes this activity. The second check below is false in this case, so
        // nothing else changes the views.
        if (goto_main && SharedPrefs.getBoolean(this, "contract")) {
            goToSplash();
        }
        if (!goto_main) {
            findViewById(R.id.agree).setVisibility(View.GONE);
            findViewById(R.id.disagree).setVisibility(View.GONE);
        }
    }

    @OnClick
    public void secret() {
        Intent intent = new Intent(this, ContractDetailActivity.class);
        // ContractDetailActivity loads this name from the html folder of the assets.
        intent.putExtra("target", "隐私协议.html");
        startActivity(intent);
    }

    @OnClick
    public void user() {
        Intent intent = new Intent(this, ContractDetailActivity.class);
        intent.putExtra("target", "用户协议.html");
        startActivity(intent);
    }

    @OnClick
    public void agree() {
        SharedPrefs.putBoolean(this, "contract", true);
        goToSplash();
    }

    @OnClick
    public void disagree() {
        // Ends the whole process, not just this screen.
        System.exit(0);
    }

    public final void goToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
