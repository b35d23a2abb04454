/*
 * Shared base for screens that all set up the same way. Each subclass supplies a layout id and a
 * view setup step, and onCreate runs them in a fixed order after the entry transition and status
 * bar styling. ButterKnife bindings made in onCreate are released in onDestroy.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.su.srnv.R;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {
    public Unbinder unbinder;

    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
    }

    public abstract Integer getLayoutId();

    public abstract void initViews(View decorView, @Nullable Bundle savedInstanceState);

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // Any exception thrown by these steps is printed and swallowed, so the later steps are
        // skipped. initViews runs only after ButterKnife.bind, so bound fields are already set
        // when it reads them.
        try {
            overridePendingTransition(R.anim.right_enter, R.anim.left_exit);
            super.onCreate(savedInstanceState);
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
            initViews(getWindow().getDecorView(), savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        // The null check together with this reset means unbind runs at most once for each binding.
        unbinder = null;
    }
}
