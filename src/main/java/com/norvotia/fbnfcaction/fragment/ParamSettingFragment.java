/*
 * Runs a parameter editor that talks to a device through the mailbox of an ST25DV NFC tag. It can
 * call up the device's parameter dictionary, read selected values, send edited values and restart
 * the device, and it can export or import the selected parameters as encrypted JSON files. A
 * button sets radio_type and shows a "bring the device near" dialog. When readNfcMessage later
 * gets a tag, it starts a worker thread that dispatches on radio_type. Each routine writes a
 * command, polls the mailbox for a reply that starts with 0xaa, and follows multi-frame replies by
 * sending ack frames and recursing. The worker and the UI thread share radio_type, the parameter
 * lists, buffre and the isOK field, and every routine reports through cancel() and
 * dialogActionHintShow.
 */
package com.norvotia.fbnfcaction.fragment;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.activity.DeviceVerificationActivity;
import com.norvotia.fbnfcaction.adapter.ParamsAdapter;
import com.norvotia.fbnfcaction.base.BaseFragment;
import com.norvotia.fbnfcaction.base.BasePresenter;
import com.norvotia.fbnfcaction.bean.DeviceParam;
import com.norvotia.fbnfcaction.util.CodeParamsUtil;
import com.norvotia.fbnfcaction.util.DateUtil;
import com.norvotia.fbnfcaction.util.ScreenUtil;
import com.norvotia.fbnfcaction.util.StringUtils;
import com.norvotia.fbnfcaction.util.ToastUtil;
import com.st.st25sdk.STException;
import com.st.st25sdk.type5.st25dv.ST25DVTag;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zxinglibrary.android.CaptureActivity;
import com.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * readNfcMessage is the public entry point that receives a detected ST25DVTag, and nothing in this
 * class calls it. All other work starts from the buttons and dialogs wired in setClickEvent.
 */
public class ParamSettingFragment extends BaseFragment {

    /**
     * radio_call, radio_read and radio_send each select an operation that then waits for a tag.
     * btn_restart, btn_export and btn_import ask for confirmation in a dialog before acting.
     */
    private Button radio_call, radio_read, radio_send, btn_restart, btn_export, btn_import;
    private TextView tv_param_title, tv_param_value;
    private ImageView img_select_all;
    private RecyclerView recyclerView;
    private EditText editText;
    private File file;

    private ParamsAdapter paramsAdapter;
    private Dialog mDialog;
    /**
     * Both dialogs are built on first use and then re-shown. actionHintDialog's inner views are
     * cached in hint_text, success_frame and error_frame so later results only need to update
     * their text and visibility.
     */
    private Dialog actionHintDialog, nfcHintDialog;
    private static final int FILE_REQUEST_CODE = -2;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * This is the Message.what value that mHandler treats as "close the result dialog".
     * dialogActionHintShow both posts it and removes it.
     */
    private static int MSG_DISMISS_DIALOG = 0;

    /**
     * Delay in milliseconds between writing a command or ack to the mailbox and the first poll for
     * the device's reply.
     */
    private int intervalTime = 500;

    /**
     * Export and import both pass this key to StringUtils, so a file is decrypted with the same
     * key it was encrypted with.
     */
    private String TAG_PASSWORD = "NFC";

    /**
     * The scan request is started from the host activity in showEditParamsDialog, export from
     * mActivity and import from this fragment. All three codes are handled in onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;
    private int REQUEST_CODE_EXPORT = 11;
    private int REQUEST_CODE_IMPORT = 400;

    /**
     * Non-cancelable progress dialog. readNfcMessage sets its message for the dictionary, read or
     * send operations, and cancel() dismisses it when a routine ends.
     */
    private ProgressDialog jnrsLoadingDialog;//通用数据加载对话框

    private final String CODE_T = "ffffffff";
    public ParamSettingFragment() {
    }

