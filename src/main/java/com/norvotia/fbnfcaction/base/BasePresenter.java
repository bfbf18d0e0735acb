/*
 * getIView returns null before attachView and after detachView, so callers must check it before
 * using the view.
 */
package com.norvotia.fbnfcaction.base;

import com.norvotia.fbnfcaction.mvp.IPresenter;
import com.norvotia.fbnfcaction.mvp.IView;

//Presenter 基类，持有绑定的 View
public class BasePresenter<V extends IView> implements IPresenter<V> {
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public IView getIView() {
        return view;
    }
}
