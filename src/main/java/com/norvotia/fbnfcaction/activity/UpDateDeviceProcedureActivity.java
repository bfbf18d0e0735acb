/*
 * Collects a firmware update address, port and file name, then delivers them to a device through
 * the mailbox of an ST25DV NFC tag on the next accepted tap. The send button fills the shared data
 * list and opens a tap prompt, and onNewIntent, fed by the foreground dispatch set up in onResume,
 * hands each accepted tap to readNfcMessage. readNfcMessage shows a loading dialog and moves the
 * tag exchange to a worker thread. That thread identifies the tag with performTagDiscovery, writes
 * the encoded parameters, waits in reReadMsg for a matching reply, then writes the update command
 * and waits in updateOrder for its reply. Results return to the UI thread through cancel and
 * dialogActionHintShow, and a confirmed update opens DeviceVerificationActivity two seconds after
 * the success dialog appears.
 */
package com.norvotia.fbnfcaction.activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.base.BaseActivity;
import com.norvotia.fbnfcaction.base.BasePresenter;
import com.norvotia.fbnfcaction.bean.DeviceParam;
import com.norvotia.fbnfcaction.util.CodeParamsUtil;
import com.norvotia.fbnfcaction.util.ScreenUtil;
import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.iso14443b.Iso14443bTag;
import com.st.st25sdk.type2.Type2Tag;
import com.st.st25sdk.type4a.Type4Tag;
import com.st.st25sdk.type4a.m24srtahighdensity.M24SR02KTag;
import com.st.st25sdk.type4a.m24srtahighdensity.M24SR04KTag;
import com.st.st25sdk.type4a.m24srtahighdensity.M24SR16KTag;
import com.st.st25sdk.type4a.m24srtahighdensity.M24SR64KTag;
import com.st.st25sdk.type4a.m24srtahighdensity.ST25TA16KTag;
import com.st.st25sdk.type4a.m24srtahighdensity.ST25TA64KTag;
import com.st.st25sdk.type4a.st25ta.ST25TA02KBDTag;
import com.st.st25sdk.type4a.st25ta.ST25TA02KBPTag;
import com.st.st25sdk.type4a.st25ta.ST25TA02KBTag;
import com.st.st25sdk.type4a.st25ta.ST25TA02KDTag;
import com.st.st25sdk.type4a.st25ta.ST25TA02KPTag;
import com.st.st25sdk.type4a.st25ta.ST25TA02KTag;
import com.st.st25sdk.type4a.st25ta.ST25TA512BTag;
import com.st.st25sdk.type4a.st25ta.ST25TA512Tag;
import com.st.st25sdk.type4b.Type4bTag;
import com.st.st25sdk.type5.STType5Tag;
import com.st.st25sdk.type5.Type5Tag;
import com.st.st25sdk.type5.lri.LRi1KTag;
import com.st.st25sdk.type5.lri.LRi2KTag;
import com.st.st25sdk.type5.lri.LRi512Tag;
import com.st.st25sdk.type5.lri.LRiS2KTag;
import com.st.st25sdk.type5.m24lr.LRiS64KTag;
import com.st.st25sdk.type5.m24lr.M24LR04KTag;
import com.st.st25sdk.type5.m24lr.M24LR16KTag;
import com.st.st25sdk.type5.m24lr.M24LR64KTag;
import com.st.st25sdk.type5.st25dv.ST25DVCTag;
import com.st.st25sdk.type5.st25dv.ST25DVTag;
import com.st.st25sdk.type5.st25dv.ST25TV04KPTag;
import com.st.st25sdk.type5.st25dv.ST25TV16KTag;
import com.st.st25sdk.type5.st25dv.ST25TV64KTag;
import com.st.st25sdk.type5.st25dvpwm.ST25DV02KW1Tag;
import com.st.st25sdk.type5.st25dvpwm.ST25DV02KW2Tag;
import com.st.st25sdk.type5.st25tv.ST25TVTag;
import com.st.st25sdk.type5.st25tvc.ST25TVCTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supplies BaseActivity with a layout id, a null presenter and the initView, initData and
 * initListener hooks, while the whole NFC exchange is driven from this class.
 */
public class UpDateDeviceProcedureActivity extends BaseActivity {
    private ImageView img_back;
    private EditText ed_url_value;
    private EditText ed_port_value;
    private EditText ed_file_value;
    private Button btn_send;

