/*
 * Feedback screen with a text box and a submit button. The base class drives setup, and initView
 * must bind both views before initListener attaches the click handler that uses them. No presenter
 * is created.
 */
package com.norvotia.fbnfcaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.base.BaseActivity;
import com.norvotia.fbnfcaction.base.BasePresenter;
import com.norvotia.fbnfcaction.util.InternetUtil;
import com.norvotia.fbnfcaction.util.ToastUtil;

public class FeedbackActivity extends BaseActivity {
    private EditText editContent;
    private Button submitBtn;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        editContent = findViewById(R.id.edit_content);
        submitBtn = findViewById(R.id.btn_submit);
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The success toast appears only when InternetUtil reports a connection. Without a
                // connection, the click does nothing and no message is shown.
                if (InternetUtil.IsConnectedInternet(FeedbackActivity.this)) {
                    ToastUtil.setToast(getString(R.string.submit_success));
                }
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
