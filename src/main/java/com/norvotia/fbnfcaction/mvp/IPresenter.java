/*
 * Presenter contract: attach a view, detach it, and return it.
 */
package com.norvotia.fbnfcaction.mvp;

//基层的Presenter，用于注入和解绑View
public interface IPresenter<V extends IView> {
    void attachView(V view);
    void detachView();
    IView getIView();
}
