/*
 * Hosts three bottom-navigation fragments and routes NFC tag reads to whichever one is visible.
 * goActivity passes a DeviceInfoBean, and initView builds the fragments from it, shows the
 * parameter-setting fragment and fetches the NFC adapter. While the activity is resumed,
 * foreground dispatch sends each discovered tag back in through onNewIntent. There the tag is
 * identified with the ST25 SDK on a worker thread and, if it is an ST25DVTag, handed to the
 * current fragment. switchFragment writes currentFragment, while the tag router and
 * onActivityResult read it.
 */
package com.norvotia.fbnfcaction.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.base.BaseActivity;
import com.norvotia.fbnfcaction.base.BasePresenter;
import com.norvotia.fbnfcaction.bean.DeviceInfoBean;
import com.norvotia.fbnfcaction.fragment.MeFragment;
import com.norvotia.fbnfcaction.fragment.ParamSettingFragment;
import com.norvotia.fbnfcaction.fragment.RealTimeDataFragment;
import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.Helper;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.TagHelper.ProductID;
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

public class MainActivity extends BaseActivity {

    private BottomNavigationView navigation;
    /**
     * Each fragment is created once in initView and reused; switchFragment hides and shows them
     * rather than recreating them.
     */
    private RealTimeDataFragment realTimeDataFragment;
    private ParamSettingFragment paramSettingFragment;
    private MeFragment meFragment;
    /**
     * The fragment now visible in frame_layout. It is null until the first switchFragment call,
     * and the tag worker thread reads it to choose which fragment receives a tag.
     */
    private Fragment currentFragment;
    private DeviceInfoBean mDeviceInfoBean;
    private String version;
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at zero
     * makes the first press always show the toast.
     */
    private long exitTime = 0;
    /**
     * The last ST25DV tag found, written on the discovery worker thread.
     */
    public ST25DVTag mST25DVTag;
    private NfcAdapter mNfcAdapter ;
    /**
     * The tag object from the latest discovery, or null after a discovery that threw STException.
     */
    private NFCTag mNfcTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both extras are put by goActivity; the same bean is given to the real-time and Me
        // fragments.
        mDeviceInfoBean = (DeviceInfoBean) getIntent().getSerializableExtra("deviceInfoBean");
        version = getIntent().getStringExtra("version");
        realTimeDataFragment = RealTimeDataFragment.getInstance(mDeviceInfoBean);
        paramSettingFragment = new ParamSettingFragment();
        meFragment = MeFragment.getInstance(mDeviceInfoBean);
        navigation = findViewById(R.id.nav_view);
        // The item is selected before the listener is attached, so this does not trigger a switch;
        // the fragment is shown explicitly further down.
        navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_realtime:
                        switchFragment(realTimeDataFragment);
                        return true;
                    case R.id.navigation_paramset:
                        switchFragment(paramSettingFragment);
                        return true;
                    case R.id.navigation_me:
                        switchFragment(meFragment);
                        return true;
                }
                // Any other menu item returns false, so the selection is not changed.
                return false;
            }
        });
        // currentFragment is still null here, so this call simply adds the fragment.
        switchFragment(paramSettingFragment);
        // Null on devices without NFC; onResume checks this every time it runs.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see the tag intent instead of the
        // launch intent.
        setIntent(intent);
        // Tag intents arrive here because the pending intent from onResume targets this activity
        // with FLAG_ACTIVITY_SINGLE_TOP, so the running instance is reused.
        readNfcMessage(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*
         * Stop receiving the notifications.
         */
        if (null != mNfcAdapter) {
            // Foreground dispatch must be turned off before the activity leaves the foreground;
            // onResume turns it on again.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an adapter no tags can be read, so a dialog says NFC is unsupported and its only
        // button closes the activity.
        if (null == mNfcAdapter) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示!");
            builder.setMessage("设备不支持NFC！")
                    .setCancelable(true)
                    .setPositiveButton("离开",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
            AlertDialog nfcDisconnected = builder.create();
            nfcDisconnected.show();

        } else {
            /*
             * Add the intent filter to make sure that we detect the tags discovered.
             * We accept all type of tags.
             */
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            String[][] techList = null;

            // With both the filters and the tech list null, the adapter delivers every discovered
            // tag to this activity while it is in front.
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, null, techList);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are forwarded, and only when the parameter-setting
        // fragment is current; all other results are dropped.
        if (null != data && resultCode == RESULT_OK) {
            if (currentFragment == paramSettingFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    /**
     * Keeps one instance of each fragment in frame_layout and hides or shows them instead of
     * replacing them, so each keeps its state. With nothing shown yet it adds the target. A target
     * never added is added and the current one hidden. An added but hidden target is shown and the
     * current one hidden. When the target is already current, no transaction runs. currentFragment
     * is updated in all four cases.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment == null) {
            transaction.add(R.id.frame_layout, targetFragment).commit();
        } else if (!targetFragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.frame_layout, targetFragment).commit();
            System.out.println("还没添加呢");
        } else if (currentFragment != targetFragment) {
            transaction.hide(currentFragment)
                    .show(targetFragment).commit();
            System.out.println("添加了( ⊙o⊙ )哇");
        }
        currentFragment = targetFragment;
    }
    @Override
    public void onBackPressed() {
        exitApp();
    }
    /**
     * Exits only on a second back press within 2000 ms of the press that showed the toast.
     * Example: with exitTime 10000, a press at 11500 gives 1500, which is not over 2000, so the
     * activity finishes. A press at 12500 gives 2500, which shows the toast again and sets
     * exitTime to 12500.
     */
    public void exitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //Type declaration of TagInfo
    public static class TagInfo{
        public NFCTag nfcTag;
        public ProductID productID;
    }
    //TagDiscovery Log
    static final String TAG = "TagDiscovery";
    /**
     * Handles only the three NFC discovery actions. The tag comes from EXTRA_TAG, and the SDK work
     * runs on a new thread because identifying the tag sends commands to it.
     */
    private void readNfcMessage(Intent intent) {
        String action = intent.getAction();

        if(action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED) || action.equals(NfcAdapter.ACTION_TECH_DISCOVERED) ||
                action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {

            //retrieve TAG information from the intent
            final Tag androidTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            //launch a thread to retrieve Tag content
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TagInfo ti = performTagDiscovery(androidTag);
                        mNfcTag = ti.nfcTag;

                        // Only ST25DV tags are forwarded. Other kinds are kept in mNfcTag but
                        // reach no fragment, and the Me fragment never receives a tag. The
                        // fragment's readNfcMessage runs on this worker thread, not the main
                        // thread.
                        if ( mNfcTag instanceof ST25DVTag ) {
                            mST25DVTag = (ST25DVTag) mNfcTag;

                            if (currentFragment instanceof RealTimeDataFragment) {
                                ((RealTimeDataFragment) currentFragment).readNfcMessage(mST25DVTag);
                            } else if (currentFragment instanceof ParamSettingFragment) {
                                ((ParamSettingFragment) currentFragment).readNfcMessage(mST25DVTag);
                            }
                        }
                    } catch (STException e) {
                        // An identification failure clears mNfcTag, while mST25DVTag keeps its
                        // previous value.
                        mNfcTag = null;
                    }
                }
            }).start();
        }
    }


    /**
     * Entry point for opening this screen. It passes the bean as a Serializable extra and its
     * device version as a separate string; the bean must be non-null because getDeviceVersion is
     * called on it.
     */
    public static void goActivity(Activity activity, DeviceInfoBean bean) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("deviceInfoBean", bean);
        intent.putExtra("version", bean.getDeviceVersion());
        activity.startActivity(intent);
    }
    /**
     * Works in two steps: the reader's tag type picks the SDK call that queries the tag for a
     * ProductID, then the ProductID picks the tag class to build. It returns null only when
     * androidTag is null, and an unrecognised tag yields a TagInfo with a null nfcTag and
     * PRODUCT_UNKNOWN. STException from an identify call propagates to the caller, while one from
     * a constructor is caught below.
     */
    public TagInfo performTagDiscovery(Tag androidTag) throws STException {
        TagInfo ti = new TagInfo();

        //Initialize the result
        ti.nfcTag = null;
        // Defaults that are returned if no later step sets the fields.
        ti.productID = ProductID.PRODUCT_UNKNOWN;

        Log.v(TAG, "Starting ");

        //check tag is not null
        if (androidTag == null) {
            Log.e(TAG, "androidTag cannot be null!");
            return null;
        }

        //Create the AndroidReader Interface
        AndroidReaderInterface readerInterface = AndroidReaderInterface.newInstance(androidTag);

        if (readerInterface == null) {
            /* The reader interface is null : we were not able to recognize the tag */
            ti.nfcTag = null;
            ti.productID = ProductID.PRODUCT_UNKNOWN;
            return ti;
        }

        // The UID bytes as Android reports them; this same array, possibly reversed below, is
        // passed to the tag constructor.
        byte[] uid = androidTag.getId();

        /* get the correct product according to the type of tag */
        switch (readerInterface.mTagType) {
            case NFC_TAG_TYPE_V:
                // For type V tags the UID byte order is reversed first, and the reversed array is
                // used both for identification and for constructing the tag object.
                uid = Helper.reverseByteArray(uid);
                ti.productID = TagHelper.identifyTypeVProduct(readerInterface, uid);

                break;

            case NFC_TAG_TYPE_2:
                // Type 2 tags go through the ISO 14443-A routine that also covers Type 4A
                // products.
                ti.productID = TagHelper.identifyIso14443aType2Type4aProduct(readerInterface, uid);

                break;

            case NFC_TAG_TYPE_4A:
                ti.productID = TagHelper.identifyType4Product(readerInterface, uid);

                break;

            case NFC_TAG_TYPE_4B:
                ti.productID = TagHelper.identifyIso14443BProduct(readerInterface, uid);

                break;

            default:
                ti.productID = ProductID.PRODUCT_UNKNOWN;

                break;
        }

        /* Create the Tag Object according to the productID */
        try {
            // Product variants that share a layout share a class. For example,
            // PRODUCT_ST_ST25DV16K_J and PRODUCT_ST_ST25DV04K_I both build an ST25DVTag, which
            // readNfcMessage then forwards to a fragment.
            switch (ti.productID) {
/*
 * ST25 tags
 */
                case PRODUCT_ST_ST25DV64K_I:
                case PRODUCT_ST_ST25DV64K_J:
                case PRODUCT_ST_ST25DV16K_I:
                case PRODUCT_ST_ST25DV16K_J:
                case PRODUCT_ST_ST25DV04K_I:
                case PRODUCT_ST_ST25DV04K_J:
                    ti.nfcTag = new ST25DVTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25DV04KC_I:
                case PRODUCT_ST_ST25DV04KC_J:
                case PRODUCT_ST_ST25DV16KC_I:
                case PRODUCT_ST_ST25DV16KC_J:
                case PRODUCT_ST_ST25DV64KC_I:
                case PRODUCT_ST_ST25DV64KC_J:
                    ti.nfcTag = new ST25DVCTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_LRi512:
                    ti.nfcTag = new LRi512Tag(readerInterface, uid);
                    break;
                case PRODUCT_ST_LRi1K:
                    ti.nfcTag = new LRi1KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_LRi2K:
                    ti.nfcTag = new LRi2KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_LRiS2K:
                    ti.nfcTag = new LRiS2KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_LRiS64K:
                    ti.nfcTag = new LRiS64KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR02_Y:
                    ti.nfcTag = new M24SR02KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR04_Y:
                case PRODUCT_ST_M24SR04_G:
                    ti.nfcTag = new M24SR04KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR16_Y:
                    ti.nfcTag = new M24SR16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24SR64_Y:
                    ti.nfcTag = new M24SR64KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV512:
                case PRODUCT_ST_ST25TV02K:
                    ti.nfcTag = new ST25TVTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV04K_P:
                    ti.nfcTag = new ST25TV04KPTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV02KC:
                case PRODUCT_ST_ST25TV512C:
                    ti.nfcTag = new ST25TVCTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV16K:
                    ti.nfcTag = new ST25TV16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TV64K:
                    ti.nfcTag = new ST25TV64KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25DV02K_W1:
                    ti.nfcTag = new ST25DV02KW1Tag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25DV02K_W2:
                    ti.nfcTag = new ST25DV02KW2Tag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24LR16E_R:
                    ti.nfcTag = new M24LR16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24LR64E_R:
                case PRODUCT_ST_M24LR64_R:
                    ti.nfcTag = new M24LR64KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_M24LR04E_R:
                    ti.nfcTag = new M24LR04KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K:
                    ti.nfcTag = new ST25TA02KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB:
                    ti.nfcTag = new ST25TA02KBTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_P:
                    ti.nfcTag = new ST25TA02KPTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_P:
                    ti.nfcTag = new ST25TA02KBPTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02K_D:
                    ti.nfcTag = new ST25TA02KDTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA02KB_D:
                    ti.nfcTag = new ST25TA02KBDTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA16K:
                    ti.nfcTag = new ST25TA16KTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA512_K:
                case PRODUCT_ST_ST25TA512:
                    ti.nfcTag = new ST25TA512Tag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA512B:
                    ti.nfcTag = new ST25TA512BTag(readerInterface, uid);
                    break;
                case PRODUCT_ST_ST25TA64K:
                    ti.nfcTag = new ST25TA64KTag(readerInterface, uid);
                    break;

/*
 * Generic tags
 */
                case PRODUCT_GENERIC_TYPE4:
                // Fallback classes for tags identified only by their NFC type rather than as a
                // specific product.
                case PRODUCT_GENERIC_TYPE4A:
                    ti.nfcTag = new Type4Tag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE4B:
                    ti.nfcTag = new Type4bTag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_ISO14443B:
                    ti.nfcTag = new Iso14443bTag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE5_AND_ISO15693:
                    ti.nfcTag = new STType5Tag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE5:
                    ti.nfcTag = new Type5Tag(readerInterface, uid);
                    break;
                case PRODUCT_GENERIC_TYPE2:
                    ti.nfcTag = new Type2Tag(readerInterface, uid);
                    break;
                default:
                    // Any product ID without a case, including PRODUCT_UNKNOWN from the
                    // identification step, leaves nfcTag null.
                    ti.nfcTag = null;
                    ti.productID = ProductID.PRODUCT_UNKNOWN;
                    break;
            }
        } catch (STException e) {
            e.printStackTrace();
            // A constructor that throws never assigns nfcTag, so it stays null, and the product is
            // marked unknown; the caller sees the same result as for an unrecognised tag.
            ti.productID = ProductID.PRODUCT_UNKNOWN;
        }

        // For a tag whose manufacturer name is STMicroelectronics, the tag's name is set to the
        // ProductID constant's name. If reading the manufacturer fails, manufName keeps its
        // initial value, which does not match, so the name set by the tag class stays.
        if (ti.nfcTag != null) {
            String manufName = "";
            try {
                manufName = ti.nfcTag.getManufacturerName();
            } catch (STException e) {
                e.printStackTrace();
            }
            if(manufName.equals("STMicroelectronics")) {
                ti.nfcTag.setName(ti.productID.toString());
            }

        }
        return ti;
    }

}
