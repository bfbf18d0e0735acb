/*
 * Shows a per-device menu whose buttons open the firmware update, controller test and feedback
 * screens, using the device info handed in through the fragment arguments. setViewData and
 * setClickEvent both use the buttons bound in findViewById, so that binding has to run before
 * them. Firmware update sits behind a password dialog, which starts the update activity only when
 * the typed text matches a fixed string. The dialog is kept in a field so that a second tap while
 * it is open does not open another one.
 */
package com.norvotia.fbnfcaction.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.activity.ControllerTestActivity;
import com.norvotia.fbnfcaction.activity.FeedbackActivity;
import com.norvotia.fbnfcaction.activity.UpDateDeviceProcedureActivity;
import com.norvotia.fbnfcaction.base.BaseFragment;
import com.norvotia.fbnfcaction.base.BasePresenter;
import com.norvotia.fbnfcaction.bean.DeviceInfoBean;
import com.norvotia.fbnfcaction.util.ToastUtil;

public class MeFragment extends BaseFragment {
    /**
     * Set from the arguments in setViewData; its device type decides whether the controller-test
     * button is shown.
     */
    private DeviceInfoBean mDeviceInfoBean;
    private Button btn_firmware_update, btn_controller_test, btn_about;
    private Button btn_feedback;
    /**
     * Holds the password dialog across taps; it is replaced with a freshly built one whenever the
     * previous one is not showing.
     */
    private Dialog mDialog;

    @Override
    public View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void findViewById(View view) {
        btn_firmware_update = view.findViewById(R.id.btn_firmware_update);
        btn_controller_test = view.findViewById(R.id.btn_controller_test);
        btn_about = view.findViewById(R.id.btn_about);
        btn_feedback = view.findViewById(R.id.btn_feedback);
    }

    @Override
    public void setViewData(View view) {
        // The arguments survive the fragment being recreated by the system.
        mDeviceInfoBean = (DeviceInfoBean) getArguments().getSerializable("deviceInfoBean");
        // Only type 3 makes the controller-test button visible; any other type leaves whatever
        // visibility the layout gives it.
        if (mDeviceInfoBean.getDeviceType() == 3) {
            btn_controller_test.setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    public void setClickEvent(View view) {
        // Firmware update does not start directly: the tap only opens the password dialog.
        btn_firmware_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPassWordDialog();
            }
        });
        btn_controller_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ControllerTestActivity.class));
            }
        });
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, FeedbackActivity.class));
            }
        });
    }

    public void readNfcMessage(Intent intent) {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    public void showPassWordDialog() {
        // If a dialog is already showing, nothing happens, so repeated taps don't stack dialogs;
        // otherwise a new one is built, which also means the password field starts empty each
        // time.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_input_password, null);

            final EditText edit_password = view.findViewById(R.id.edit_password);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });
            Button btn_sure = view.findViewById(R.id.btn_sure);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is trimmed before comparing, so " 321 " passes, while "3 21" or an
                    // empty field shows the error toast and leaves the dialog open for another
                    // try.
                    if (!TextUtils.isEmpty(edit_password.getText().toString().trim())
                            && edit_password.getText().toString().trim().equals("321")) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // The dialog is dismissed before the update screen starts, so it is not
                        // still open over this fragment when the user comes back.
                        Intent intent = new Intent(mActivity, UpDateDeviceProcedureActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.setToast(getString(R.string.tip_password_error));
                    }
                }
            });
            mDialog.setContentView(view);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.myDialogAnim);
            // Starting from the window's current attributes keeps everything except width and
            // height, so the dialog spans the full width and is only as tall as its content.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.show();
            window.setAttributes(layoutParams);
            // The back key and outside touches no longer close the dialog, leaving the cancel
            // button or a correct password as the only ways out.
            mDialog.setCancelable(false);
        }
    }

    /**
     * setViewData reads this bean from the arguments, so the fragment must be created through this
     * method.
     */
    public static MeFragment getInstance(DeviceInfoBean deviceInfoBean) {
        MeFragment meFragment = new MeFragment();
        Bundle arguments = new Bundle();
        // The key must match the one read in setViewData, otherwise the bean read back there is
        // null.
        arguments.putSerializable("deviceInfoBean", deviceInfoBean);
        meFragment.setArguments(arguments);
        return meFragment;
    }
}
