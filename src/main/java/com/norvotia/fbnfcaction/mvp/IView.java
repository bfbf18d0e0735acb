package com.norvotia.fbnfcaction.mvp;

//基类视图
public interface IView {
}