    /**
     * Result dialog, built on the first result and then reused. Its inner views are kept in
     * success_frame, error_frame and hint_text.
     */
    private Dialog actionHintDialog;
    /**
     * Tap prompt, built once by dialogShow. It is dismissed by its cancel button or when a tap is
     * handled.
     */
    private Dialog nfcHintDialog;
    /**
     * Non-cancelable spinner that shows for the span of one tap's exchange. While it shows,
     * onNewIntent ignores further taps.
     */
    private ProgressDialog jnrsLoadingDialog;
    private NfcAdapter mNfcAdapter;

    /**
     * Views inside actionHintDialog. They are assigned only when that dialog is first built, so
     * they stay null until the first result is shown.
     */
    FrameLayout success_frame;
    FrameLayout error_frame;
    TextView hint_text;
    /**
     * sendUpdateInfo sets this to false, and only updateOrder sets it to true, after the command
     * reply is seen. The handler reads it to decide whether to leave this screen.
     */
    private boolean updateEnd;

    /**
     * Last mailbox reply after withoutFirstByte processing. It is null until a read completes.
     */
    byte[] buffre;
    /**
     * Wait in milliseconds before the first mailbox read in both reReadMsg and updateOrder.
     */
    private int intervalTime=500;

    /**
     * Parameter list encoded by CodeParamsUtil.sendDeviceParams. sendUpdateInfo fills it on the UI
     * thread, and the worker thread reads it during a tap.
     */
    private List<DeviceParam> data =new ArrayList<>();
    /**
     * Tap gate. sendUpdateInfo sets it to true, and it returns to false when a result dialog is
     * shown or the prompt is cancelled.
     */
    private boolean isCan;

    static final String TAG = "TagDiscovery";
    /**
     * mNfcTag and mProductID hold the outcome of the last discovery and are written from the
     * worker thread.
     */
    private NFCTag mNfcTag;
    private TagHelper.ProductID mProductID;
    private Tag mAndroidTag;
    /**
     * Last discovered tag that passed the ST25DVTag check. The polling methods receive it as a
     * parameter rather than reading this field.
     */
    public ST25DVTag mST25DVTag;
    SoundPool soundPool;
    /**
     * Key 1 maps to the id returned by SoundPool.load for the chime, which plays only with a
     * success result.
     */
    HashMap<Integer,Integer> soundMap = new HashMap<>();
    private static int MSG_DISMISS_DIALOG = 0;
    /**
     * A Handler built without a looper argument binds to the looper of the thread that constructs
     * it, the main thread for an activity field, so handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the delayed message scheduled by a success result carries this code, which is
            // 0.
            if (MSG_DISMISS_DIALOG == msg.what) {
                if (actionHintDialog != null && actionHintDialog.isShowing()) {
                    actionHintDialog.dismiss();
                }
                // Only a confirmed update sets updateEnd, so this opens DeviceVerificationActivity
                // and closes this screen. If send is pressed again within the 2 s delay,
                // sendUpdateInfo clears the flag and the screen stays open.
                if (updateEnd){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(UpDateDeviceProcedureActivity.this, DeviceVerificationActivity.class));
                            finish();
                        }
                    });
                }
            }

        }
    };
    /**
     * Pairs the SDK tag object built by performTagDiscovery with the product id that chose its
     * class.
     */
    public static class TagInfo {
        public NFCTag nfcTag;
        public TagHelper.ProductID productID;
    }

