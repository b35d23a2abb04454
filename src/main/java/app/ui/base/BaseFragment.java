/*
 * Base for fragments whose views are bound by ButterKnife: subclasses give a layout id and set up
 * the bound views in bindViews.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment host adds the returned view itself; binding
        // happens before bindViews so annotated fields are already set there.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        bindViews(view,savedInstanceState);
        return view;
    }

    public abstract Integer getLayoutId();
    public abstract void bindViews(View view,Bundle savedInstanceState);


}
