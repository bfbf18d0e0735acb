/*
 * Shows one string resource as a full page. initData writes the text from getContentId into
 * tv_content, and tapping img_back finishes the activity through otherViewClick. Subclasses change
 * the text by overriding getContentId. loadPresenter returns null, so BaseActivity attaches no
 * presenter.
 */
package com.norvotia.fbnfcaction.activity;

import android.view.View;
import android.widget.TextView;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.base.BaseActivity;
import com.norvotia.fbnfcaction.base.BasePresenter;

/**
 * 用户协议页面：显示协议全文和返回按钮。
 */
public class AgreementActivity extends BaseActivity {
    private View imgBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /** 页面显示的文本 */
    protected int getContentId() {
        return R.string.agreement_context;
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.img_back);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_content)).setText(getContentId());
    }

    @Override
    protected void initListener() {
        // BaseActivity calls initListener after initView, so imgBack is already set here.
        imgBack.setOnClickListener(this::otherViewClick);
    }

    @Override
    protected void otherViewClick(View v) {
        finish();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