    @Override
    public View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_param_setting, container, false);
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used; every operation is driven directly from this fragment.
        return null;
    }

    @Override
    public void findViewById(View view) {
        // Builds the loading dialog and binds the views. It then creates the adapter over
        // deviceParams, which the rest of the fragment changes and follows with notify calls so
        // the list redraws.
        jnrsLoadingDialog = new ProgressDialog(mActivity);
        jnrsLoadingDialog.setMessage("数据读取中");
        jnrsLoadingDialog.setIndeterminate(true);
        jnrsLoadingDialog.setCancelable(false);
        radio_call = view.findViewById(R.id.radio_call);
        radio_read = view.findViewById(R.id.radio_read);
        radio_send = view.findViewById(R.id.radio_send);
        btn_restart = view.findViewById(R.id.btn_restart);
        btn_export = view.findViewById(R.id.btn_export);
        btn_import = view.findViewById(R.id.btn_import);
        tv_param_title = view.findViewById(R.id.tv_param_title);
        tv_param_value = view.findViewById(R.id.tv_param_value);
        img_select_all = view.findViewById(R.id.img_select_all);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);  //取消闪烁
        paramsAdapter = new ParamsAdapter(mActivity, deviceParams);
        recyclerView.setAdapter(paramsAdapter);
    }

    @Override
    public void setViewData(View view) {
        // SoundPool is limited to 10 streams. soundMap stores the sample IDs returned by load
        // under keys 1 to 3. Only key 1 is played, by dialogActionHintShow after a success.
        // Loading is asynchronous, so a sound requested before its load finishes may not play.
        AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        soundPool = new SoundPool.Builder().setAudioAttributes(audioAttrib).setMaxStreams(10).build();
        soundMap.put(1, soundPool.load(mActivity, R.raw.hintdingdong, 1));
        soundMap.put(2, soundPool.load(mActivity, R.raw.messge, 1));
        soundMap.put(3, soundPool.load(mActivity, R.raw.messge, 1));
    }

    @Override
    public void setClickEvent(View view) {
        // Calling the dictionary has no precondition. It marks the button, sets radio_type to 1
        // and waits for a tag through dialogShow.
        radio_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio_call.setSelected(true);
                radio_type = 1;
                dialogShow();
            }
        });
        radio_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading needs a completed dictionary call (isCallSuccess) and at least one
                // ticked parameter, because reReadParams builds its request only from
                // datasSelected.
                if (isCallSuccess) {
                    if (datasSelected.size() > 0) {
                        radio_read.setSelected(true);
                        radio_type = 2;
                        isCanEdit = false;
                        dialogShow();
                    } else {
                        ToastUtil.setToast("请先勾选参数");
                    }
                } else {
                    ToastUtil.setToast("请先召唤字典！");
                }
            }
        });
        radio_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending has the same two preconditions as reading. reSendParams packs exactly
                // the entries of datasSelected, with their current values.
                if (isCallSuccess) {
                    if (datasSelected.size() > 0) {
                        radio_send.setSelected(true);
                        radio_type = 3;
                        dialogShow();
                    } else {
                        ToastUtil.setToast("请先勾选参数");
                    }
                } else {
                    ToastUtil.setToast("请先召唤字典！");
                }
            }
        });
        //重启
        btn_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart asks for confirmation first. Confirming sets radio_type to -1 and waits
                // for a tag. After the success dialog auto-closes, mHandler sees -1, opens
                // DeviceVerificationActivity and finishes this activity.
                AlertDialog.Builder dialogBulider = new AlertDialog.Builder(mActivity);
                dialogBulider.setTitle("提示!");
                dialogBulider.setIcon(mActivity.getResources().getDrawable(R.mipmap.icon_app));
                dialogBulider.setMessage("是否要重启设备,请靠近设备").setCancelable(true).setPositiveButton(mActivity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        radio_type = -1;
                        dialog.dismiss();
                        dialogShow();
                    }
                }).setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialogBulider.create().show();
            }
        });
        //导出配置
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export needs a loaded dictionary and a selection. On confirm,
                // verifyStoragePermissions opens the system create-document picker, and its Uri
                // comes back as REQUEST_CODE_EXPORT.
                if (isCallSuccess) {
                    if (datasSelected.size() > 0) {
                        AlertDialog.Builder dialogBulider = new AlertDialog.Builder(mActivity);
                        dialogBulider.setTitle("提示!");
                        dialogBulider.setIcon(mActivity.getResources().getDrawable(R.mipmap.icon_app));
                        dialogBulider.setMessage("是否将该设备配置导出").setCancelable(true).setPositiveButton(mActivity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                verifyStoragePermissions(mActivity);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        dialogBulider.create().show();
                    } else {
                        ToastUtil.setToast("请先勾选参数");
                    }
                } else {
                    ToastUtil.setToast("请先召唤字典！");
                }
            }
        });

        //导入配置
        btn_import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Import needs only a loaded dictionary, because refreshSetting matches file
                // entries against the ids in deviceParams. The picker accepts any MIME type and a
                // single file, and its Uri returns as REQUEST_CODE_IMPORT.
                if (isCallSuccess) {
                    AlertDialog.Builder dialogBulider = new AlertDialog.Builder(mActivity);
                    dialogBulider.setTitle("提示!");
                    dialogBulider.setIcon(mActivity.getResources().getDrawable(R.mipmap.icon_app));
                    dialogBulider.setMessage("是否选择配置信息导入该设备").setCancelable(true).setPositiveButton(mActivity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");//无类型限制
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, REQUEST_CODE_IMPORT);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialogBulider.create().show();
                } else {
                    ToastUtil.setToast("请先召唤字典！");
                }
            }
        });

        img_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the select-all state, then rebuilds datasSelected from scratch so it
                // always mirrors the rows' flags. With no rows loaded, the selection simply stays
                // empty.
                img_select_all.setSelected(!img_select_all.isSelected());
                datasSelected.clear();
                for (DeviceParam deviceParam : deviceParams) {
                    deviceParam.setSelected(img_select_all.isSelected());
                    if (deviceParam.isSelect())
                        datasSelected.add(deviceParam);
                }
                paramsAdapter.notifyDataSetChanged();
            }
        });

        paramsAdapter.setOnSelectListener(new ParamsAdapter.OnSelectListener() {
            @Override
            public void select(int position, DeviceParam deviceParam) {
                // After the adapter flips one row, the selection is rebuilt from every row's flag
                // in list order. Select-all shows as checked only when the number selected equals
                // the number of rows.
                datasSelected.clear();
                for (DeviceParam param : deviceParams) {
                    if (param.isSelect())
                        datasSelected.add(param);
                }
                if (datasSelected.size() == deviceParams.size()) {
                    img_select_all.setSelected(true);
                } else {
                    img_select_all.setSelected(false);
                }
                paramsAdapter.notifyDataSetChanged();
            }
        });
        paramsAdapter.setOnEditTextValueListener(new ParamsAdapter.OnEditTextValueListener() {
            @Override
            public void textValue(int position, DeviceParam deviceParam) {
                // Parameter 3446 is refused outright. Any other parameter with a non-empty option
                // list gets the single-choice dialog. A parameter with a null or empty list gets
                // the free-text dialog.
                if (deviceParam.getId() == 3446) {
                    ToastUtil.setToast("设备程序版本不可更改");
                } else {
                    if (deviceParam.getOptionList() != null) {
                        if (deviceParam.getOptionList().size() > 0) {
                            showSingleAlertDialog(null, deviceParam, position);
                        } else {
                            showEditParamsDialog(position);
                        }
                    } else {
                        showEditParamsDialog(position);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择文件及扫码返回
        if (data != null) {
            if (requestCode == REQUEST_CODE_EXPORT && data.getData() != null) {
                alterDocument(data.getData());
            } else if (requestCode == REQUEST_CODE_IMPORT && data.getData() != null) {
                importSetting(data.getData());
            } else if (requestCode == REQUEST_CODE_SCAN) {
                // A scanned code is accepted only as an integer from 10000000 to 99999999, which
                // means eight digits with no leading zero. For example, "12345678" fills the
                // field, while "01234567" parses to 1234567 and brings up showHint.
                if (TextUtils.isEmpty(data.getStringExtra("codedContent"))) {
                    Toast.makeText(getActivity(), "识别码有误请更换", Toast.LENGTH_SHORT).show();
                } else {
                    if (StringUtils.isInteger(data.getStringExtra("codedContent"))) {
                        if (Integer.parseInt(data.getStringExtra("codedContent")) >= 10000000
                                && Integer.parseInt(data.getStringExtra("codedContent")) <= 99999999) {
                            // editText is non-null only when the edit dialog was last opened for
                            // parameter 4836, so a scan result lands only in that address field.
                            if (editText != null)
                                editText.setText(data.getStringExtra("codedContent"));
                        } else {
                            showHint();
                        }
                    } else {
                        showHint();
                    }
                }
            }
        }
    }

    OutputStream outputStream = null;

    /**
     * Builds an ACTION_CREATE_DOCUMENT intent with a timestamped .txt name and the primary
     * Documents folder as the starting location. It launches the intent from the host activity
     * with REQUEST_CODE_EXPORT.
     */
    public void verifyStoragePermissions(Activity activity) {
        outputStream = null;
        //设置存储位置
        Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Documents");

        //创建文件
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/txt");
        intent.putExtra(Intent.EXTRA_TITLE, "NFC配置_" + DateUtil.currentTimeMillisString() + ".txt"); // 命名文件

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

        mActivity.startActivityForResult(intent, REQUEST_CODE_EXPORT);
    }

    /**
     * Serializes the selected parameters, including their current values, to a JSON array with
     * Gson, encrypts the text with TAG_PASSWORD and writes it through saveFile. A null Uri writes
     * nothing.
     */
    private void alterDocument(Uri uri) {
        if (uri != null) {
            saveFile(uri, StringUtils.crypto(gson.toJson(datasSelected), TAG_PASSWORD));
        }
    }

    /**
     * Reads the whole document in 1024-byte chunks into a string and passes it to refreshSetting.
     * The returned text is empty when the Uri is null or when opening fails before any read.
     */
    private String importSetting(Uri uri) {
        InputStream inputStream = null;
        StringBuffer sb = new StringBuffer();
        if (uri != null) {
            try {
                inputStream = mActivity.getContentResolver().openInputStream(uri);
                byte[] bytes = new byte[1024];
                int length;
                while ((length = inputStream.read(bytes)) != -1) {
                    sb.append(new String(bytes, 0, length));
                }
                // refreshSetting handles its own parse errors and always shows a result dialog, so
                // only I/O failures reach the toasts below.
                refreshSetting(sb.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtil.setToast("导入配置文件失败！");
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.setToast("导入配置文件失败！");
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Every branch refreshes the list and shows a success or failure dialog. Decrypted text is
     * treated as a parameter list only if it is non-empty and contains "[", "]" and "id". This is
     * a cheap check that comes before Gson parsing.
     */
    private void refreshSetting(String text) {
        if (!TextUtils.isEmpty(text)) {
            String decryptedText = StringUtils.deCrypto(text, TAG_PASSWORD);
            if (!TextUtils.isEmpty(decryptedText) && decryptedText.contains("[") && decryptedText.contains("]") && decryptedText.contains("id")) {
                try {
                    // Each imported entry copies only its value to the first loaded parameter with
                    // the same id. Ids missing from the dictionary are skipped, and unmatched
                    // loaded parameters keep their values. For example, a file holding ids 10
                    // (value "5") and 99 against loaded ids 10 and 20 sets 10 to "5" and leaves 20
                    // alone.
                    List<DeviceParam> paramList = gson.fromJson(decryptedText, new TypeToken<List<DeviceParam>>() {
                    }.getType());
                    for (int i = 0; i < paramList.size(); i++) {
                        for (int j = 0; j < deviceParams.size(); j++) {
                            if (paramList.get(i).getId().intValue() == deviceParams.get(j).getId().intValue()) {
                                deviceParams.get(j).setValue(paramList.get(i).getValue());
                                break;
                            }
                        }
                    }
                    paramsAdapter.notifyDataSetChanged();
                    dialogActionHintShow("配置文件导入成功", true);
                } catch (Exception e) {
                    paramsAdapter.notifyDataSetChanged();
                    dialogActionHintShow("配置文件导入失败", false);
                }
            } else {
                paramsAdapter.notifyDataSetChanged();
                dialogActionHintShow("配置文件导入失败", false);
            }
        } else {
            paramsAdapter.notifyDataSetChanged();
            dialogActionHintShow("配置文件导入失败", false);
        }
    }

    /**
     * Writes the text with String.getBytes() through the content resolver. The success dialog
     * appears only when an output stream was opened, and a failure to close also shows the failure
     * toast.
     */
    private void saveFile(Uri uri, String fileContents) {
        if (null == uri) {
            return;
        }
        OutputStream os = null;
        try {
            os = mActivity.getContentResolver().openOutputStream(uri);
            if (os != null) {
                os.write(fileContents.getBytes());
                dialogActionHintShow("配置文件导出成功", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.setToast("导出配置文件失败！");
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.setToast("导出配置文件失败！");
            }
        }
    }


    /**
     * A value of 0 means idle. readNfcMessage acts only on 1, 2, 3 and -1, and both the hint
     * dialog's cancel button and finished routines move the value back to 0.
     */
    private int radio_type = 0;//1:召唤字典，2:读取数据/刷新界面，3:参数下发，-1:重启设备

    /**
     * deviceParams holds the dictionary in display order and is shown by the adapter.
     * readDeviceParams gathers read replies before they are merged by id, and datasSelected is
     * always rebuilt from the rows' select flags.
     */
    private List<DeviceParam> deviceParams = new ArrayList<>();//用于加载数据
    private List<DeviceParam> readDeviceParams = new ArrayList<>();//用于再次读取数据
    private List<DeviceParam> datasSelected = new ArrayList<>();//用于保存选中的参数
    Gson gson = new Gson();

    /**
     * 字典/参数返回数据
     */
    private byte[] currentBuffre = new byte[64];


    /**
     * Each option-list entry is a map from a code to a label, and its label becomes item i. If a
     * map holds several keys, the label of the last key iterated is used. On OK, the chosen index
     * is stored and the parameter's value becomes that option's key as text. For example, picking
     * the second option of [{0:"off"},{1:"on"}] stores 1 and value "1".
     */
    public void showSingleAlertDialog(View view, DeviceParam deviceParam, int position) {
        String[] items = new String[deviceParam.getOptionList().size()];
        for (int i = 0; i < deviceParam.getOptionList().size(); i++) {
            for (int item : deviceParam.getOptionList().get(i).keySet()) {
                items[i] = deviceParam.getOptionList().get(i).get(item);
            }
        }
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(mActivity);
        singleChoiceDialog.setTitle(deviceParam.getDescription());
        // 第二个参数是默认选项
        selsect = deviceParam.getSelectedOption() < 0 ? 0 : deviceParam.getSelectedOption();
        singleChoiceDialog.setSingleChoiceItems(items, deviceParam.getSelectedOption(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selsect = which;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deviceParam.setSelectedOption(selsect);
                        for (int item : deviceParam.getOptionList().get(selsect).keySet()) {
                            deviceParam.setValue(String.valueOf(item));
                        }
                        paramsAdapter.notifyItemChanged(position);
                        // optionDialog is kept in a field so the button handlers can dismiss the
                        // dialog they belong to.
                        optionDialog.dismiss();
                    }
                });
        singleChoiceDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                optionDialog.dismiss();
            }
        });
        optionDialog = singleChoiceDialog.create();
        optionDialog.show();
    }

    /**
     * The early return keeps a second tap from stacking another edit dialog. The dialog shows the
     * parameter's description and current value and applies rules specific to ids 5606 and 4836.
     * OK stores the trimmed text back into deviceParams.
     */
    public void showEditParamsDialog(int position) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_input_params, null);
        TextView tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_name.setText(deviceParams.get(position).getDescription());
        EditText edit_params = view.findViewById(R.id.edit_params);
        edit_params.setText(TextUtils.isEmpty(deviceParams.get(position).getValue()) ? "" : deviceParams.get(position).getValue());

        tv_param_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name asks for camera and storage permissions and then opens the QR
                // scanner, whose result returns under REQUEST_CODE_SCAN. If the permissions are
                // denied, this app's system settings page opens with a toast instead.
                AndPermission.with(getActivity())
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
                                //ZxingConfig是扫码配置类
                                ZxingConfig config = new ZxingConfig();
                                config.setFullScreenScan(false);
                                intent1.putExtra("zxingConfig", config);
                                getActivity().startActivityForResult(intent1, REQUEST_CODE_SCAN);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent1);
                                Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                            }
                        }).start();
            }
        });
        // Scanning is off by default, and only the 4836 branch below makes the name clickable
        // again and adds the scanner icon.
        tv_param_name.setClickable(false);
        // This is cleared on every open so that a scan result cannot reach a field from a previous
        // dialog.
        editText = null;
        //锁终端限制 最多为8
        if (deviceParams.get(position).getId() == 5606) {
            // Only digits can be typed and at most 8 characters are kept. Unlike id 4836, OK
            // performs no range check for this parameter.
            edit_params.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            edit_params.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        //巡更终端限制[10000000，99999999]
        else if (deviceParams.get(position).getId() == 4836) {
            // The address field is exposed through editText so onActivityResult can fill it from a
            // scan, and isCanEdit records that the address is being edited.
            editText = view.findViewById(R.id.edit_params);
            isCanEdit = true;
            tv_param_name.setClickable(true);
            Drawable nav_up = getResources().getDrawable(R.drawable.ic_baseline_qr_code_scanner_24);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_param_name.setCompoundDrawables(null, null, nav_up, null);
            edit_params.setEnabled(true);
        }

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
                // For the address parameter, an empty, non-integer or out-of-range entry shows
                // showHint and returns with the dialog still open. For example, 99999999 passes
                // while 100000000 is rejected.
                if (deviceParams.get(position).getId() == 4836) {
                    if (TextUtils.isEmpty(edit_params.getText().toString().trim())) {
                        showHint();
                        return;
                    } else if (!StringUtils.isInteger(edit_params.getText().toString().trim())) {
                        showHint();
                        return;
                    } else if (Integer.parseInt(edit_params.getText().toString().trim()) < 10000000
                            || Integer.parseInt(edit_params.getText().toString().trim()) > 99999999) {
                        showHint();
                        return;
                    }
                }

                // Empty input is stored as an empty string, and the whole list is refreshed.
                deviceParams.get(position).setValue(TextUtils.isEmpty(edit_params.getText().toString().trim()) ? "" : edit_params.getText().toString().trim());
                paramsAdapter.notifyDataSetChanged();

                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        // The dialog's current window attributes are copied and widened to the full screen width,
        // then applied to the window once the dialog is shown.
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window dialogWindow = mDialog.getWindow();
        params.copyFrom(dialogWindow.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mDialog.show();
        dialogWindow.setAttributes(params);
        // With cancelable off, the dialog cannot be closed with Back or an outside tap, only with
        // its own buttons.
        mDialog.setCancelable(false);
    }

    /**
     * Shared warning for an address that breaks the 8-digit rule. Both the edit dialog's OK button
     * and scan results use it.
     */
    private void showHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示!");
        builder.setMessage("终端地址不符合8位地址码规范，请修改").setCancelable(true).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //操作对话框  召唤字典 、 读取数据 、 参数下发  NFC感应操作
    TextView hint_text;
    FrameLayout success_frame;
    FrameLayout error_frame;
    private AlertDialog optionDialog;
    /**
     * Index chosen in the single-choice dialog. It is a field so that both the item listener and
     * the OK listener can reach it.
     */
    int selsect;

    /**
     * Shows the prompt to bring the device near the phone, building it on first use and re-showing
     * it afterwards. Its cancel button un-highlights the button for types 1 to 3 and sets
     * radio_type to 0 for every type, so a later tag is ignored.
     */
    private void dialogShow() {
        if (nfcHintDialog != null) {
            nfcHintDialog.show();
        } else {
            AlertDialog.Builder bulider = new AlertDialog.Builder(mActivity, R.style.NFC_dialog);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_nfc_hint, null);
            TextView hint = view.findViewById(R.id.tv_hint_1);
            hint.setVisibility(View.VISIBLE);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);
            nfcHintDialog = bulider.create();
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (radio_type == 1) {
                        radio_call.setSelected(false);
                    } else if (radio_type == 2) {
                        radio_read.setSelected(false);
                    } else if (radio_type == 3) {
                        radio_send.setSelected(false);
                    }
                    radio_type = 0;
                    nfcHintDialog.dismiss();
                }
            });
            nfcHintDialog.setCancelable(false);
            nfcHintDialog.show();
            // The custom layout replaces the AlertDialog's default content through its window, and
            // the height is set to 200 dp after show().
            nfcHintDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(mActivity, 200));
            nfcHintDialog.getWindow().setContentView(view);
            nfcHintDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Runs on the UI thread so worker code can call it. It also writes the shared isOK field with
     * the outcome. Types 1 to 3 go back to idle with their button un-highlighted, while -1 is kept
     * so mHandler can navigate after a restart. Only success dialogs close on their own, after
     * 2000 ms.
     */
    private void dialogActionHintShow(String hit, boolean isSuc) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isOK = isSuc;
                if (isSuc)
                    soundPool.play(soundMap.get(1), 1, 1, 0, 0, 1);
                if (radio_type == 1) {
                    radio_type = 0;
                    radio_call.setSelected(false);
                } else if (radio_type == 2) {
                    radio_type = 0;
                    radio_read.setSelected(false);
                } else if (radio_type == 3) {
                    radio_type = 0;
                    radio_send.setSelected(false);
                }

                // Later calls reuse the cached views and only update the text and which of the
                // success or error frames is visible.
                if (actionHintDialog != null) {
                    hint_text.setText(hit);
                    success_frame.setVisibility(isSuc ? View.VISIBLE : View.GONE);
                    error_frame.setVisibility(isSuc ? View.GONE : View.VISIBLE);
                    actionHintDialog.show();
                } else {
                    AlertDialog.Builder bulider = new AlertDialog.Builder(mActivity, R.style.NFC_dialog);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_action_hint, null);
                    success_frame = view.findViewById(R.id.success_frame);
                    error_frame = view.findViewById(R.id.error_frame);
                    hint_text = view.findViewById(R.id.tv_hint);
                    hint_text.setText(hit);
                    success_frame.setVisibility(isSuc ? View.VISIBLE : View.GONE);
                    error_frame.setVisibility(isSuc ? View.GONE : View.VISIBLE);
                    actionHintDialog = bulider.create();
                    actionHintDialog.show();
                    actionHintDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(mActivity, 200));
                    actionHintDialog.getWindow().setContentView(view);
                    actionHintDialog.getWindow().setGravity(Gravity.CENTER);
                }

                // A pending close of an earlier success must not close this result.
                mHandler.removeMessages(MSG_DISMISS_DIALOG);
                if (isSuc) {
                    mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 2000);
                }
            }
        });
    }

    /**
     * The thread running the current exchange. A tag touched again while it runs is ignored.
     */
    private Thread exchange;

    /**
     * @param tag nfc标签
     */
    public synchronized void readNfcMessage(ST25DVTag tag) {
        if ((radio_type == 1
                || radio_type == 2
                || radio_type == 3
                || radio_type == -1) && (exchange == null || !exchange.isAlive())) {
            count = 0;
            buffre = null;
            currentBuffre = new byte[64];
            if (nfcHintDialog != null && nfcHintDialog.isShowing())
                nfcHintDialog.dismiss();
            // A dictionary call rebuilds the parameter list from scratch, so the lists and the
            // selection are emptied first. The displayed list changes on the UI thread only.
            if (radio_type == 1) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceParams.clear();
                        datasSelected.clear();
                        paramsAdapter.notifyDataSetChanged();
                    }
                });
                // readDeviceParams is cleared on the calling thread, because only the worker and
                // this method use it.
                readDeviceParams.clear();
            }
            exchange = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The loading dialog is shown for dictionary, read and send only, and a
                        // restart runs without it.
                        if (radio_type == 1
                                || radio_type == 2
                                || radio_type == 3) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (jnrsLoadingDialog.isShowing()) {
                                        jnrsLoadingDialog.dismiss();
                                    }
                                    if (radio_type == 1) {
                                        jnrsLoadingDialog.setMessage("召唤字典中...");
                                    } else if (radio_type == 2) {
                                        jnrsLoadingDialog.setMessage("数据读取中...");
                                    } else if (radio_type == 3) {
                                        jnrsLoadingDialog.setMessage("参数下发中...");
                                    }
                                    jnrsLoadingDialog.show();
                                }
                            });
                        }
                        // Any message already waiting in the mailbox is read once and only its
                        // length logged, before the new command is written.
                        count = tag.readMailboxMessageLength();
                        if (count > 1) {
                            Log.i("a", tag.readMailboxMessage(0, count).length + "");
                        }
                        if (radio_type == 1) {
                            try {
                                tag.writeMailboxMessage(CodeParamsUtil.callDictionaryList());
                                reCallDictionaryList(tag);
                            } catch (STException e) {
                                e.printStackTrace();
                                cancel();
                                dialogActionHintShow("读取失败，请重新尝试", false);
                                Log.e("st25bu", e.getMessage());
                                return;
                            }
                            // The button is un-highlighted after the routine returns, whatever its
                            // outcome.
                            mActivity.runOnUiThread(() -> radio_call.setSelected(false));
                        } else if (radio_type == 2) {  //读取参数
                            readDeviceParams.clear();
                            reReadParams(tag);
                            mActivity.runOnUiThread(() -> radio_read.setSelected(false));
                        } else if (radio_type == 3) {
                            reSendParams(tag);
                            mActivity.runOnUiThread(() -> radio_send.setSelected(false));
                        } else if (radio_type == -1) {
                            // The restart command is written and reported as successful at once,
                            // without waiting for a reply.
                            tag.writeMailboxMessage(CodeParamsUtil.reStart());//写入命令
                            cancel();
                            dialogActionHintShow("重启设备，请退出并等待一段时间重新进入", true);
                        }


                    } catch (STException e) {
                        e.printStackTrace();
                        cancel();
                        dialogActionHintShow("读取失败，请重新尝试", false);
                        return;
                    }
                    // On a normal finish the value returns to idle, except -1, which stays so that
                    // mHandler's delayed dismissal still triggers navigation. Exception paths
                    // return before this point.
                    radio_type = radio_type == -1 ? -1 : 0;
                }
            });
            exchange.start();
        }
    }

    /**
     * 参数下发时每包的参数个数
     */
    int limit = 8;

    /**
     * 召唤字典
     */
    private void reCallDictionaryList(ST25DVTag tag) {
        try {
            Thread.sleep(intervalTime);
            boolean isOK = false;
            // Polls up to LIMIT_COUNT_MAX (15) times, 200 ms apart, after the first 500 ms wait.
            // That gives the device roughly 3.5 s to answer. A reply counts only if it is longer
            // than 3 bytes, starts with 0xaa and carries 0x26 in its third byte, the same code
            // readDictionaryFrame acknowledges with.
            for (int i = 0; i < LIMIT_COUNT_MAX; i++) {
                if (isOK) {
                    break;
                }
                int length = tag.readMailboxMessageLength();
                buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, length));//返回的文件数据
                if (length > 3 && buffre[0] == (byte) 0xaa && buffre[2] == (byte) 0x26) {
                    isOK = true;
                    break;
                } else {
                    Thread.sleep(200);
                }
            }
            if (isOK) {
                // readDictionaryFrame reads the mailbox again itself, so it starts from the first
                // dictionary frame found here.
                readDictionaryFrame(tag);
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancel();
                        dialogActionHintShow("设备需要回执计算数据，请执行离开再靠近操作", false);
                    }
                });
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
            return;
        } catch (STException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
            Log.e("st25bu", e.getMessage());
            return;
        }
    }

    /**
     * 再次读取字典返回的数据，主要应用于长数据
     */
    private void readDictionaryFrame(ST25DVTag tag) {
        try {
            buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, tag.readMailboxMessageLength()));//返回的文件数据
            if (CodeParamsUtil.isEndFrame(buffre)) {
                Log.i("buffre", "-->" + buffre.length);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("size", "-->" + deviceParams.size());
                        for (int i = 0; i < deviceParams.size(); i++) {
                            if (!TextUtils.isEmpty(deviceParams.get(i).getValueDescription())) {
                                // Each parameter's valueDescription, when present, is parsed as a
                                // JSON list of code-to-label maps and becomes its option list.
                                // This is the list that showSingleAlertDialog reads.
                                deviceParams.get(i).setOptionList(gson.fromJson(deviceParams.get(i).getValueDescription(), new TypeToken<List<Map<Integer, String>>>() {
                                }.getType()));
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Rows are sorted in ascending id order only on API 24 and later, and
                            // older systems keep the order in which the frames arrived.
                            deviceParams.sort(new Comparator<DeviceParam>() {
                                @Override
                                public int compare(DeviceParam o1, DeviceParam o2) {
                                    return o1.getId() - o2.getId();
                                }
                            });
                        }
                        // isCallSuccess is set only here and never cleared. It unlocks read, send,
                        // export and import for the rest of the fragment's life.
                        isCallSuccess = true;
                        paramsAdapter.notifyDataSetChanged();
                        cancel();
                        dialogActionHintShow("读取成功", true);
                    }
                });
            } else {
                // The frame is parsed on the worker thread, and the resulting list is handed to
                // the UI thread, so deviceParams itself changes only there.
                final List<DeviceParam> frame = CodeParamsUtil.readDeviceParams(buffre);//加入第一次的数据
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceParams.addAll(frame);
                        paramsAdapter.notifyDataSetChanged();
                    }
                });
                tag.writeMailboxMessage(CodeParamsUtil.ackFrame((byte) 0x26));
                Thread.sleep(intervalTime);
                boolean isOK = false;
                for (int i = 0; i < 8; i++) {
                    if (isOK) {
                        break;
                    }
                    int length = tag.readMailboxMessageLength();
                    buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, length));//返回的文件数据
                    if (length > 3 && buffre[0] == (byte) 0xaa) {
                        isOK = true;
                        break;
                    } else {
                        Thread.sleep(500);
                    }
                }
                if (isOK) {
                    readDictionaryFrame(tag);
                } else {

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            dialogActionHintShow("设备需要回执计算数据，请执行离开再靠近操作", false);
                        }
                    });

                }
            }
        } catch (STException | InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
        }

    }

    /**
     * 读取数据/参数
     */
    List<Short> dictIds = new ArrayList<>();
    /**
     * dictIds holds the ids requested by a read. count is the last mailbox length, and size is the
     * number of ids per read request. The isOK field is set by readParamsFrame's end frame,
     * cleared on failures and also written by dialogActionHintShow.
     */
    int count = 0;
    int size = 20;
    boolean isOK = false;


    /**
     * Collects the selected ids as shorts and splits them into subList batches of size ids. For
     * example, 45 ids give [0,20), [20,40) and [40,45). Each batch is written, polled for and read
     * frame by frame. Values are merged into deviceParams only if the final batch ends with isOK
     * set.
     */
    private void reReadParams(ST25DVTag tag) {
        isOK = false;
        dictIds.clear();
        readDeviceParams.clear();
        for (DeviceParam deviceParam : datasSelected) {
            if (deviceParam.isSelect()) {
                dictIds.add(deviceParam.getId().shortValue());
            }
        }
        List<List<Short>> lists = new ArrayList<>();
        int index = 0;
        int count = 0;
        while (index < dictIds.size()) {
            count = (size + index > dictIds.size() ? dictIds.size() : index + size);
            lists.add(dictIds.subList(index, count));
            index = count;
        }

        try {
            // The field isOK, which readParamsFrame sets, ends the batches after one that failed.
            for (int j = 0; j < lists.size() && (j == 0 || isOK); j++) {
                // Cleared at the start of each batch so that only this batch's end frame can allow
                // the next batch to run.
                isOK = false;
                tag.writeMailboxMessage(CodeParamsUtil.callDeviceParam(lists.get(j)));
                Thread.sleep(intervalTime);
                // This local isOK only ends the polling loop. The field isOK, which readParamsFrame
                // sets, decides whether the merge below runs.
                boolean isOK = false;
                for (int i = 0; i < LIMIT_COUNT_MAX; i++) {
                    if (isOK) {
                        break;
                    }
                    count = tag.readMailboxMessageLength();
                    buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, count));//返回的文件数据
                    // A read reply is recognised by 0xaa in the first byte and 0x20 in the third,
                    // the code readParamsFrame acknowledges with.
                    if (count > 3 && buffre[0] == (byte) 0xaa && buffre[2] == (byte) 0x20) {
                        isOK = true;
                        break;
                    } else {
                        Thread.sleep(200);
                    }
                }
                if (isOK) {
                    readParamsFrame(tag);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            // The field is already false for this batch, so the outer loop stops
                            // here either way, and the failure dialog is shown.
                            ParamSettingFragment.this.isOK = false;
                            dialogActionHintShow("设备需要回执计算数据，请执行离开再靠近操作", false);
                        }
                    });
                }
            }
        } catch (STException | InterruptedException e) {
            e.printStackTrace();
            isOK = false;
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
        }
        // The merge runs on the worker thread. For each read entry it copies the value to the
        // first dictionary row with the same id, and the list is then refreshed on the UI thread.
        if (isOK) {
            for (int i = 0; i < readDeviceParams.size(); i++) {
                for (int j = 0; j < deviceParams.size(); j++) {
                    if (readDeviceParams.get(i).getId().intValue() == deviceParams.get(j).getId().intValue()) {
                        deviceParams.get(j).setValue(readDeviceParams.get(i).getValue());
                        break;
                    }
                }
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasData = true;
                    paramsAdapter.notifyDataSetChanged();
                    cancel();
                    dialogActionHintShow("读取成功", true);
                }
            });
        }
    }

    /**
     * hasData marks that a read has completed. isCallSuccess guards every action except calling
     * the dictionary.
     */
    private boolean hasData = false;
    private boolean isCallSuccess = false;


    /**
     * 再次读取数据返回的数据，主要应用于长数据
     */
    private void readParamsFrame(ST25DVTag tag) {
        try {
            buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, tag.readMailboxMessageLength()));//返回的文件数据
            if (CodeParamsUtil.isEndFrame(buffre)) {
                isOK = true;
                Log.i("buffre", "-->" + buffre.length);

            } else {
                readDeviceParams.addAll(CodeParamsUtil.readDeviceParams(buffre));//加入第一次的数据
                tag.writeMailboxMessage(CodeParamsUtil.ackFrame((byte) 0x20));
                Thread.sleep(intervalTime);
                boolean isOK = false;
                for (int i = 0; i < 4; i++) {
                    if (isOK) {
                        break;
                    }
                    int length = tag.readMailboxMessageLength();
                    buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, length));//返回的文件数据
                    if (length > 3 && buffre[0] == (byte) 0xaa) {
                        isOK = true;
                        break;
                    } else {
                        Thread.sleep(500);
                    }
                }
                if (isOK) {
                    readParamsFrame(tag);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            ParamSettingFragment.this.isOK = false;
                            dialogActionHintShow("设备需要回执计算数据，请执行离开再靠近操作", false);
                        }
                    });

                }
            }
        } catch (STException | InterruptedException e) {
            e.printStackTrace();
            isOK = false;
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
        }
    }

    private boolean isCanEdit = false;//是否是可编辑地址

    /**
     * 参数下发
     */
    private void reSendParams(ST25DVTag tag) {
        List<List<DeviceParam>> lists = new ArrayList<>();
        int index = 0, count = 0;
        dataOther.clear();
        dataString.clear();
        sendHasAddressCode = false;
        for (DeviceParam deviceParam : datasSelected) {
            if ("HEXSTRING".equalsIgnoreCase(deviceParam.getDictType()) || "String".equalsIgnoreCase(deviceParam.getDictType())) {
                dataString.add(deviceParam);
            } else {
                dataOther.add(deviceParam);
            }
            if (deviceParam.getId() == 4836) {
                sendHasAddressCode = true;
            }
        }

        //字符串类型参数每包一个
        while (index < dataString.size()) {
            count = (index + 1 > dataString.size() ? dataString.size() : index + 1);
            lists.add(dataString.subList(index, count));
            index = count;
        }

        //其余参数每包 limit 个
        int j = 0;
        while (j < dataOther.size()) {
            count = (limit + j > dataOther.size() ? dataOther.size() : j + limit);
            lists.add(dataOther.subList(j, count));
            j = count;
        }

        //最后一包是否收到回执
        boolean isSent = false;
        try {
            // A packet is written only while the previous one was acknowledged. A reply counts if
            // it starts with 0xaa, whatever its command byte.
            for (int i = 0; i < lists.size() && (i == 0 || isSent); i++) {
                tag.writeMailboxMessage(CodeParamsUtil.sendDeviceParams(lists.get(i)));
                isSent = false;
                // Each packet waits up to 15 polls of 500 ms, about 7.5 s, for a reply starting
                // with 0xaa. A packet that gets no reply ends the send, which then fails.
                for (int s = 0; s < 15; s++) {
                    if (isSent) {
                        break;
                    }
                    Thread.sleep(500);
                    count = tag.readMailboxMessageLength();
                    buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, count));//返回的文件数据
                    if (count > 3 && buffre[0] == (byte) 0xaa) {
                        isSent = true;
                    }
                }
            }
            if (isSent) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        paramsAdapter.notifyDataSetChanged();
                        // After a send that included the address parameter, the address returns to
                        // the non-editing state.
                        if (sendHasAddressCode) {
                            isCanEdit = false;
                        }
                        cancel();
                        dialogActionHintShow("下发成功", true);
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        paramsAdapter.notifyDataSetChanged();
                        cancel();
                        dialogActionHintShow("下发失败，请重新尝试", false);
                    }
                });

            }
        } catch (STException | InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("下发失败，请重新尝试", false);
            return;
        }

    }

    private boolean sendHasAddressCode = false;//是否有设置终端地址
    /**
     * Poll count used by the dictionary and read-batch waits. With 200 ms pauses it allows roughly
     * 3 s of polling after the first wait.
     */
    int LIMIT_COUNT_MAX = 15;//超时判定
    /**
     * dataOther and dataString are reused on every send, cleared first, and cut into subList
     * packets, so they must not change while a send is running.
     */
    public List<DeviceParam> dataOther = new ArrayList<>();
    public List<DeviceParam> dataString = new ArrayList<>();

    /**
     * Posts the dismissal to the UI thread so worker code can call it. The null check covers a
     * call before findViewById has built the dialog.
     */
    private void cancel() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jnrsLoadingDialog != null) {
                    if (jnrsLoadingDialog.isShowing()) {
                        jnrsLoadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 返回数据
     */
    byte[] buffre;


    SoundPool soundPool;
    /**
     * Maps keys 1 to 3 to the sample IDs that SoundPool.load returned in setViewData.
     */
    HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment. For
     * MSG_DISMISS_DIALOG it closes the result dialog. If a restart is pending (-1), it also opens
     * DeviceVerificationActivity and finishes the current activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_DISMISS_DIALOG == msg.what) {
                if (actionHintDialog != null && actionHintDialog.isShowing()) {
                    actionHintDialog.dismiss();
                }
                if (radio_type == -1) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.startActivity(new Intent(mActivity, DeviceVerificationActivity.class));
                            mActivity.finish();
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        if (jnrsLoadingDialog.isShowing()) {
            jnrsLoadingDialog.cancel();
        }
    }
}
