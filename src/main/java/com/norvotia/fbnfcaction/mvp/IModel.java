package com.norvotia.fbnfcaction.mvp;

//基层模型
public interface IModel {
}