    @Override
    protected void initData() {
        // Audio attributes for the SoundPool that plays the success chime.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                // 设置音频流的合适属性
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Up to 10 streams may play at once, and the pool is released in onDestroy.
        soundPool = new SoundPool.Builder()
                // 同时允许多少个流
                .setMaxStreams(10)
                //设置属性
                .setAudioAttributes(audioAttributes)
                .build();
        soundMap.put(1,soundPool.load(this,R.raw.hintdingdong,1));
    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed and checked in order: URL, then port, then file name. The
                // first empty one shows a toast and stops, and only emptiness is checked, not
                // format.
                if (TextUtils.isEmpty(ed_url_value.getText().toString().trim())){
                    toast("固件升级地址不能为空");
                }else if (TextUtils.isEmpty(ed_port_value.getText().toString().trim())){
                    toast("固件升级端口不能为空");
                }else if (TextUtils.isEmpty(ed_file_value.getText().toString().trim())){
                    toast("固件名称不能为空");
                }else {
                    // The trimmed values are passed in the order URL, port, file name, which
                    // sendUpdateInfo stores as three parameters.
                    sendUpdateInfo(ed_url_value.getText().toString().trim(),ed_port_value.getText().toString().trim(),ed_file_value.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void initView() {
        jnrsLoadingDialog = new ProgressDialog(this);
        jnrsLoadingDialog.setMessage("命令下发中");
        jnrsLoadingDialog.setIndeterminate(true);
        // Not cancelable, so the back key cannot hide it while the worker thread talks to the tag.
        // Only cancel() and onDestroy close it.
        jnrsLoadingDialog.setCancelable(false);


        img_back = findViewById(R.id.img_back);
        ed_url_value = findViewById(R.id.ed_url_value);
        ed_port_value = findViewById(R.id.ed_port_value);
        ed_file_value = findViewById(R.id.ed_file_value);
        btn_send = findViewById(R.id.btn_send);
        //初始化设置nfc卡
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_deviceprocedure;
    }

    @Override
    protected void otherViewClick(View view) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch enabled in onResume must be turned off before the activity leaves
        // the foreground, so it is disabled here on every pause.
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an adapter, a dialog offers to leave, and choosing it finishes the activity. The
        // return skips enabling dispatch.
        if (mNfcAdapter == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示!");
            builder
                    .setMessage("设备不支持NFC！")
                    .setCancelable(true)
                    .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            return;
        } else {
            // Tag intents target this same activity with FLAG_ACTIVITY_SINGLE_TOP, so the running
            // instance receives them in onNewIntent instead of a new instance being started.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            IntentFilter[] intentFilter = null;
            // With null filters and tech lists, foreground dispatch passes every tag to this
            // activity as ACTION_TAG_DISCOVERED.
            String[][] techList = null;
            //开启发现，使得当前Activity优于其它面向NFC的Activity获得扫描到的NFC
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilter, techList);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below returns this tap's intent rather than the
        // one that launched the screen.
        setIntent(intent);
        // Taps count only between the send button and the moment a result dialog appears or the
        // prompt is cancelled, and not while the loading dialog shows a tap's exchange running.
        if (isCan && !jnrsLoadingDialog.isShowing()) {
            readNfcMessage(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the loaded chime and the pool's native resources.
        soundPool.release();
        // A dialog still showing when the activity is destroyed would leak its window, so the
        // spinner is closed here.
        if (jnrsLoadingDialog.isShowing()){
            jnrsLoadingDialog.cancel();
        }
    }

    /**
     * Handles one tag tap: closes the prompt, then accepts only the three
     * NFC discovery actions. Other actions are ignored.
     */
    private void readNfcMessage(Intent intent){
        // The tap prompt closes as soon as a tap is handled, whatever the outcome.
        if (nfcHintDialog != null && nfcHintDialog.isShowing()) {
            nfcHintDialog.dismiss();
        }
        // Drops the reply kept from an earlier tap before a new exchange starts.
        buffre = null;
        final String action = intent.getAction();
        if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED) ||
                action.equals(NfcAdapter.ACTION_TECH_DISCOVERED) ||
                action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            // Shown on the UI thread before the worker starts. The worker's final cancel() hides
            // it on every path.
            jnrsLoadingDialog.show();
            // If EXTRA_TAG is missing, performTagDiscovery returns null and the failure dialog is
            // shown.
            final Tag androidTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // Tag I/O blocks, so it runs on a new thread. Every view change from here goes through
            // runOnUiThread, cancel or dialogActionHintShow.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mNfcTag = null;
                    try {
                        TagInfo tagInfo = performTagDiscovery(androidTag);
                        // A missing TagInfo or one without a tag object, for example an unknown
                        // product, ends the tap with the failure dialog.
                        if (tagInfo == null || tagInfo.nfcTag == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancel();
                                    dialogActionHintShow("下发命令失败，请重新尝试",false);
                                }
                            });
                        } else {
                            mNfcTag = tagInfo.nfcTag;
                            mProductID = tagInfo.productID;
                            // Only a tag object that is an ST25DVTag enters the exchange. Any
                            // other tag reaches the final cancel(), which hides the spinner
                            // without a result dialog, so isCan stays true and another tap is
                            // accepted.
                            if (mNfcTag instanceof ST25DVTag) {
                                mST25DVTag = (ST25DVTag) mNfcTag;
                                try {
                                    // If a message of more than one byte is already waiting, it is
                                    // read and only its size is logged before the new write.
                                    int length = mST25DVTag.readMailboxMessageLength();
                                    if(length>1){
                                        Log.i("a",""+mST25DVTag.readMailboxMessage(0,length).length);
                                    }
                                    // Writes the encoded parameter list. reReadMsg then waits for
                                    // the acknowledgement and chains into updateOrder, so the
                                    // whole sequence runs on this worker thread.
                                    mST25DVTag.writeMailboxMessage(CodeParamsUtil.sendDeviceParams(data));
                                    reReadMsg(mST25DVTag);
                                } catch (STException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cancel();
                                            dialogActionHintShow("下发命令失败，请重新尝试",false);
                                        }
                                    });
                                    Log.e("st25bu", e.getMessage());
                                }
                            }
                        }
                    } catch (STException e) {
                        // A discovery failure hides the loading dialog and shows the failure.
                        mProductID = TagHelper.ProductID.PRODUCT_UNKNOWN;
                        cancel();
                        dialogActionHintShow("下发命令失败，请重新尝试",false);
                    }
                    // Runs on every path of the thread. A second dismiss is harmless because
                    // cancel checks isShowing.
                    cancel();
                }
            }).start();
        }

    }

    /**
     * Waits for the device's answer to the parameter write and, once it is accepted, sends the
     * update command. It runs on the worker thread and reports a failure through the posted
     * dialogs.
     */
    private void reReadMsg( ST25DVTag mST25DVTag) {
        try {
            buffre=null;
            try {
                // Gives the device time to answer before the first read.
                Thread.sleep(intervalTime);
                boolean writeOk=false;
                // Polls at most 15 times. Worst case, 500 ms + 15 × 200 ms = 3500 ms of sleep,
                // because a sleep follows the 15th miss too.
                for(int i = 0; !writeOk&&i < 15; ++i) {
                    int length = mST25DVTag.readMailboxMessageLength();
                    byte[] buffer = mST25DVTag.readMailboxMessage(0, length);
                    buffre = CodeParamsUtil.withoutFirstByte(buffer);
                    // The reply is accepted only when the mailbox length exceeds 3 and the
                    // processed buffer has 0xAA in its first byte and 0x21 in its third byte. The
                    // length comes from the raw mailbox, while the bytes are read from the
                    // withoutFirstByte result.
                    if (length > 3&&buffre[0]==(byte)0xAA&&buffre[2]==(byte)0x21){
                        writeOk=true;
                    }else {
                        Thread.sleep(200L);
                    }
                }
                // With no accepted reply, the update command is not written and the failure dialog
                // is shown.
                if (writeOk){
                    // Writes the command from CodeParamsUtil.updateOrder(); updateOrder then polls
                    // for its own reply.
                    mST25DVTag.writeMailboxMessage(CodeParamsUtil.updateOrder());
                    updateOrder(mST25DVTag);
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            dialogActionHintShow("下发命令失败，请重新尝试",false);
                        }
                    });
                }
            } catch (STException e) {
                e.printStackTrace();
                cancel();
                dialogActionHintShow("下发命令失败，请重新尝试",false);
                Log.e("st25bu", e.getMessage());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("下发命令失败，请重新尝试",false);
        }
    }
    /**
     * Posts a dismiss of the spinner, so it can be called from any thread. The null and isShowing
     * checks make repeated calls harmless.
     */
    private void cancel(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jnrsLoadingDialog != null && jnrsLoadingDialog.isShowing()) {
                    jnrsLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the tap prompt on first use and then only shows it again, so its listener and layout
     * are set up once.
     */
    private void dialogShow(){
        if (nfcHintDialog != null){
            nfcHintDialog.show();
            return;
        }else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this,R.style.NFC_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_hint,null);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);

            nfcHintDialog = builder.create();

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nfcHintDialog.dismiss();
                    // Cancelling the prompt closes the tap gate, so later taps are ignored until
                    // send is pressed again.
                    isCan = false;
                }
            });
            // The prompt cannot be dismissed by back or outside touches; only its button or a
            // handled tap closes it.
            nfcHintDialog.setCancelable(false);
            nfcHintDialog.show();
            // Size, content and gravity are applied after show(), so the inflated view replaces
            // the content the alert installs when first shown, at a height of 200 dp converted by
            // ScreenUtil.dip2px.
            nfcHintDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ScreenUtil.dip2px(this,200));
            nfcHintDialog.getWindow().setContentView(view);
            nfcHintDialog.getWindow().setGravity(Gravity.CENTER);

        }

    }

    /**
     * Shows a success or failure result. It posts to the UI thread, so worker code may call it
     * directly.
     */
    private void dialogActionHintShow(String hint,boolean successAction){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (successAction) {
                    soundPool.play(soundMap.get(1), 1, 1, 0, 0, 1);
                }
                // Every result closes the tap gate, so a new send is needed before another tap
                // counts.
                isCan = false;
                // Reuses the existing dialog by updating its stored text and toggling which frame
                // is visible.
                if (actionHintDialog != null){
                    hint_text.setText(hint);
                    success_frame.setVisibility(successAction?View.VISIBLE:View.GONE);
                    error_frame.setVisibility(successAction?View.GONE:View.VISIBLE);
                    actionHintDialog.show();
                }else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UpDateDeviceProcedureActivity.this,R.style.NFC_dialog);
                    View view = LayoutInflater.from(UpDateDeviceProcedureActivity.this).inflate(R.layout.dialog_action_hint,null);
                    success_frame = view.findViewById(R.id.success_frame);
                    error_frame = view.findViewById(R.id.error_frame);
                    hint_text = view.findViewById(R.id.tv_hint);

                    hint_text.setText(hint);
                    success_frame.setVisibility(successAction?View.VISIBLE:View.GONE);
                    error_frame.setVisibility(successAction?View.GONE:View.VISIBLE);

                    actionHintDialog = builder.create();
                    actionHintDialog.show();
                    actionHintDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ScreenUtil.dip2px(UpDateDeviceProcedureActivity.this,200));
                    actionHintDialog.getWindow().setContentView(view);
                    actionHintDialog.getWindow().setGravity(Gravity.CENTER);

                }
                // Only a success dialog is auto-dismissed, after 2000 ms, through the handler,
                // which also decides whether to leave the screen. Failure dialogs have no timer.
                if (successAction) {
                    mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG,2000);
                }

            }
        });
    }
    /**
     * Stores the three update values as device parameters, opens the tap gate and prompts the user
     * to tap the tag.
     */
    private void sendUpdateInfo(String ip,String port,String fileValue) {
        // Clearing first keeps repeated sends from piling duplicate entries into the list the next
        // tap writes.
        data.clear();
        data.add(new DeviceParam(5607,"STRING","模块升级URL地址",ip, 64, 0,0,""));
        data.add(new DeviceParam(5608,"INT16U","模块升级目标端口",port, 0, 0,0,""));
        data.add(new DeviceParam(5609,"STRING","模块升级文件名",fileValue, 64, 0,0,""));
        // updateEnd is reset so the handler does not navigate away on a stale success.
        isCan = true;
        updateEnd = false;
        dialogShow();
    }

    /**
     * Same polling as reReadMsg, but it accepts a reply only when the mailbox length exceeds 3 and
     * the processed bytes start AA, any byte, then 2A. Success ends the whole flow.
     */
    private void updateOrder(ST25DVTag mST25DVTag) {
        try {
            buffre=null;
            try {
                // Gives the device time to answer the update command before the first read.
                Thread.sleep(intervalTime);
                boolean writeOk=false;
                for(int i = 0; !writeOk&&i < 15; ++i) {
                    int length = mST25DVTag.readMailboxMessageLength();
                    byte[] buffer = mST25DVTag.readMailboxMessage(0, length);
                    buffre = CodeParamsUtil.withoutFirstByte(buffer);
                    if (length > 3&&buffre[0]==(byte)0xAA&&buffre[2]==(byte)0x2A){
                        writeOk=true;
                    }else {
                        Thread.sleep(200L);
                    }
                }
                if (writeOk){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            // Set before the success dialog so the handler message sent 2 s later
                            // sees it and opens the next screen.
                            updateEnd = true;
                            dialogActionHintShow("下发命令成功，请退出并等待一段时间重新进入",true);
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            dialogActionHintShow("下发命令失败，请重新尝试",false);
                        }
                    });
                }
            } catch (STException e) {
                e.printStackTrace();
                cancel();
                dialogActionHintShow("下发命令失败，请重新尝试",false);
                Log.e("st25bu", e.getMessage());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("下发命令失败，请重新尝试",false);
        }
    }

    /**
     * Identifies the product behind an Android Tag and builds the matching SDK tag object. It
     * returns null only for a null tag, and otherwise returns a TagInfo whose nfcTag is null when
     * the reader interface can't be made, the product is unknown or construction fails.
     * STException from the identify calls reaches the caller.
     */
    public TagInfo performTagDiscovery(Tag androidTag) throws STException {
        TagInfo tagInfo = new TagInfo();
        tagInfo.nfcTag = null;
        tagInfo.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;

        Log.v(TAG, "Starting");

        if (androidTag == null) {
            Log.e(TAG, "androidTag cannot be null!");
            return null;
        }

        // No reader interface yields an empty TagInfo rather than null, so the caller still
        // reports a failure.
        AndroidReaderInterface androidInterface = AndroidReaderInterface.newInstance(androidTag);
        if (androidInterface == null) {
            tagInfo.nfcTag = null;
            tagInfo.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
            return tagInfo;
        }

        byte[] uid = androidTag.getId();
        // The tag technology decides which identify call reads the product id.
        switch (androidInterface.mTagType) {
            case NFC_TAG_TYPE_V:
                // Type V UIDs are reported in reverse byte order
                uid = Helper.reverseByteArray(uid);
                tagInfo.productID = TagHelper.identifyTypeVProduct(androidInterface, uid);
                break;

            case NFC_TAG_TYPE_4A:
                tagInfo.productID = TagHelper.identifyType4Product(androidInterface, uid);
                break;

            case NFC_TAG_TYPE_2:
                tagInfo.productID = TagHelper.identifyIso14443aType2Type4aProduct(androidInterface, uid);
                break;

            case NFC_TAG_TYPE_4B:
                tagInfo.productID = TagHelper.identifyIso14443BProduct(androidInterface, uid);
                break;

            case NFC_TAG_TYPE_UNKNOWN:
            default:
                tagInfo.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
        }

        try {
            // Each known product id picks its SDK class, and related variants share one class. Ids
            // not listed fall to the default case and leave no tag object.
            switch (tagInfo.productID) {
                // ST25DV
                case PRODUCT_ST_ST25DV64K_I:
                case PRODUCT_ST_ST25DV64K_J:
                case PRODUCT_ST_ST25DV16K_I:
                case PRODUCT_ST_ST25DV16K_J:
                case PRODUCT_ST_ST25DV04K_I:
                case PRODUCT_ST_ST25DV04K_J:
                    tagInfo.nfcTag = new ST25DVTag(androidInterface, uid);
                    break;

                // ST25DVC
                case PRODUCT_ST_ST25DV04KC_I:
                case PRODUCT_ST_ST25DV04KC_J:
                case PRODUCT_ST_ST25DV16KC_I:
                case PRODUCT_ST_ST25DV16KC_J:
                case PRODUCT_ST_ST25DV64KC_I:
                case PRODUCT_ST_ST25DV64KC_J:
                    tagInfo.nfcTag = new ST25DVCTag(androidInterface, uid);
                    break;

                // LRi
                case PRODUCT_ST_LRi512:
                    tagInfo.nfcTag = new LRi512Tag(androidInterface, uid);
                    break;
                case PRODUCT_ST_LRi1K:
                    tagInfo.nfcTag = new LRi1KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_LRi2K:
                    tagInfo.nfcTag = new LRi2KTag(androidInterface, uid);
                    break;

                // LRiS
                case PRODUCT_ST_LRiS2K:
                    tagInfo.nfcTag = new LRiS2KTag(androidInterface, uid);
                    break;

                // LRIS64K
                case PRODUCT_ST_LRiS64K:
                    tagInfo.nfcTag = new LRiS64KTag(androidInterface, uid);
                    break;

                // M24SR
                case PRODUCT_ST_M24SR02_Y:
                    tagInfo.nfcTag = new M24SR02KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_M24SR04_Y:
                case PRODUCT_ST_M24SR04_G:
                    tagInfo.nfcTag = new M24SR04KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_M24SR16_Y:
                    tagInfo.nfcTag = new M24SR16KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_M24SR64_Y:
                    tagInfo.nfcTag = new M24SR64KTag(androidInterface, uid);
                    break;

                // ST25TV
                case PRODUCT_ST_ST25TV512:
                case PRODUCT_ST_ST25TV02K:
                    tagInfo.nfcTag = new ST25TVTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV04K_P:
                    tagInfo.nfcTag = new ST25TV04KPTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV02KC:
                case PRODUCT_ST_ST25TV512C:
                    tagInfo.nfcTag = new ST25TVCTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV16K:
                    tagInfo.nfcTag = new ST25TV16KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV64K:
                    tagInfo.nfcTag = new ST25TV64KTag(androidInterface, uid);
                    break;

                // ST25DV02K
                case PRODUCT_ST_ST25DV02K_W1:
                    tagInfo.nfcTag = new ST25DV02KW1Tag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25DV02K_W2:
                    tagInfo.nfcTag = new ST25DV02KW2Tag(androidInterface, uid);
                    break;

                // M24LR
                case PRODUCT_ST_M24LR16E_R:
                    tagInfo.nfcTag = new M24LR16KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_M24LR64E_R:
                case PRODUCT_ST_M24LR64_R:
                    tagInfo.nfcTag = new M24LR64KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_M24LR04E_R:
                    tagInfo.nfcTag = new M24LR04KTag(androidInterface, uid);
                    break;

                // ST25TA
                case PRODUCT_ST_ST25TA02K:
                    tagInfo.nfcTag = new ST25TA02KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB:
                    tagInfo.nfcTag = new ST25TA02KBTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_P:
                    tagInfo.nfcTag = new ST25TA02KPTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_P:
                    tagInfo.nfcTag = new ST25TA02KBPTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_D:
                    tagInfo.nfcTag = new ST25TA02KDTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_D:
                    tagInfo.nfcTag = new ST25TA02KBDTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA16K:
                    tagInfo.nfcTag = new ST25TA16KTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA512_K:
                case PRODUCT_ST_ST25TA512:
                    tagInfo.nfcTag = new ST25TA512Tag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA512B:
                    tagInfo.nfcTag = new ST25TA512BTag(androidInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA64K:
                    tagInfo.nfcTag = new ST25TA64KTag(androidInterface, uid);
                    break;

                // Generic NFC tag
                case PRODUCT_GENERIC_TYPE4:
                case PRODUCT_GENERIC_TYPE4A:
                    tagInfo.nfcTag = new Type4Tag(androidInterface, uid);
                    break;

                case PRODUCT_GENERIC_TYPE4B:
                    tagInfo.nfcTag = new Type4bTag(androidInterface, uid);
                    break;

                case PRODUCT_GENERIC_ISO14443B:
                    tagInfo.nfcTag = new Iso14443bTag(androidInterface, uid);
                    break;

                case PRODUCT_GENERIC_TYPE5_AND_ISO15693:
                    tagInfo.nfcTag = new STType5Tag(androidInterface, uid);
                    break;

                case PRODUCT_GENERIC_TYPE5:
                    tagInfo.nfcTag = new Type5Tag(androidInterface, uid);
                    break;

                case PRODUCT_GENERIC_TYPE2:
                    tagInfo.nfcTag = new Type2Tag(androidInterface, uid);
                    break;

                case PRODUCT_UNKNOWN:
                default:
                    tagInfo.nfcTag = null;
                    tagInfo.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
            }
        } catch (STException e) {
            e.printStackTrace();
            tagInfo.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
        }

        // The product id is used as the tag's name only when the manufacturer reads back as
        // STMicroelectronics. If that read fails, the name stays empty and no rename happens.
        if(tagInfo.nfcTag != null) {
            String manufacturerName ="";
            try {
                manufacturerName = tagInfo.nfcTag.getManufacturerName();
            } catch (STException e) {
                e.printStackTrace();
            }
             if (manufacturerName.equals("STMicroelectronics")) {
                tagInfo.nfcTag.setName(tagInfo.productID.toString());
            }
        }

        return tagInfo;
    }
}
