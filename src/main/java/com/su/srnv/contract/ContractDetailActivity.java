package com.su.srnv.contract;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.su.srnv.R;

import app.ui.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressLint("NonConstantResourceId")
public class ContractDetailActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        // target names a file under assets/html. If the file cannot be opened, the catch below
        // runs and the WebView stays empty.
        String target = getIntent().getStringExtra("target");
        try {
            InputStream is = getAssets().open("html/" + target);
            // This reader uses the platform default charset, which is UTF-8 on Android. That
            // matches the encoding passed to loadDataWithBaseURL.
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
            reader.close();
            String html = builder.toString();
            // This turns the entity "&#xa0;" into "&nbsp;".
            html = html.replace("#xa0", "nbsp");
            // Unlike loadData, this reads '#' and '%' in the page as plain characters.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (IOException e) {
            // On failure the error is only logged.
            e.printStackTrace();
        }
    }
}
