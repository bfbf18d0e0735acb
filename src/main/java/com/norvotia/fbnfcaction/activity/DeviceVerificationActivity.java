/*
 * Checks a typed password against device data read over NFC before it lets the user into
 * MainActivity. Foreground dispatch sends each discovered tag to onNewIntent. Once the agreement
 * has been accepted and the read panel is showing, readNfcMessage starts a worker thread that
 * identifies the tag through performTagDiscovery and, for ST25DV tags, reads the mailbox. If the
 * mailbox already holds a frame with the expected header bytes, that frame is parsed. Otherwise a
 * request is written and reReadMsg polls for the reply. The parsed DeviceInfoBean goes to
 * comparison on the UI thread, and the confirm button then checks the typed text against the
 * bean's password.
 */
package com.norvotia.fbnfcaction.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.base.BaseActivity;
import com.norvotia.fbnfcaction.base.BasePresenter;
import com.norvotia.fbnfcaction.bean.DeviceInfoBean;
import com.norvotia.fbnfcaction.util.CodeParamsUtil;
import com.norvotia.fbnfcaction.util.ScreenUtil;
import com.norvotia.fbnfcaction.util.SpUtils;
import com.norvotia.fbnfcaction.util.SystemUtil;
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

import java.util.HashMap;

/**
 * initData sets text on tvVersionCode, which only initView assigns, so the base class must call
 * initView before initData.
 */
public class DeviceVerificationActivity extends BaseActivity {

    /**
     * Assigned on the worker thread when the discovered tag is an ST25DVTag. reReadMsg reads and
     * writes the mailbox through this field, so it must be set before reReadMsg is called.
     */
    public ST25DVTag mST25DVTag;

    private NfcAdapter mNfcAdapter;

    /**
     * Reset to null at the start of every worker run, so it never holds a tag from an earlier tap.
     */
    private NFCTag mNfcTag;

    private ProgressDialog jnrsLoadingDialog;

    private TagHelper.ProductID mProductID;

    /**
     * Null until comparison stores a parsed result on the UI thread. readNfcMessage clears it
     * before each read, so the confirm button cannot match a password from a previous tag.
     */
    private DeviceInfoBean deviceInfoBean;

    private EditText editPasswordView;

    private Button btnRead, btnSure;

    /**
     * Static copy of the bean's device type, written in comparison, so it can be read after this
     * activity has finished.
     */
    public static int deviceType;

    private Tag mAndroidTag;

    private RelativeLayout layout_nfc_hint;

    private TextView nfcTView;

    private TextView tvVersionCode;

    private TextView userAgreement, userPrivacy;

    private AlertDialog.Builder hintbuilder;

    /**
     * Plays the hint sounds whose sample ids are kept in soundMap. It is released in onDestroy.
     */
    SoundPool soundPool;
    /**
     * Maps keys 1 to 3 to SoundPool sample ids. Only key 1 is played, and only when
     * dialogActionHintShow reports success.
     */
    HashMap<Integer, Integer> soundMap = new HashMap<>();

