/*
 * Keeps the agreement screen's layout, back button and flow, and replaces only the string resource
 * shown.
 */
package com.norvotia.fbnfcaction.activity;

import com.norvotia.fbnfcaction.R;

/**
 * 隐私政策页面：与用户协议页面相同，显示隐私政策全文。
 */
public class PrivacyActivity extends AgreementActivity {
    @Override
    protected int getContentId() {
        return R.string.privacy_context;
    }
}
