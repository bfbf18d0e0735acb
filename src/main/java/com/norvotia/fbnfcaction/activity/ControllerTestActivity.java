/*
 * Sends an open or close command to an NFC controller tag and reports whether the controller
 * confirmed it. A button press records the wanted state in type, sets isCan and shows a prompt.
 * Foreground dispatch then delivers a tapped tag to onNewIntent, which starts readNfcMessage on a
 * worker thread. There performTagDiscovery identifies the chip through the ST25 SDK, and for an
 * ST25DVTag the command is written to the mailbox and testController polls for a reply. Results
 * reach the UI only through runOnUiThread: cancel closes the loading dialog, and
 * dialogActionHintShow shows the outcome, clears isCan and, on success, schedules a close through
 * mHandler.
 */
package com.norvotia.fbnfcaction.activity;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.base.BaseActivity;
import com.norvotia.fbnfcaction.base.BasePresenter;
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

import java.util.HashMap;

/**
 * Activity that fills in BaseActivity's hooks: initView, initData and initListener set up the
 * views, the sound and the click handlers, and loadPresenter supplies none. Fields below are
 * shared between the UI thread and the tag worker thread without locking. type is written on the
 * UI thread and read by the worker, and buffre goes the other way.
 */
public class ControllerTestActivity extends BaseActivity {

    /**
     * Null on a device without NFC. onResume then shows a leave dialog, and onPause skips
     * disabling dispatch.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Log tag for the messages performTagDiscovery writes.
     */
    static final String TAG = "TagDiscovery";

    /**
     * Product id of the last discovered tag. It is set when discovery succeeds and reset to
     * PRODUCT_UNKNOWN when discovery throws.
     */
    private TagHelper.ProductID mProductID;
    /**
     * Last SDK tag built from a tap. It is cleared at the start of each worker run, so a failed
     * tap leaves no stale tag.
     */
    private NFCTag mNfcTag;

    /**
     * Milliseconds testController waits after the command is written, before its first mailbox
     * read.
     */
    private int intervalTime = 500;

    private ImageView img_back;
    private Button btn_open;
    private Button btn_close;
    /**
     * Armed by the open or close button and cleared by the prompt's cancel button or when a result
     * is shown. onNewIntent handles a tap only while it is true, so each tap needs a fresh button
     * press.
     */
    private boolean isCan;
    /**
     * Non-cancelable spinner shown for a tap's whole exchange. Its showing state doubles as the
     * busy check in onNewIntent.
     */
    private ProgressDialog jnrsLoadingDialog;
    /**
     * Tap prompt, built lazily by dialogShow and closed when a tag arrives or its cancel button is
     * pressed.
     */
    private Dialog nfcHintDialog;
    /**
     * Result dialog, built once and reused by dialogActionHintShow. mHandler closes it after a
     * success.
     */
    private Dialog actionHintDialog;

    /**
     * Pool for the success chime; soundMap maps key 1 to the sound id returned by load.
     */
    SoundPool soundPool;
    HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

    /**
     * Cast of mNfcTag, used for the mailbox exchange when the tapped chip is an ST25DVTag.
     */
    public ST25DVTag mST25DVTag;
    /**
     * Wanted controller state: 0 after the close button, 1 after the open button. It is passed to
     * CodeParamsUtil.testController to build the mailbox command.
     */
    byte type = 0;
    /**
     * Last mailbox reply after CodeParamsUtil.withoutFirstByte. It is written on the worker thread
     * and read on the UI thread when the success text is built.
     */
    byte[] buffre;
    private Tag mAndroidTag;

    /**
     * What code of the delayed message that closes a success dialog. It is removed before each new
     * result, so only the latest success timer runs.
     */
    private static int MSG_DISMISS_DIALOG = 0;