    /**
     * Gates NFC handling in onNewIntent. It becomes true once the privacy dialog is accepted, or
     * straight away in initView when the agreement was accepted on an earlier launch.
     */
    boolean isCan = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_verification;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        tvVersionCode.setText("当前版本号: " + SystemUtil.getVersionName(getApplicationContext()));
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        // Up to 10 sounds can play at the same time. Further play calls need a stream slot.
        soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(10).build();
        //加载提示音
        soundMap.put(1, soundPool.load(this, R.raw.hintdingdong, 1));
        // Keys 2 and 3 load the same raw resource.
        soundMap.put(2, soundPool.load(this, R.raw.messge, 1));
        soundMap.put(3, soundPool.load(this, R.raw.messge, 1));
    }

    @Override
    protected void initListener() {

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceInfoBean != null) {
                    // Compares the trimmed input with the bean's password using exact,
                    // case-sensitive String.equals.
                    if (deviceInfoBean.getPassword().equals(editPasswordView.getText().toString().trim())) {
                        // finish() removes this screen, so pressing back from MainActivity does
                        // not return to the password check.
                        MainActivity.goActivity(DeviceVerificationActivity.this, deviceInfoBean);
                        finish();
                    } else {
                        toast("密码与设备匹配不一致");
                    }
                } else {
                    // Reached when no read has succeeded since the last tap, because
                    // readNfcMessage nulls deviceInfoBean before each attempt.
                    toast("读取失败");
                }
            }
        });
        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the hint layout is what arms reading, because onNewIntent ignores tags
                // while it is hidden. The password field stays locked until comparison unlocks it.
                layout_nfc_hint.setVisibility(View.VISIBLE);
                editPasswordView.setFocusable(false);
            }
        });

        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), AgreementActivity.class);
                startActivity(intent);

            }
        });
        userPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), PrivacyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // On first launch isCan stays false until the user presses the agree button in
        // showPrivate, so taps made while the dialog is open are ignored.
        if (SpUtils.isFirst()) {
            showPrivate();
        } else {
            isCan = true;
        }
        jnrsLoadingDialog = new ProgressDialog(this);
        jnrsLoadingDialog.setMessage("数据读取中");
        jnrsLoadingDialog.setIndeterminate(true);
        // The loading dialog cannot be cancelled by the user. Only cancel() or readNfcMessage
        // dismiss it.
        jnrsLoadingDialog.setCancelable(false);

        editPasswordView = findViewById(R.id.edit_password);
        nfcTView = findViewById(R.id.tv_nfc_hint);
        btnRead = findViewById(R.id.btn_read);
        btnSure = findViewById(R.id.btn_sure);
        layout_nfc_hint = findViewById(R.id.layout_nfc_hint);
        tvVersionCode = findViewById(R.id.tv_version);
        userAgreement = findViewById(R.id.tv_agreement);
        userPrivacy = findViewById(R.id.tv_privacy);

        // getDefaultAdapter returns null on hardware without NFC. onResume and onPause both check
        // for that case.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the enableForegroundDispatch made in onResume, so the two calls stay paired over
        // the activity's foreground time.
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the activity becomes visible, so the field is locked again until the next
        // successful read in comparison.
        editPasswordView.setFocusable(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Obtain the "current" intent here
        setIntent(intent);

        // Tags that arrive before the agreement is accepted, or while the read panel is hidden,
        // are dropped without any feedback.
        if (isCan && layout_nfc_hint.getVisibility() == View.VISIBLE)
            readNfcMessage(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放内存
        soundPool.release();
        // Cancels the loading dialog if a read is still running, so no dialog window outlives the
        // activity.
        if (jnrsLoadingDialog.isShowing()) {
            jnrsLoadingDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an NFC adapter the only way forward is the dialog button, which closes the
        // activity.
        if (mNfcAdapter == null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("提示!");

            builder.setMessage("设备不支持NFC！").setCancelable(true)
                    .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });

            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();

        } else {
            // When NFC is switched off only the hint text changes. No dispatch is registered, so
            // tags reach this screen only after NFC is enabled and onResume runs again.
            if (!mNfcAdapter.isEnabled()) {
                String msg = "请在系统设置中先启用NFC功能！";
                nfcTView.setText(msg);
            }

            // NFC is on: route discovered tags to this activity while it is in front
            if (mNfcAdapter.isEnabled()) {
                nfcTView.setText(getString(R.string.close_to_the_equipment));
                // FLAG_ACTIVITY_SINGLE_TOP makes the tag intent reach this running instance
                // through onNewIntent instead of starting a new copy.
                Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

                String[][] techList = null;

                // Null filters and tech lists ask the adapter to send every discovered tag to this
                // activity while it is in front.
                mNfcAdapter.enableForegroundDispatch(this, pendingIntent, null, techList);
            }
        }
    }

    //停止加载动画
    private void cancel() {
        // Posting to the UI thread lets the worker thread call this method directly.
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
     * Log tag used by performTagDiscovery.
     */
    static final String TAG = "TagDiscovery";

    /**
     * Runs on the UI thread from onNewIntent. It shows the loading dialog and moves all tag I/O to
     * a new thread. Every outcome ends in cancel(), and either comparison or a failure hint.
     */
    private void readNfcMessage(Intent intent) {
        if (jnrsLoadingDialog.isShowing()) {
            jnrsLoadingDialog.dismiss();
        }
        // Clears the previous frame and result, so a failed read cannot leave old data for the
        // confirm button.
        buffre = null;
        deviceInfoBean = null;
        String action = intent.getAction();
        // Any of the three discovery actions leads to the same handling. Other intents leave the
        // dialog hidden and do nothing.
        if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED) || action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)
                || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {

            jnrsLoadingDialog.show();

            // If the intent carries no tag, this is null. performTagDiscovery then returns null
            // and the else branch shows the failure hint.
            final Tag androidTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            // Tag I/O and the polling sleeps in reReadMsg block, so they run here. Every UI change
            // goes back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    TagInfo tagInfo;
                    mNfcTag = null;

                    try {
                        tagInfo = performTagDiscovery(androidTag);
                        if (tagInfo != null && tagInfo.nfcTag != null) {
                            mNfcTag = tagInfo.nfcTag;

                            mProductID = tagInfo.productID;

                            // Only ST25DVTag instances are read. Other recognised tags skip this
                            // block, and the thread only dismisses the loading dialog at the end.
                            if (mNfcTag instanceof ST25DVTag) {
                                mST25DVTag = (ST25DVTag) mNfcTag;

                                try {
                                    int msgLength = mST25DVTag.readMailboxMessageLength();
                                    // A length above 2 means the mailbox may already hold a reply.
                                    // The frame must start with 0xAA and have 0x28 at index 2 of
                                    // the buffer returned by withoutFirstByte.
                                    if (msgLength > 2) {
                                        buffre = CodeParamsUtil.withoutFirstByte(mST25DVTag.readMailboxMessage(0, msgLength));
                                        if (buffre[0] == (byte) 0xAA && buffre[2] == 0x28) {
//                                                buffer中存在数据帧
                                            comparison(CodeParamsUtil.readDeviceInfo(buffre));
                                        } else {
//                                                主动下发命令要设备返回数据
                                            mST25DVTag.writeMailboxMessage(CodeParamsUtil.callDeviceInfo());
//                                                    循环检测是否有数据返回
                                            reReadMsg();
                                        }
                                        Log.i("st25bu", buffre.toString());
                                    } else {
//                                                主动下发命令要设备返回数据
                                        mST25DVTag.writeMailboxMessage(CodeParamsUtil.callDeviceInfo());
//                                                    循环检测是否有数据返回
                                        reReadMsg();
                                    }
                                } catch (STException e1) {
                                    e1.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cancel();
                                            dialogActionHintShow("读取失败，请重新尝试", false);
                                        }
                                    });
                                    Log.e("st25bu", e1.getMessage());
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancel();
                                    dialogActionHintShow("读取失败，请重新尝试", false);
                                }
                            });
                        }
                    } catch (STException e) {
                        // The product id is reset so it does not keep a value from an earlier tag
                        // after a discovery failure.
                        mProductID = TagHelper.ProductID.PRODUCT_UNKNOWN;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancel();
                                dialogActionHintShow("读取失败，请重新尝试", false);
                            }
                        });
                    }
                    // Runs after every branch, including success, because dismissing an already
                    // closed dialog is skipped inside cancel().
                    cancel();
                }
            }).start();
        }
    }

    /**
     * Runs on the worker thread after a request has been written. It waits 500 ms, then polls the
     * mailbox up to 8 times at 500 ms intervals. The first poll happens at about 1 s and the last
     * at about 4.5 s. A frame with the same header as in readNfcMessage, and a length above 3,
     * ends the polling.
     */
    private void reReadMsg() {
//        读取设备连续读取数据内容
        try {
            Thread.sleep(500);

            int msgLength = 0;
            boolean isReadIn = false;
            try {
                for (int i = 0; i < 8; i++) {
//                    最多读取8次数据，每次间隔500毫秒
                    if (isReadIn) {
                        break;
                    }
                    Thread.sleep(500);
                    msgLength = mST25DVTag.readMailboxMessageLength();
                    buffre = CodeParamsUtil.withoutFirstByte(mST25DVTag.readMailboxMessage(0, msgLength));

                    if (msgLength > 3 && buffre[0] == (byte) 0xAA && buffre[2] == 0x28) {
                        isReadIn = true;
                    }
                }
                if (isReadIn) {
                    // Reads the mailbox again using the last length seen, and parses that second
                    // read rather than the buffer checked in the loop.
                    buffre = CodeParamsUtil.withoutFirstByte(mST25DVTag.readMailboxMessage(0, msgLength));
                    comparison(CodeParamsUtil.readDeviceInfo(buffre));
                    Log.i("st25bu", buffre.toString());
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            // After 8 polls without a valid frame, the user is asked to move the
                            // phone away and tap again.
                            dialogActionHintShow("设备需要回执计算数据，请执行离开再靠近操作", false);
                        }
                    });
                }
            } catch (STException e1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancel();
                        dialogActionHintShow("读取失败，请重新尝试", false);
                    }
                });
                e1.printStackTrace();
                Log.e("st25bu", e1.getMessage());
            }
        } catch (InterruptedException e) {
            // An interrupted sleep is reported the same way as a read failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancel();
                    dialogActionHintShow("读取失败，请重新尝试", false);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread. It unlocks and focuses the password field, hides the tap hint and
     * shows the success dialog. It then stores the bean and copies its type into the static
     * deviceType, after which the confirm button can pass.
     */
    private void comparison(DeviceInfoBean deviceInfoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancel();
                layout_nfc_hint.setVisibility(View.GONE);
                editPasswordView.setFocusable(true);
                editPasswordView.setFocusableInTouchMode(true);
                editPasswordView.requestFocus();
                dialogActionHintShow("读取成功", true);
                DeviceVerificationActivity.this.deviceInfoBean = deviceInfoBean;
                deviceType = DeviceVerificationActivity.this.deviceInfoBean.getDeviceType();
            }
        });
    }

    /**
     * Pairs the SDK tag object with its identified product. nfcTag is null whenever the product is
     * unknown or could not be built.
     */
    public static class TagInfo {
        public NFCTag nfcTag;
        public TagHelper.ProductID productID;
    }

    /**
     * 判断卡技术
     *
     * @param tag 发现的 Android 标签
     * @return 标签信息，tag 为 null 时返回 null
     * @throws STException
     */
    public TagInfo performTagDiscovery(Tag tag) throws STException {
        // Works in two stages. First the tag's transport type picks a TagHelper identify call that
        // yields a ProductID. Then that id picks the SDK class to build. It returns null only for
        // a null tag. Otherwise it returns a TagInfo whose nfcTag may be null.
        TagInfo result = new TagInfo();
        result.nfcTag = null;
        result.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;

        Log.v(TAG, "Starting");

        // Check Tag
        if (tag == null) {
            Log.e(TAG, "androidTag cannot be null!");
            return null;
        }

        // Create ReaderInterface
        AndroidReaderInterface readerInterface = AndroidReaderInterface.newInstance(tag);
        // With no reader interface the result carries PRODUCT_UNKNOWN and a null tag, and the
        // caller shows the failure hint.
        if (readerInterface == null) {
            result.nfcTag = null;
            result.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
            return result;
        }

        // Tag UID
        byte[] uid = tag.getId();

        // Detect product from Tag type
        switch (readerInterface.mTagType) {
            // Specific method for ISO15693
            case NFC_TAG_TYPE_V:
                // For Type V tags the reversed UID is used both for identification and, below, for
                // building the tag object.
                uid = Helper.reverseByteArray(uid);
                result.productID = TagHelper.identifyTypeVProduct(readerInterface, uid);
                break;

            // Tag Type 4A
            case NFC_TAG_TYPE_4A:
                result.productID = TagHelper.identifyType4Product(readerInterface, uid);
                break;

            // Tag Type 2
            case NFC_TAG_TYPE_2:
                result.productID = TagHelper.identifyIso14443aType2Type4aProduct(readerInterface, uid);
                break;

            // Tag Type 4B
            case NFC_TAG_TYPE_4B:
                result.productID = TagHelper.identifyIso14443BProduct(readerInterface, uid);
                break;

            // Otherwise, the tag is not supported
            default:
                result.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
                break;
        }

        // If a constructor throws, nfcTag keeps its null value and the product becomes unknown, so
        // the caller reports a failed read.
        try {
            // Create corresponding ST Tag
            switch (result.productID) {
                // These six ids produce ST25DVTag, the one class whose mailbox readNfcMessage
                // reads.
                case PRODUCT_ST_ST25DV04K_I:
                case PRODUCT_ST_ST25DV04K_J:
                case PRODUCT_ST_ST25DV16K_I:
                case PRODUCT_ST_ST25DV16K_J:
                case PRODUCT_ST_ST25DV64K_I:
                case PRODUCT_ST_ST25DV64K_J:
                    result.nfcTag = new ST25DVTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_ST25DV04KC_I:
                case PRODUCT_ST_ST25DV04KC_J:
                case PRODUCT_ST_ST25DV16KC_I:
                case PRODUCT_ST_ST25DV16KC_J:
                case PRODUCT_ST_ST25DV64KC_I:
                case PRODUCT_ST_ST25DV64KC_J:
                    result.nfcTag = new ST25DVCTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_LRi512:
                    result.nfcTag = new LRi512Tag(readerInterface, uid);
                    break;

                case PRODUCT_ST_LRi1K:
                    result.nfcTag = new LRi1KTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_LRi2K:
                    result.nfcTag = new LRi2KTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_LRiS64K:
                    result.nfcTag = new LRiS64KTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_LRiS2K:
                    result.nfcTag = new LRiS2KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR02_Y:
                    result.nfcTag = new M24SR02KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR04_G:
                case PRODUCT_ST_M24SR04_Y:
                    result.nfcTag = new M24SR04KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR16_Y:
                    result.nfcTag = new M24SR16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR64_Y:
                    result.nfcTag = new M24SR64KTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_ST25TV02K:
                case PRODUCT_ST_ST25TV512:
                    result.nfcTag = new ST25TVTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV02KC:
                case PRODUCT_ST_ST25TV512C:
                    result.nfcTag = new ST25TVCTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV04K_P:
                    result.nfcTag = new ST25TV04KPTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV16K:
                    result.nfcTag = new ST25TV16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV64K:
                    result.nfcTag = new ST25TV64KTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_ST25DV02K_W1:
                    result.nfcTag = new ST25DV02KW1Tag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25DV02K_W2:
                    result.nfcTag = new ST25DV02KW2Tag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24LR64_R:
                case PRODUCT_ST_M24LR64E_R:
                    result.nfcTag = new M24LR64KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24LR16E_R:
                    result.nfcTag = new M24LR16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24LR04E_R:
                    result.nfcTag = new M24LR04KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K:
                    result.nfcTag = new ST25TA02KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB:
                    result.nfcTag = new ST25TA02KBTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_P:
                    result.nfcTag = new ST25TA02KPTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_P:
                    result.nfcTag = new ST25TA02KBPTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_D:
                    result.nfcTag = new ST25TA02KDTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_D:
                    result.nfcTag = new ST25TA02KBDTag(readerInterface, uid);
                    break;

                case PRODUCT_ST_ST25TA512:
                case PRODUCT_ST_ST25TA512_K:
                    result.nfcTag = new ST25TA512Tag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA512B:
                    result.nfcTag = new ST25TA512BTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA16K:
                    result.nfcTag = new ST25TA16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA64K:
                    result.nfcTag = new ST25TA64KTag(readerInterface, uid);
                    break;

                case PRODUCT_GENERIC_TYPE4A:
                case PRODUCT_GENERIC_TYPE4:
                    result.nfcTag = new Type4Tag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE4B:
                    result.nfcTag = new Type4bTag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_ISO14443B:
                    result.nfcTag = new Iso14443bTag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE5:
                    result.nfcTag = new Type5Tag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE5_AND_ISO15693:
                    result.nfcTag = new STType5Tag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE2:
                    result.nfcTag = new Type2Tag(readerInterface, uid);
                    break;

                // An unknown product yields no tag object, which the caller treats as a failed
                // read.
                case PRODUCT_UNKNOWN:
                default:
                    result.nfcTag = null;
                    result.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
                    break;
            }
        } catch (STException e) {
            e.printStackTrace();
            result.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
        }

        if (result.nfcTag != null) {
            // Starts empty, so a failed manufacturer lookup leaves the tag's name unchanged
            // instead of throwing.
            String manufacturerName = "";
            try {
                manufacturerName = result.nfcTag.getManufacturerName();
            } catch (STException e) {
                e.printStackTrace();
            }

            // Only tags whose manufacturer matches this string are renamed to their product id
            // text.
            if (manufacturerName.equals("STMicroelectronics"))
                result.nfcTag.setName(result.productID.toString());
        }
        return result;
    }

    /**
     * Last raw mailbox frame. It is written by the worker thread in readNfcMessage and reReadMsg,
     * and cleared at the start of each read.
     */
    byte[] buffre;

    FrameLayout success_frame, error_frame;
    TextView hint_text;
    private Dialog actionHintDialog;
    /**
     * The only message code mHandler handles. It dismisses the hint dialog.
     */
    private static int MSG_DISMISS_DIALOG = 0;
    /**
     * Created while the activity is being constructed on the main thread, so it uses the main
     * looper and can touch the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_DISMISS_DIALOG == msg.what) {
                if (actionHintDialog != null && actionHintDialog.isShowing()) {
                    actionHintDialog.dismiss();
                }
            }
        }
    };

    //自定义Toast样式
    private void dialogActionHintShow(String hint, boolean state) {
        if (state) {
            // On success the sample stored under key 1 plays at full volume in both channels,
            // once, at normal rate.
            soundPool.play(soundMap.get(1), 1, 1, 0, 0, 1);
        }
        if (actionHintDialog != null) {
            hint_text.setText(hint);
            success_frame.setVisibility(state ? View.VISIBLE : View.GONE);
            error_frame.setVisibility(state ? View.GONE : View.VISIBLE);
            actionHintDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NFC_dialog);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_action_hint, null);
            success_frame = inflate.findViewById(R.id.success_frame);
            error_frame = inflate.findViewById(R.id.error_frame);
            hint_text = inflate.findViewById(R.id.tv_hint);
            hint_text.setText(hint);
            success_frame.setVisibility(state ? View.VISIBLE : View.GONE);
            error_frame.setVisibility(state ? View.GONE : View.VISIBLE);
            actionHintDialog = builder.create();
            actionHintDialog.show();
            // The window is set to wrap its width, and to a height of 200 dp turned into pixels,
            // after show() has created the window.
            actionHintDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(this, 200));
            // Replaces the window content after show(), so the inflated hint layout takes the
            // place of the dialog's own layout.
            actionHintDialog.getWindow().setContentView(inflate);
            actionHintDialog.getWindow().setGravity(Gravity.CENTER);
        }
        if (state) {
            // Only success dialogs close themselves, 2 s after being shown.
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 2000);
        }

    }

    /**
     * Shows the agreement text in a dialog that can't be cancelled. Agreeing saves the choice
     * through SpUtils.putFirst and sets isCan, which enables tag reads. Exiting closes the
     * activity.
     */
    private void showPrivate() {
        hintbuilder = new AlertDialog.Builder(this).setIcon(R.mipmap.icon_app)
                .setTitle("用户协议和隐私政策").setMessage(getString(R.string.agreement_context) + "\n" + getString(R.string.privacy_context))
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SpUtils.putFirst();
                        isCan = true;
                    }
                }).setNegativeButton("退出App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        AlertDialog dialog = hintbuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
