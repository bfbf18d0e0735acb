/*
 * onAttach stores the host as mActivity before onCreateView runs, so the four view hooks can use
 * it. Each time onCreateView runs, it attaches a fresh presenter from loadPresenter. It then
 * inflates the layout and passes the same root to findViewById, setViewData and setClickEvent, in
 * that order. The presenter is detached only in onDestroy, not when the view is destroyed.
 */
package com.norvotia.fbnfcaction.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvotia.fbnfcaction.mvp.IView;

/**
 * Fragment 基类：onCreateView 依次调用 setLayoutView、findViewById、setViewData、setClickEvent。
 */
public abstract class BaseFragment extends Fragment implements IView {
    protected Activity mActivity;
    private BasePresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = loadPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        View view = setLayoutView(inflater, container, savedInstanceState);
        findViewById(view);
        setViewData(view);
        setClickEvent(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public abstract View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void findViewById(View view);

    public abstract void setViewData(View view);

    public abstract void setClickEvent(View view);

    protected abstract BasePresenter loadPresenter();
}