    /**
     * Views of actionHintDialog. They are looked up when the dialog is first built and only
     * updated afterwards.
     */
    TextView hint_text;
    FrameLayout success_frame;
    FrameLayout error_frame;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_controltest;
    }

    @Override
    protected void initData() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // The pool allows up to 10 simultaneous streams with game usage and music content
        // attributes.
        soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(10).build();
        // Priority 1 is passed to load, and the returned sound id is stored under key 1 for
        // dialogActionHintShow.
        soundMap.put(1, soundPool.load(this, R.raw.hintdingdong, 1));
    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both command buttons share otherViewClick, which tells them apart by view id.
        btn_open.setOnClickListener(this::otherViewClick);
        btn_close.setOnClickListener(this::otherViewClick);
    }

    @Override
    protected void initView() {
        // Built once here. setCancelable(false) keeps the back key from closing it, so only cancel
        // or onDestroy close it.
        jnrsLoadingDialog = new ProgressDialog(this);
        jnrsLoadingDialog.setMessage("命令下发中");
        jnrsLoadingDialog.setIndeterminate(true);
        jnrsLoadingDialog.setCancelable(false);
        img_back = findViewById(R.id.img_back);
        btn_open = findViewById(R.id.btn_open);
        btn_close = findViewById(R.id.btn_close);
        // Returns null on a device without NFC hardware, which onResume checks.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View v) {
        // An id matching neither button leaves type unchanged but still arms a tap and shows the
        // prompt.
        switch (v.getId()) {
            case R.id.btn_close:
                type = 0;
                break;
            case R.id.btn_open:
                type = 1;
                break;
        }
        // Arming happens before the prompt appears, so a tap made while the prompt is shown is
        // handled.
        isCan = true;
        dialogShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch has to be turned off before the activity leaves the foreground.
        // Without an adapter there is nothing to turn off.
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an adapter the screen cannot work, so a dialog offers only leaving, and dispatch
        // setup is skipped.
        if (mNfcAdapter == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示!");
            builder.setMessage("设备不支持NFC！")
                    .setCancelable(true)
                    .setPositiveButton("离开",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }

        // SINGLE_TOP brings the tag intent back to this running instance through onNewIntent
        // instead of starting a new copy.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // Null filters and a null tech list act as a wildcard, so every tag is delivered to this
        // activity while it is in the foreground.
        String[][] techList = null;
        mNfcAdapter.enableForegroundDispatch(this, pendingIntent, null, techList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this tag intent, which the next step reads.
        setIntent(intent);
        // The loading dialog shows while a tap's exchange runs; a tap meanwhile is ignored.
        if (isCan && !jnrsLoadingDialog.isShowing()) {
            readNfcMessage(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pool's native resources; no chime can play after this.
        soundPool.release();
        // Closes a spinner still showing when the activity ends during an exchange.
        if (jnrsLoadingDialog.isShowing()) {
            jnrsLoadingDialog.cancel();
        }
    }

    private void readNfcMessage(Intent intent) {
        // A tag arrived, so the tap prompt is closed before the exchange starts.
        if (null != nfcHintDialog && nfcHintDialog.isShowing()) {
            nfcHintDialog.dismiss();
        }
        // Clears the previous reply so this tap's result text cannot use an old one.
        buffre = null;
        String action = intent.getAction();
        // Accepts any of the three NFC discovery actions. Any other intent gets no spinner and no
        // worker thread.
        if (action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                || action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)
                || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            // Shown on the UI thread before the worker starts, so onNewIntent sees the busy state
            // at once.
            jnrsLoadingDialog.show();

            // Read on the UI thread and captured as final for the worker. Tag I/O blocks, so it
            // runs off the UI thread.
            final Tag androidTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mNfcTag = null;
                    try {
                        // A null result means the intent held no tag. A TagInfo with a null nfcTag
                        // means no reader or no product class matched. Both end in the else
                        // branch's failure dialog.
                        TagInfo tagInfo = performTagDiscovery(androidTag);
                        if (null != tagInfo && null != tagInfo.nfcTag) {
                            mNfcTag = tagInfo.nfcTag;
                            mProductID = tagInfo.productID;
                            // Only an ST25DVTag gets the command. Any other recognized tag ends
                            // with the spinner closed by the final cancel, no result dialog, and
                            // isCan still set.
                            if (mNfcTag instanceof ST25DVTag) {
                                mST25DVTag = (ST25DVTag) mNfcTag;
                                try {
                                    // A message already in the mailbox is read and only its length
                                    // logged before the command is written. A length of 0 or 1
                                    // skips the read.
                                    int lg = mST25DVTag.readMailboxMessageLength();
                                    if (lg > 1) {
                                        Log.i("a", "" + mST25DVTag.readMailboxMessage(0, lg).length);
                                    }
                                    // Writes the command bytes for the chosen state.
                                    // testController then waits for the controller's reply in the
                                    // same mailbox.
                                    mST25DVTag.writeMailboxMessage(CodeParamsUtil.testController(type));
                                    testController(mST25DVTag);
                                } catch (STException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cancel();
                                            dialogActionHintShow("下发命令失败，请重新尝试", false);
                                        }
                                    });
                                    Log.e("st25bu", e.getMessage());
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cancel();
                                    dialogActionHintShow("下发命令失败，请重新尝试", false);
                                }
                            });
                        }
                    } catch (STException e1) {
                        // A discovery failure resets the product id and shows the failure.
                        mProductID = TagHelper.ProductID.PRODUCT_UNKNOWN;
                        cancel();
                        dialogActionHintShow("下发命令失败，请重新尝试", false);
                    }
                    // Runs on every path, so the spinner closes even when no result dialog is
                    // shown. A second cancel finds the dialog already gone and does nothing.
                    cancel();
                }
            }).start();
        }
    }

    /**
     * 停止转圈
     */
    private void cancel() {
        // Posted to the UI thread so the worker can call it. The isShowing check makes repeated
        // calls harmless.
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
     * 判断是否下发成功
     */
    private void testController(ST25DVTag tag) {
        // Both exception types end in the same failure dialog. dialogActionHintShow posts itself
        // to the UI thread, so the worker may call it directly.
        try {
            buffre = null;
            try {
                // Gives the controller time to answer before the first mailbox read.
                Thread.sleep(intervalTime);
                boolean isCa = false;
                int k = 0;
                // Polls at most 15 times and sleeps 200 ms after each read that lacks the expected
                // reply. With no reply the worst wait is 500 + 15 × 200 = 3500 ms plus read time.
                while (k < 15) {
                    if (isCa) {
                        break;
                    }
                    // Reads the whole current mailbox message by first asking for its length.
                    int lg = tag.readMailboxMessageLength();
                    buffre = tag.readMailboxMessage(0, lg);
                    // The first byte is dropped, so index 0 of buffre is the second byte of the
                    // raw reply.
                    buffre = CodeParamsUtil.withoutFirstByte(buffre);
                    // A reply counts when the raw length exceeds 3 and the trimmed bytes hold 0xAA
                    // at index 0 and 0x2D at index 2. For example, a trimmed reply AA xx 2D 01
                    // stops the loop on the next pass.
                    if (lg > 3 && buffre[0] == (byte) 0xAA && buffre[2] == (byte) 0x2D) {
                        isCa = true;
                    } else {
                        Thread.sleep(200);
                    }
                    k++;
                }
                // On a match, buffre keeps that reply for the UI runnable below.
                if (isCa) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            // Byte 3 of the trimmed reply picks the state text: 0x01 gives the
                            // open wording and any other value the closed wording. For AA xx 2D 01
                            // the open wording is shown.
                            dialogActionHintShow("下发命令成功,当前控制器为：" + (buffre[3] == 0x01 ? "开" : "关"), true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancel();
                            dialogActionHintShow("下发命令失败，请重新尝试", false);
                        }
                    });
                }
            } catch (STException e) {
                e.printStackTrace();
                cancel();
                dialogActionHintShow("下发命令失败，请重新尝试", false);
                Log.e("st25bu", e.getMessage());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("下发命令失败，请重新尝试", false);
        }
    }


    /**
     * NFC检测提示框
     */
    private void dialogShow() {
        // The prompt is built on first use and only shown again afterwards, so its view and
        // listener are created once.
        if (nfcHintDialog != null) {
            nfcHintDialog.show();
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.NFC_dialog);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_hint, null);
            Button btn_cancel = inflate.findViewById(R.id.btn_cancel);
            nfcHintDialog = builder.create();
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling disarms taps, so a tag tapped after this is ignored until a
                    // button is pressed again.
                    isCan = false;
                    nfcHintDialog.dismiss();
                }
            });
            // Not cancelable, so only its cancel button or an arriving tag in readNfcMessage
            // closes it.
            nfcHintDialog.setCancelable(false);
            nfcHintDialog.show();
            // Window size, content and gravity are set after show(). The width wraps the content,
            // and the height is 200 converted by ScreenUtil.dip2px.
            nfcHintDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(this, 200));
            nfcHintDialog.getWindow().setContentView(inflate);
            nfcHintDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * 操作结果提示
     *
     * @param hint      提示文字
     * @param isSuccess 是否成功
     */
    private void dialogActionHintShow(String hint, boolean isSuccess) {
        // Everything runs on the UI thread because the worker thread is among the callers.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    // Plays the chime at full left and right volume, priority 0, no loop, normal
                    // rate.
                    soundPool.play(soundMap.get(1), 1, 1, 0, 0, 1);
                }
                // Any result disarms taps, so the next exchange needs another button press.
                isCan = false;
                if (actionHintDialog != null) {
                    // Reuses the views found when the dialog was first built. Only the text and
                    // the visible frame change.
                    hint_text.setText(hint);
                    success_frame.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
                    error_frame.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                    actionHintDialog.show();
                } else {
                    // On the first result, inflates the layout, keeps its views in fields for
                    // reuse, and sets up the window the same way dialogShow does.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ControllerTestActivity.this, R.style.NFC_dialog);
                    View inflate = LayoutInflater.from(ControllerTestActivity.this).inflate(R.layout.dialog_action_hint, null);
                    success_frame = inflate.findViewById(R.id.success_frame);
                    error_frame = inflate.findViewById(R.id.error_frame);
                    hint_text = inflate.findViewById(R.id.tv_hint);
                    hint_text.setText(hint);
                    success_frame.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
                    error_frame.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                    actionHintDialog = builder.create();
                    actionHintDialog.show();
                    actionHintDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(ControllerTestActivity.this, 200));
                    actionHintDialog.getWindow().setContentView(inflate);
                    actionHintDialog.getWindow().setGravity(Gravity.CENTER);
                }
                // A pending close of an earlier success must not close this result.
                mHandler.removeMessages(MSG_DISMISS_DIALOG);
                // Only a success closes itself, after 2000 ms. A failure dialog has no timer.
                if (isSuccess) {
                    mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 2000);
                }
            }
        });
    }

    /**
     * Identifies a tapped tag and wraps it in the matching ST25 SDK class. It returns null for a
     * null tag. It returns a TagInfo with a null nfcTag and PRODUCT_UNKNOWN when no reader can be
     * made or the product has no class below. Otherwise it returns the built tag with its product
     * id. STException from the identify calls goes to the caller, while one from a tag constructor
     * is caught below.
     */
    public TagInfo performTagDiscovery(Tag androidTag) throws STException {
        TagInfo tagInfo = new TagInfo();
        tagInfo.nfcTag = null;
        tagInfo.productID =  TagHelper.ProductID.PRODUCT_UNKNOWN;

        Log.v(TAG, "Starting");

        if (androidTag == null) {
            Log.e(TAG, "androidTag cannot be null!");
            return null;
        }

        // Create an AndroidReaderInterface from the discovered android tag
        AndroidReaderInterface reader = AndroidReaderInterface.newInstance(androidTag);
        // No reader means the Android tag offers no technology the SDK handles.
        if (reader == null) {
            tagInfo.nfcTag = null;
            tagInfo.productID =  TagHelper.ProductID.PRODUCT_UNKNOWN;
            return tagInfo;
        }
        byte[] uid = androidTag.getId();

        // Android SDK returns ID in big endian for NfcV tag uid like
        // described in ISO15693-3 (2.4) Numbering and Organization of bits, and bytes
        switch (reader.mTagType)
        {
            case NFC_TAG_TYPE_V:
                uid = Helper.reverseByteArray(uid);
                // The reversed uid is also the one passed to the tag constructor below.
                tagInfo.productID =  TagHelper.identifyTypeVProduct(reader, uid);
                break;
            case NFC_TAG_TYPE_4A:
                tagInfo.productID = TagHelper.identifyType4Product(reader, uid);
                break;
            case NFC_TAG_TYPE_2:
                tagInfo.productID = TagHelper.identifyIso14443aType2Type4aProduct(reader, uid);
                break;
            case NFC_TAG_TYPE_4B:
                tagInfo.productID = TagHelper.identifyIso14443BProduct(reader, uid);
                break;
            // An unknown reader type skips identification and ends with no tag.
            default:
                tagInfo.productID = TagHelper.ProductID.PRODUCT_UNKNOWN;
        }

        try {
            switch (tagInfo.productID)
            {
                case PRODUCT_ST_ST25DV64K_I:
                case PRODUCT_ST_ST25DV64K_J:
                case PRODUCT_ST_ST25DV16K_I:
                case PRODUCT_ST_ST25DV16K_J:
                case PRODUCT_ST_ST25DV04K_I:
                case PRODUCT_ST_ST25DV04K_J:
                    /* ST25 Dynamic Tag detection */
                    tagInfo.nfcTag = new ST25DVTag(reader, uid);
                    break;

                case PRODUCT_ST_ST25DV04KC_I:
                case PRODUCT_ST_ST25DV04KC_J:
                case PRODUCT_ST_ST25DV16KC_I:
                case PRODUCT_ST_ST25DV16KC_J:
                case PRODUCT_ST_ST25DV64KC_I:
                case PRODUCT_ST_ST25DV64KC_J:
                    /* ST25 Dynamic Tag C detection */
                    tagInfo.nfcTag = new ST25DVCTag(reader, uid);
                    break;

                case PRODUCT_ST_LRi512:
                    /* LRi512 */
                    tagInfo.nfcTag = new LRi512Tag(reader, uid);
                    break;
                case PRODUCT_ST_LRi1K:
                    /* LRi1K */
                    tagInfo.nfcTag = new LRi1KTag(reader, uid);
                    break;
                case PRODUCT_ST_LRi2K:
                    /* LRi2K */
                    tagInfo.nfcTag = new LRi2KTag(reader, uid);
                    break;
                case PRODUCT_ST_LRiS2K:
                    /* LRiS2K */
                    tagInfo.nfcTag = new LRiS2KTag(reader, uid);
                    break;
                case PRODUCT_ST_LRiS64K:
                    /* LRiS64K */
                    tagInfo.nfcTag = new LRiS64KTag(reader, uid);
                    break;
                case PRODUCT_ST_M24SR02_Y:
                    /* M24SR detection */
                    tagInfo.nfcTag = new M24SR02KTag(reader, uid);
                    break;
                case PRODUCT_ST_M24SR04_Y:
                case PRODUCT_ST_M24SR04_G:
                    /* M24SR04Y */
                    tagInfo.nfcTag = new M24SR04KTag(reader, uid);
                    break;
                case PRODUCT_ST_M24SR16_Y:
                    /* M24SR16Y */
                    tagInfo.nfcTag = new M24SR16KTag(reader, uid);
                    break;
                case PRODUCT_ST_M24SR64_Y:
                    /* M24SR64Y */
                    tagInfo.nfcTag = new M24SR64KTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TV512:
                case PRODUCT_ST_ST25TV02K:
                    /* ST25TV detection */
                    tagInfo.nfcTag = new ST25TVTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TV04K_P:
                    /* ST25TV detection */
                    tagInfo.nfcTag = new ST25TV04KPTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TV02KC:
                case PRODUCT_ST_ST25TV512C:
                    /* ST25TVC detection */
                    tagInfo.nfcTag = new ST25TVCTag(reader, uid);
                    break;

                case PRODUCT_ST_ST25TV16K:
                    tagInfo.nfcTag = new ST25TV16KTag(reader,uid);
                    break;

                case PRODUCT_ST_ST25TV64K:
                    tagInfo.nfcTag = new ST25TV64KTag(reader,uid);
                    break;

                case PRODUCT_ST_ST25DV02K_W1:
                    /* ST25DVW1 detection */
                    tagInfo.nfcTag = new ST25DV02KW1Tag(reader, uid);
                    break;
                case PRODUCT_ST_ST25DV02K_W2:
                    /* ST25DVW2 detection */
                    tagInfo.nfcTag = new ST25DV02KW2Tag(reader, uid);
                    break;
                case PRODUCT_ST_M24LR16E_R:
                    /* M24LR16E detection */
                    tagInfo.nfcTag = new M24LR16KTag(reader, uid);
                    break;
                case PRODUCT_ST_M24LR64E_R:
                case PRODUCT_ST_M24LR64_R:
                    /* M24LR64E detection */
                    tagInfo.nfcTag = new M24LR64KTag(reader, uid);
                    break;
                case PRODUCT_ST_M24LR04E_R:
                    /* M24LR04E detection */
                    tagInfo.nfcTag = new M24LR04KTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA02K:
                    /* ST25TA02K detection */
                    tagInfo.nfcTag = new ST25TA02KTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB:
                    /* ST25TA02KB detection */
                    tagInfo.nfcTag = new ST25TA02KBTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_P:
                    /* ST25TA02K_P detection */
                    tagInfo.nfcTag = new ST25TA02KPTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_P:
                    /* ST25TA02KB_P detection */
                    tagInfo.nfcTag = new ST25TA02KBPTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_D:
                    /* ST25TA02K_D detection */
                    tagInfo.nfcTag = new ST25TA02KDTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_D:
                    /* ST25TA02KB_D detection */
                    tagInfo.nfcTag = new ST25TA02KBDTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA16K:
                    /* ST25TA16K detection */
                    tagInfo.nfcTag = new ST25TA16KTag(reader, uid);
                    break;
                case PRODUCT_ST_ST25TA512_K:
                case PRODUCT_ST_ST25TA512:
                    /* ST25TA512 detection */
                    tagInfo.nfcTag = new ST25TA512Tag(reader, uid);
                    break;

                case PRODUCT_ST_ST25TA512B:
                    /* ST25TA512B detection */
                    tagInfo.nfcTag = new ST25TA512BTag(reader, uid);
                    break;

                case PRODUCT_ST_ST25TA64K:
                    /* ST25TA64K detection */
                    tagInfo.nfcTag = new ST25TA64KTag(reader, uid);
                    break;

                // Generic ids get the base class for their tag type.
                case PRODUCT_GENERIC_TYPE4:
                case PRODUCT_GENERIC_TYPE4A:
                    tagInfo.nfcTag = new Type4Tag(reader, uid);
                    break;
                case PRODUCT_GENERIC_TYPE4B:
                    tagInfo.nfcTag = new Type4bTag(reader, uid);
                    break;
                case PRODUCT_GENERIC_ISO14443B:
                    tagInfo.nfcTag = new Iso14443bTag(reader, uid);
                    break;
                case PRODUCT_GENERIC_TYPE5_AND_ISO15693:
                    tagInfo.nfcTag = new STType5Tag(reader, uid);
                    break;
                case PRODUCT_GENERIC_TYPE5:
                    tagInfo.nfcTag = new Type5Tag(reader, uid);
                    break;
                case PRODUCT_GENERIC_TYPE2:
                    tagInfo.nfcTag = new Type2Tag(reader, uid);
                    break;
                // Any product not listed, PRODUCT_UNKNOWN included, yields no tag.
                default:
                    tagInfo.nfcTag = null;
                    tagInfo.productID =  TagHelper.ProductID.PRODUCT_UNKNOWN;

                    break;
            }
        }
        catch (STException e)
        {
            // A constructor failure leaves nfcTag null, since the assignment never happened, and
            // marks the product unknown. The caller then shows the failure dialog.
            e.printStackTrace();
            tagInfo.productID =  TagHelper.ProductID.PRODUCT_UNKNOWN;
        }
        /* ST proprietary tag: ensure that the name is set to the product name detected by tag helper */
        String manufacturefName = "";
        // If getManufacturerName throws, the name stays empty and the tag keeps its default name.
        if (tagInfo.nfcTag != null) {
            try {
                manufacturefName = tagInfo.nfcTag.getManufacturerName();
            } catch (STException e) {
                e.printStackTrace();
            }
            // For the manufacturer string reported by ST's own SDK, the tag name is replaced by
            // the product id text.
            if (manufacturefName.equals("STMicroelectronics")) {
                tagInfo.nfcTag.setName(tagInfo.productID.toString());
            }
        }

        /* return the TagInfo */
        return tagInfo;
    }

    /**
     * Agregates an NfcTag instance and a ProductID to return when performing the tag discovery
     */
    public static class TagInfo {
        /**
         * Null when no SDK class was built, in which case productID is PRODUCT_UNKNOWN.
         */
        public NFCTag nfcTag;
        public TagHelper.ProductID productID;
    }


    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity, the
     * UI thread. Its only job is closing the result dialog when the delayed message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored. The isShowing check covers a dialog closed by hand
            // before the 2000 ms ran out.
            if (MSG_DISMISS_DIALOG == msg.what) {
                if (actionHintDialog != null && actionHintDialog.isShowing()) {
                    actionHintDialog.dismiss();
                }
            }
        }
    };
}
