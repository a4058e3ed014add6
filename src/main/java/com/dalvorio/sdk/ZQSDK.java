/*
 * Serves as the game's entry point to the SDK: a lazily created singleton holding the current
 * activity, config flags, lifecycle listeners, channel name and exit mode. Results reach the game
 * through the backToGame helpers of Pay and Other. Some go directly, and some go via mHandler,
 * whose SdkMessageCallback handles the pay-success, info-ready and exit codes. Setters return the
 * singleton so calls chain. zqLogin must run before exit and before features that read
 * getActivity, since those use the activity it stores.
 */
package com.dalvorio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.dalvorio.Utils.Logger;
import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Pay;
import com.dalvorio.executor.ThreadPoolManager;
import com.dalvorio.jiayi.JiayiImpl;
import com.dalvorio.lifecycle.SdkLifecycle;
import com.dalvorio.model.ConfigModule;
import com.dalvorio.model.DeviceInfoModule;
import com.dalvorio.talkingdata.TalkingDataSdk;

public class ZQSDK {

    final static String TAG = ZQSDK.class.getSimpleName();
    /**
     * Set only by getInstance. The constructor is private, so any instance is this one, and the
     * setters' return value equals this.
     */
    private static ZQSDK mZQSDK;
    /**
     * Set by zqLogin and read by LoginTask, exit, and dialogs shown from the float menu.
     */
    Activity mActivity;
    public ConfigModule mJiayiModule;
    /**
     * Exit mode: "0" for game, "1" for direct, "2" for SDK, which is the default. It is static, so
     * all callers share it.
     */
    public static String exitType = "2";
    private Application mApplication;
    private Context mApplicationContext = null;
    private JiayiImpl mJiayiImpl = null;
    /**
     * Lifecycle listeners keyed by int; init registers TalkingData under 11.
     */
    private SparseArray<SdkLifecycle> mSdkListeners ;
    private SdkLifecycle mExitGameListener = null;
    /**
     * The message codes that SdkMessageCallback switches on.
     */
    final static int KEY_HANDLER_EXIT = 273;
    final static int KEY_HANDLER_JIAYI_INIT = 274;
    /**
     * Evaluates to 275, one above the info-ready code.
     */
    final static int KEY_HANDLER_PAY_SUCCESS = KEY_HANDLER_JIAYI_INIT + 1;
    private String mChannelName = "unknown";



    /**
     * Handler(Callback) binds to the looper of the thread that first calls getInstance. That
     * thread needs a looper, or construction throws.
     */
    private Handler mHandler = new Handler(new SdkMessageCallback(this));

    private ZQSDK() {
        mSdkListeners = new SparseArray<SdkLifecycle>();
        mJiayiModule = new ConfigModule();
    }


    public static ZQSDK getInstance() {
        if (mZQSDK == null) {
            mZQSDK = new ZQSDK();
        }

        return mZQSDK;
    }

    /**
     * Code 1 reports "1", and every other code reports "2". Each report carries status as its data
     * under Other.pendingFuncId.
     */
    public void exchangeResult(String status, int orderCode) {
        Logger.log(TAG,"exchangeResult >>> info:"+status+", status:"+orderCode);
        switch (orderCode) {
            case 1: //exchange success
                Other.backToGame("1", status, Other.pendingFuncId);
                break;
            case 2: //exchange failed
                Other.backToGame("2", status, Other.pendingFuncId);
                break;
            default:
                Other.backToGame("2", status, Other.pendingFuncId);
                break;
        }
    }

    public void payResult(String status, int orderCode) {
        Logger.log(TAG,"payResult >>> productId:"+status+", status:"+orderCode);
        // Code 1 goes through paySuccess and reaches the game 500 ms later via the handler. Any
        // other code reports failure at once. The status argument is only logged.
        switch (orderCode) {
            case 1: //pay success
                ZQSDK.getInstance().paySuccess();
                break;
            case 2: //pay failed
                ZQSDK.getInstance().payFailed();
                break;
            default:
                ZQSDK.getInstance().payFailed();
                break;
        }
    }


