/*
 * onCreate fixes the order of setup. The content view comes first so that initView can find views.
 * The presenter is attached next, so initView, initData and initListener can all reach it.
 * onDestroy detaches it, so the presenter drops its view reference once the activity is gone. When
 * loadPresenter returns null, both the attach and the detach are skipped.
 */
package com.norvotia.fbnfcaction.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norvotia.fbnfcaction.mvp.IView;

/**
 * Activity 基类：setContentView(getLayoutId())，绑定 Presenter，然后依次 initView、initData、initListener。
 */
public abstract class BaseActivity extends FragmentActivity implements IView {
    private BasePresenter presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The field has the raw BasePresenter type, hence the unchecked suppression on
        // attachView(this).
        presenter = loadPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void otherViewClick(View v);

    protected abstract BasePresenter loadPresenter();
}
