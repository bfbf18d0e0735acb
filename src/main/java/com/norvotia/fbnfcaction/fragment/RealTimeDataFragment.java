/*
 * Reads live values from a device over the ST25DV NFC mailbox. The user picks a call button, and
 * the tag then handed to readNfcMessage is sent the matching request and polled for a reply. For
 * the data command, the reply is read frame by frame until an end frame arrives. The device bean
 * from the arguments decides which buttons are visible and which CodeParamsUtil parser and row
 * builder handle the frames. Parsed values build up in realTimeValueBeans on the exchange thread,
 * while the adapter's list realTimeDataBeans is only changed on the UI thread. Every outcome ends
 * in dialogActionHintShow.
 */
package com.norvotia.fbnfcaction.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.adapter.DeviceRealTimeDataAdapter;
import com.norvotia.fbnfcaction.base.BaseFragment;
import com.norvotia.fbnfcaction.base.BasePresenter;
import com.norvotia.fbnfcaction.bean.DeviceInfoBean;
import com.norvotia.fbnfcaction.bean.RealTimeDataBean;
import com.norvotia.fbnfcaction.bean.RealTimeValue;
import com.norvotia.fbnfcaction.util.CodeParamsUtil;
import com.norvotia.fbnfcaction.util.DateUtil;
import com.norvotia.fbnfcaction.util.ScreenUtil;
import com.st.st25sdk.STException;
import com.st.st25sdk.type5.st25dv.ST25DVTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealTimeDataFragment extends BaseFragment {

    /**
     * The selected state of these buttons is the only record of which request the next tag read
     * sends. readNfcMessage reads it and clears it on the UI thread when it is done.
     */
    private Button btnCallRealtimeData, btnCallRealtimeDataCollect, btnCallRealtimeDataControl;
    private TextView tvUpdateTime, tvDeviceName, tvVersion;
    private LinearLayout layout01TypeCall;
    private RecyclerView recyclerView;

    /**
     * Both dialogs are built on first use, then kept and shown again on later calls.
     */
    private Dialog nfcHintDialog, actionHintDialog;
    private DeviceRealTimeDataAdapter deviceRealTimeDataAdapter;

    /**
     * The adapter holds this same list instance, so it is changed in place and then notified,
     * never replaced.
     */
    private List<RealTimeDataBean> realTimeDataBeans = new ArrayList<>();
    /**
     * Collects the parsed values from every frame of one exchange before they are turned into
     * display rows.
     */
    private List<RealTimeValue> realTimeValueBeans = new ArrayList<>();

    /**
     * These views belong to actionHintDialog's layout and are assigned only when that dialog is
     * first built, so they are null until then.
     */
    FrameLayout success_frame, error_frame;    //   提示框
    /**
     * Holds the latest mailbox reply after CodeParamsUtil.withoutFirstByte, and is overwritten on
     * every poll.
     */
    byte[] buffre;
    TextView hint_text;
    private DeviceInfoBean mDeviceInfoBean;
    private String version;
    /**
     * The thread running the current exchange. A tag touched again while it runs is ignored.
     */
    private Thread exchange;
    private ProgressDialog jnrsLoadingDialog;      //  等待框
    /**
     * Used by mHandler both to schedule and to remove the delayed close of the hint dialog.
     */
    private static int MSG_DISMISS_DIALOG = 0;    //  dialog提示框关闭 handler 信息

    /**
     * Wait in milliseconds after each mailbox write, before the first poll for a reply.
     */
    private int intervalTime = 500;
    SoundPool soundPool;
    /**
     * Maps keys 1 to 3 to the sample ids returned by SoundPool.load. Only key 1 is played in this
     * class.
     */
    HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();


    @Override
    public View setLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_realtime_data, viewGroup, false);
    }

    @Override
    public void findViewById(View view) {

        // Not cancelable, so it stays up until cancel() or onDestroy closes it.
        jnrsLoadingDialog = new ProgressDialog(mActivity);
        jnrsLoadingDialog.setMessage("数据读取中");
        jnrsLoadingDialog.setIndeterminate(true);
        jnrsLoadingDialog.setCancelable(false);

        btnCallRealtimeData = view.findViewById(R.id.btn_call_realtime);
        layout01TypeCall = view.findViewById(R.id.layout_01_type_call);
        btnCallRealtimeDataCollect = view.findViewById(R.id.btn_call_realtime_collect);  //  LORA 采集器
        btnCallRealtimeDataControl = view.findViewById(R.id.btn_call_realtime_control);   //  LORA 控制器
        tvUpdateTime = view.findViewById(R.id.tv_update_time);
        tvDeviceName = view.findViewById(R.id.tv_device_name);
        tvVersion = view.findViewById(R.id.tv_version);

        recyclerView = view.findViewById(R.id.recyclerView_realtime_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets realTimeDataBeans by reference, which is why later code only mutates
        // that list.
        deviceRealTimeDataAdapter = new DeviceRealTimeDataAdapter(mActivity, realTimeDataBeans);
        recyclerView.setAdapter(deviceRealTimeDataAdapter);


    }

    @Override
    public void setViewData(View view) {
        // The arguments survive the fragment being recreated by the system.
        mDeviceInfoBean = (DeviceInfoBean) getArguments().getSerializable("deviceInfoBean");
        // The version may be null or empty. The text line below shows an empty string in both
        // cases.
        version = mDeviceInfoBean.getDeviceVersion();

        // The device type chooses the visible call buttons. Types 0 and 2 show the single button,
        // type 1 shows the two gateway buttons, and types 3 and 4 make none visible here.
        if (mDeviceInfoBean.getDeviceType() == 0) {  //0-防水型数据采集器
            tvDeviceName.setText("防水型数据采集器");
            btnCallRealtimeData.setVisibility(View.VISIBLE);
        } else if (mDeviceInfoBean.getDeviceType() == 1) {  //1-LORA网关
            tvDeviceName.setText("Lora网关");
            layout01TypeCall.setVisibility(View.VISIBLE);
            btnCallRealtimeDataCollect.setVisibility(View.VISIBLE);
            btnCallRealtimeDataControl.setVisibility(View.VISIBLE);
        } else if (mDeviceInfoBean.getDeviceType() == 2) {  //2-LORA测点
            tvDeviceName.setText("Lora测点");
            btnCallRealtimeData.setVisibility(View.VISIBLE);
        } else if (mDeviceInfoBean.getDeviceType() == 3) {  //3-LORA控制器
            tvDeviceName.setText("Lora控制器");
        } else if (mDeviceInfoBean.getDeviceType() == 4) {  //4-LORA采集器
            tvDeviceName.setText("Lora采集器");
        }
        tvVersion.setText(TextUtils.isEmpty(version) ? "" : version);

        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        // Up to 10 sounds can play at once. load returns a sample id at once, while the actual
        // loading happens asynchronously.
        soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(10).build();
        soundMap.put(1, soundPool.load(mActivity, R.raw.hintdingdong, 1));                 // 1.读卡成功提示 声音
        soundMap.put(2, soundPool.load(mActivity, R.raw.messge, 1));
        soundMap.put(3, soundPool.load(mActivity, R.raw.messge, 1));

    }

    @Override
    public void setClickEvent(View view) {
        // Selecting a button only arms the next tag read. The request itself goes out when
        // readNfcMessage runs.
        btnCallRealtimeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallRealtimeData.setSelected(true);
                dialogShow();
            }
        });

        // The two gateway buttons exclude each other: each click clears the other, so only one
        // command is chosen.
        btnCallRealtimeDataCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallRealtimeDataCollect.setSelected(true);
                btnCallRealtimeDataControl.setSelected(false);
                dialogShow();
            }
        });

        btnCallRealtimeDataControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallRealtimeDataControl.setSelected(true);
                btnCallRealtimeDataCollect.setSelected(false);
                dialogShow();
            }
        });
    }

    /**
     * 隐藏进度条
     */
    private void cancel() {
        // Posts to the UI thread, so it can be called from the exchange thread. When called on the
        // UI thread it runs at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jnrsLoadingDialog != null && jnrsLoadingDialog.isShowing()) {
                    jnrsLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // soundPool is created in setViewData, so this relies on setViewData having run.
        soundPool.release();
        if (jnrsLoadingDialog.isShowing()) {
            jnrsLoadingDialog.cancel();
        }
    }

    private void dialogShow() {

        // On a repeat call the existing dialog is simply shown again, with its cancel handler
        // kept.
        if (nfcHintDialog != null) {

            nfcHintDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.NFC_dialog);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_nfc_hint, null);
            Button btn_cancel = view.findViewById(R.id.btn_cancel);

            nfcHintDialog = builder.create();
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing all selections means a tag read after cancelling sends nothing.
                    btnCallRealtimeData.setSelected(false);
                    btnCallRealtimeDataCollect.setSelected(false);
                    btnCallRealtimeDataControl.setSelected(false);
                    nfcHintDialog.dismiss();
                }
            });
            // Back presses and outside touches do not close it. Only the cancel button or a tag
            // read in readNfcMessage does.
            nfcHintDialog.setCancelable(false);
            nfcHintDialog.show();
            // The window is sized and given its content after show(): its height is 200 dp
            // converted to pixels and its width wraps the content.
            nfcHintDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(mActivity, 200));
            nfcHintDialog.getWindow().setContentView(view);
            nfcHintDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Runs the whole exchange on the calling thread and blocks it through every sleep. All UI
     * changes, the displayed list's included, are posted with runOnUiThread. Both lists are
     * cleared first so values from an earlier read are not mixed in. Nothing is sent unless a call
     * button is selected.
     */
    public void readNfcMessage(ST25DVTag tag) {
        // The check and the store share the fragment's monitor, so two callers cannot both pass. A
        // stored thread that has finished fails isAlive, and the next caller takes over.
        synchronized (this) {
            if (exchange != null && exchange.isAlive()) {
                return;
            }
            exchange = Thread.currentThread();
        }
        buffre = null;
        // A tag has arrived, so the prompt asking for one is closed.
        if (nfcHintDialog != null && nfcHintDialog.isShowing()) {
            nfcHintDialog.dismiss();
        }
        // This list is cleared on the calling thread. The adapter's list is cleared on the UI
        // thread because the adapter reads it there.
        realTimeValueBeans.clear();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                realTimeDataBeans.clear();
                deviceRealTimeDataAdapter.notifyDataSetChanged();
            }
        });


        // With no button selected, the call ends after clearing the lists and leaves the tag
        // untouched.
        if (btnCallRealtimeData.isSelected() || btnCallRealtimeDataCollect.isSelected() || btnCallRealtimeDataControl.isSelected()) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jnrsLoadingDialog.isShowing()) {
                        jnrsLoadingDialog.dismiss();
                    }
                    jnrsLoadingDialog.show();
                }
            });
            try {
                //  邮箱消息情况
                if (tag.readMailboxMessageLength() > 1) {
                    Log.i("a", tag.readMailboxMessage(0, tag.readMailboxMessageLength()).length + "");
                }
                //  发送 所下发的数据
                if (btnCallRealtimeDataCollect.isSelected()) {
                    tag.writeMailboxMessage(CodeParamsUtil.callRealTimeDataLORA2B());
                    //  获取 邮箱消息
                    reReadMsg(tag, (byte) 0x2B);
                } else if (btnCallRealtimeDataControl.isSelected()) {
                    tag.writeMailboxMessage(CodeParamsUtil.callRealTimeDataLORA2C());
                    //  获取 邮箱消息
                    reReadMsg(tag, (byte) 0x2C);
                } else if (btnCallRealtimeData.isSelected()) {
                    tag.writeMailboxMessage(CodeParamsUtil.callRealTimeData());
                    //  获取 邮箱消息
                    reReadMsg(tag, (byte) 0x27);
                }
            } catch (STException es) {
                cancel();
                dialogActionHintShow("读取失败，请重新尝试", false);
                es.printStackTrace();
                Log.e("st25bu", es.getMessage());
            }
            // Runs after success and failure alike, so another tag read sends nothing until a
            // button is pressed again.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnCallRealtimeData.setSelected(false);
                    btnCallRealtimeDataCollect.setSelected(false);
                    btnCallRealtimeDataControl.setSelected(false);
                }
            });
        }

    }

    /**
     * Polls for the reply to command type. It waits intervalTime, then reads up to 15 times and
     * sleeps 200 ms after each miss. A reply counts when the raw length is over 3, byte 0 of
     * buffre is 0xAA and byte 2 equals type. Worst case: 500 + 15 × 200 = 3500 ms before the
     * failure hint.
     */
    private void reReadMsg(ST25DVTag tag, byte type) {

        try {
            Thread.sleep(intervalTime);
            boolean isok = false;
            for (int i = 0; i < 15 && !isok; i++) {
                int len = tag.readMailboxMessageLength();
                buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, len));
                // The length test uses the raw length len, but the byte checks index into the
                // converted buffre.
                if (len > 3) {
                    //  判断第一位和第三位
                    if (buffre[0] == (byte) 0xAA && buffre[2] == type) {
                        isok = true;
                    } else {
                        Thread.sleep(200);
                    }

                } else {
                    Thread.sleep(200);
                }
            }
            // If no matching reply arrived within the 15 tries, the user is asked to move the
            // device away and bring it near again.
            if (isok) {
                // 0x2B and 0x2C are the gateway commands. Their reply is only a confirmation, so
                // no data frames are read. Only 0x27 goes on to read data.
                if (type == 0x2B || type == 0x2C) {
                    //  网关命令下发
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Redraws the list that readNfcMessage cleared, since gateway commands
                            // add no rows.
                            deviceRealTimeDataAdapter.notifyDataSetChanged();
                            cancel();
                            dialogActionHintShow("召唤实时数据命令下发成功", true);
                        }
                    });
                } else if (type == 0x27) {
                    // Only reached after a matching reply is already in the mailbox.
                    // readRealTimeFrame reads that message again as its first frame.
                    readRealTimeFrame(tag, type);   //  实时数据
                }
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancel();
                        dialogActionHintShow("设备需要回执计算数据，请执行离开再靠近操作", false);
                    }
                });
            }
        } catch (STException es) {
            es.printStackTrace();
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
            Log.e("st25bu", es.getMessage());
        } catch (InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
        }
    }


    /**
     * Reads a reply that spans several mailbox frames, using recursion. Each frame for which
     * isEndFrame is false is parsed into realTimeValueBeans, acknowledged with ackFrame(type), and
     * the next frame is awaited. When isEndFrame is true, the accumulated values are turned into
     * display rows.
     * Every further frame adds one call level.
     */
    public void readRealTimeFrame(ST25DVTag tag, byte type) {

        try {
            // Reads the whole current mailbox message, whose length is fetched from the tag first.
            buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, tag.readMailboxMessageLength()));
            if (CodeParamsUtil.isEndFrame(buffre)) {
                Log.i("buffre", "-->" + buffre.length);
                // Only 0x27 builds rows. For any other type an end frame finishes silently, and
                // the progress dialog stays up.
                if (type == 0x27) {
                    // Rows are built on the exchange thread into a new list, then added to the
                    // adapter's list in one step on the UI thread. An unknown device type gives no
                    // rows but still reports success.
                    final List<RealTimeDataBean> rows = new ArrayList<>();
                    if (mDeviceInfoBean.getDeviceType() == 0) {  //0-防水型数据采集器
                        rows.addAll(CodeParamsUtil.adjustmentReadRealTimeData(realTimeValueBeans));
                    } else if (mDeviceInfoBean.getDeviceType() == 1) {  //1-LORA网关
                        rows.addAll(CodeParamsUtil.adjustmentReadRealTimeDataLORA2B2C(realTimeValueBeans));
                    } else if (mDeviceInfoBean.getDeviceType() == 2) {  //2-LORA测点
                        rows.addAll(CodeParamsUtil.adjustmentReadRealTimeDataLORAGaugingPoint(realTimeValueBeans));
                    } else if (mDeviceInfoBean.getDeviceType() == 3) {  //3-LORA控制器
                        rows.addAll(CodeParamsUtil.adjustmentReadRealTimeDataLORAController(realTimeValueBeans));
                    } else if (mDeviceInfoBean.getDeviceType() == 4) {  //4-LORA采集器
                        rows.addAll(CodeParamsUtil.adjustmentReadRealTimeDataLORACollector(realTimeValueBeans));
                    }

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            realTimeDataBeans.addAll(rows);
                            deviceRealTimeDataAdapter.notifyDataSetChanged();
                            cancel();
                            dialogActionHintShow("读取成功", true);
                        }
                    });
                }
            } else {
                // Type 0 has its own parser, while types 1 to 4 all share readRealTimeDataLORA. An
                // unknown type adds nothing but is still acknowledged.
                if (mDeviceInfoBean.getDeviceType() == 0) {  //0-防水型数据采集器
                    realTimeValueBeans.addAll(CodeParamsUtil.readRealTimeData(buffre));
                } else if (mDeviceInfoBean.getDeviceType() == 1) {  //1-LORA网关
                    realTimeValueBeans.addAll(CodeParamsUtil.readRealTimeDataLORA(buffre));
                } else if (mDeviceInfoBean.getDeviceType() == 2) {  //2-LORA测点
                    realTimeValueBeans.addAll(CodeParamsUtil.readRealTimeDataLORA(buffre));
                } else if (mDeviceInfoBean.getDeviceType() == 3) {  //3-LORA控制器
                    realTimeValueBeans.addAll(CodeParamsUtil.readRealTimeDataLORA(buffre));
                } else if (mDeviceInfoBean.getDeviceType() == 4) {  //4-LORA采集器
                    realTimeValueBeans.addAll(CodeParamsUtil.readRealTimeDataLORA(buffre));
                }

                // Acknowledges the frame just parsed so the device sends the next one.
                tag.writeMailboxMessage(CodeParamsUtil.ackFrame(type));

                // Waits up to 500 + 8 × 500 = 4500 ms. Unlike reReadMsg, only byte 0 is checked
                // against 0xAA, not the command byte.
                Thread.sleep(intervalTime);
                boolean isok = false;
                for (int i = 0; i < 8 && !isok; i++) {
                    int len = tag.readMailboxMessageLength();
                    buffre = CodeParamsUtil.withoutFirstByte(tag.readMailboxMessage(0, len));
                    if (len > 3) {
                        //  判断第一位
                        if (buffre[0] == (byte) 0xAA) {
                            isok = true;
                        } else {
                            Thread.sleep(500);
                        }
                    } else {
                        Thread.sleep(500);
                    }
                }
                if (isok) {
                    // The recursive call reads the mailbox again from the start, so the message
                    // just polled becomes the next frame.
                    readRealTimeFrame(tag, type);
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


        } catch (STException es) {
            es.printStackTrace();
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
        } catch (InterruptedException e) {
            e.printStackTrace();
            cancel();
            dialogActionHintShow("读取失败，请重新尝试", false);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 关闭dialog提示框
            if (MSG_DISMISS_DIALOG == msg.what) {
                if (actionHintDialog != null && actionHintDialog.isShowing()) {
                    actionHintDialog.dismiss();
                }
            }
        }
    };

    /**
     * type true means success: it plays the sound, stamps the update time and schedules an
     * automatic close. With false the hint is shown with its error frame.
     */
    private void dialogActionHintShow(final String hint, final boolean type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (type) {
                    // Plays sample 1 at full volume on both channels, with no loop and normal
                    // rate.
                    soundPool.play(soundMap.get(1), 1, 1, 0, 0, 1);
                }

                // On reuse, only the text and the frame visibility change; the views come from the
                // first build.
                if (actionHintDialog != null) {
                    hint_text.setText(hint);
                    // Exactly one of the two frames is visible: success when type is true, error
                    // otherwise.
                    success_frame.setVisibility(type ? View.VISIBLE : View.GONE);
                    error_frame.setVisibility(!type ? View.VISIBLE : View.GONE);

                    actionHintDialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.NFC_dialog);
                    View views = LayoutInflater.from(mActivity).inflate(R.layout.dialog_action_hint, null);
                    success_frame = views.findViewById(R.id.success_frame);
                    error_frame = views.findViewById(R.id.error_frame);
                    hint_text = views.findViewById(R.id.tv_hint);
                    hint_text.setText(hint);
                    success_frame.setVisibility(type ? View.VISIBLE : View.GONE);
                    error_frame.setVisibility(!type ? View.VISIBLE : View.GONE);

                    // Unlike nfcHintDialog, this dialog keeps the default cancelable setting.
                    actionHintDialog = builder.create();
                    actionHintDialog.show();
                    actionHintDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(mActivity, 200));
                    actionHintDialog.getWindow().setContentView(views);
                    actionHintDialog.getWindow().setGravity(Gravity.CENTER);
                }
                // A pending close of an earlier success must not close this hint.
                mHandler.removeMessages(MSG_DISMISS_DIALOG);
                // Only a success closes itself, after 2000 ms. Failure hints stay open until the
                // user closes them.
                if (type) {
                    //  更新成功 时间显示
                    tvUpdateTime.setText("更新时间：" + DateUtil.formatDatetime(DateUtil.currentTimeMillisLong()));
                    mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 2000);
                }
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        // This fragment works without a presenter and talks to the tag directly.
        return null;
    }

    public static RealTimeDataFragment getInstance(DeviceInfoBean deviceInfoBean) {
        RealTimeDataFragment realTimeDataFragment = new RealTimeDataFragment();
        // The bean goes in the arguments, which setViewData reads. It must be non-null, because
        // setViewData and readRealTimeFrame dereference it.
        Bundle arguments = new Bundle();
        arguments.putSerializable("deviceInfoBean", deviceInfoBean);
        realTimeDataFragment.setArguments(arguments);
        return realTimeDataFragment;
    }
}