    public SparseArray<SdkLifecycle> getSdkListeners() {
        // Lazily creates the array, so callers never get null.
        if (mSdkListeners == null) {
            mSdkListeners = new SparseArray<SdkLifecycle>();
        }

        return mSdkListeners;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public JiayiImpl getJiayiImpl() {
        return mJiayiImpl;
    }

    /**
     * Note the field mapping: gameData goes to info, isSubmit to version, isClear to clear.
     */
    public void setGameData(int isClear, int isSubmit, String gameData) {
        Logger.log(TAG, "setGameData >>> clear:" + isClear + ", version:" + isSubmit + ", info:" + gameData);
        mJiayiModule.info = gameData;
        mJiayiModule.version = isSubmit;
        mJiayiModule.clear = isClear;
        // The message makes SdkMessageCallback call the Lua setInfoReady hook once the fields
        // above are stored.
        mHandler.sendEmptyMessage(KEY_HANDLER_JIAYI_INIT);
    }

    public SdkLifecycle getExit() {
        return mExitGameListener;
    }

    public void zqLogin(Activity activity) {
        // Stored first because LoginTask reads it on a pool thread.
        mActivity = activity;
        ThreadPoolManager.getInstance().execute(new LoginTask(this));
    }


    public ZQSDK init(Application application) {
        mApplication = application;

        Logger.log(TAG, "Application Created");
        if (mSdkListeners == null) {
            mSdkListeners = new SparseArray<SdkLifecycle>();
        }
        // append with a key not above the last one acts like put, so a repeated init replaces
        // entry 11 instead of adding another. Every listener is still initialised again.
        mSdkListeners.append(11, TalkingDataSdk.getInstance());
        for (int i = 0; i < mSdkListeners.size(); i++) {
            mSdkListeners.valueAt(i).initSdk(mApplication);
        }

        return mZQSDK;
    }

    public void payFailed() {
        Pay.backToGame("2", "", Pay.pendingFuncId);
    }

    private void payCancel() {
        Pay.backToGame("0", "", Pay.pendingFuncId);
    }

    private void paySuccess() {
        // The 500 ms delay postpones the success callback, and SdkMessageCallback then reports "1"
        // to the game.
        mHandler.sendEmptyMessageDelayed(KEY_HANDLER_PAY_SUCCESS, 500);
    }

    public void exit() {
            // Requires mActivity from zqLogin. The activity is finished before the process is
            // killed.
            mActivity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
    }

    public Application getApplication() {
        return mApplication;
    }


    public Context getGlobalApplicationContext() {
        // Returns the cached context, or else asks ActivityThread by reflection for the current
        // Application and caches it. It throws NullPointerException when there is no current
        // ActivityThread and returns null when getApplication yields no Context.
        if (this.mApplicationContext != null) {
            return mApplicationContext;
        } else {
            Object currentActivityThread = ReflectUtils.invokeStaticMethod("android.app.ActivityThread", "currentActivityThread", null, null);
            if (currentActivityThread == null) {
                throw new NullPointerException();
            }
            Object app = ReflectUtils.invokeMethod("android.app.ActivityThread", "getApplication", currentActivityThread, null, null);
            if (app != null && app instanceof Context) {
                mApplicationContext = (Context) app;
                return mApplicationContext;
            }
        }

        return null;
    }


    public Activity getActivity() {
        return mActivity;
    }


    public DeviceInfoModule getDeviceInfo() {
        // Delegates to SdkManager's singleton.
        return SdkManager.getInstance().getDeviceInfo();
    }

    /**************Setting Methods*********************/


    /**
     * is no need to show more game
     * @param bln :true || false
     */
    public ZQSDK setIsShowMoreGame(boolean bln) {
        Logger.log(TAG,"setIsShowMoreGame:"+bln);
        mJiayiModule.isShowMoreGame = bln;
        return mZQSDK;
    }

    /**
     * is no need to show about us
     * @param bln :true || false
     */
    public ZQSDK setIsShowAboutUs(boolean bln) {
        Logger.log(TAG,"setIsShowAboutUs:"+bln);
        mJiayiModule.isShowAboutUs = bln;
        return mZQSDK;
    }


    public ZQSDK setIsShowToBug(boolean bln) {
        // Follows the same pattern as the other flag setters: the flag is stored in mJiayiModule
        // and the singleton is returned.
        Logger.log(TAG,"setIsShowToBug:"+bln);
        mJiayiModule.isShowToBug = bln;
        return mZQSDK;
    }


    /**
     * is no need to show exchange code
     * @param bln :true || false
     */
    public ZQSDK setIsShowToExchangeCode(boolean bln) {
        Logger.log(TAG,"setIsShowToExchangeCode:"+bln);
        mJiayiModule.isShowToExchangeCode = bln;
        return mZQSDK;
    }

    /**
     * if you want to use game exit ,please call this function
     */
    public ZQSDK setUseGameExit() {
        exitType = "0";
        return mZQSDK;
    }

    /**
     *  if you want to use direct exit ,please call this function
     */
    public ZQSDK setUseDirectExit() {
        exitType = "1";
        return mZQSDK;
    }

    /**
     *  if you want to use sdk exit, please call this function (defalut we use sdk)
     */
    public ZQSDK setUseSDKExit() {
        exitType = "2";
        return mZQSDK;
    }

    /**
     * enable log output when call this , you need  call it per startup
     * @param b :true || false
     */
    public ZQSDK setLogEnable(boolean b) {
        // Logger.enabled is a static field, so this switches logging for the whole process.
        Logger.enabled = b;
        return mZQSDK;
    }


    public ZQSDK setJiayiImpl(JiayiImpl jiayiImpl) {
        mJiayiImpl = jiayiImpl;
        return mZQSDK;
    }

    /**
     * manual set channel name
     */
    public ZQSDK setChannelName(String channelName) {
        mChannelName = channelName;
        return mZQSDK;
    }

}
