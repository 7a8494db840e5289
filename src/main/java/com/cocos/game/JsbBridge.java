/*
 * Relays string messages between the script layer and the Android activity through the singleton
 * dispatcher from JsbBridgeWrapper.getInstance(). start stores the activity in a static field and
 * registers script event listeners; each listener calls one AppActivity method, and some of them
 * pass the event's payload along. The static callback methods carry data the other way: each one
 * posts a Runnable to the activity's UI thread, and that Runnable dispatches a named event with
 * the given string back to script. Both directions read the static mActivity, so start must run
 * before any callback or listener fires.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.JsbBridgeWrapper;

public class JsbBridge {
    private final static String TAG = "JsbBridge";
    /**
     * Nothing in this class assigns isDebug after its initializer, so logFun writes nothing unless
     * that initial value changes.
     */
    private static boolean isDebug = false;
    /**
     * Shared by every callback and listener. start sets it, and each call to start replaces the
     * earlier activity.
     */
    private static AppActivity mActivity = null;

    /**
     * The caller builds the concatenated message before this check, so the string is built even
     * when logging is off.
     */
    public static void logFun(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    /**
     * The activity is dereferenced here, on the calling thread, before anything is posted. Calling
     * this before start therefore fails at once. runOnUiThread runs the Runnable immediately when
     * the caller is already on the UI thread and queues it otherwise.
     */
    public static void deviceDcafbDataMsgCallback(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                // This log prefix differs from the dispatched event name, so searching the logs
                // for "deviceDataMsgCallFun" will not find this line.
                JsbBridge.logFun("deviceDataMsgCal" + msg);

                // The script side must listen for exactly this name. It is not the
                // "getDeviceInfoFun" name that start listens on.
                dispatcher.dispatchEventToScript("deviceDataMsgCallFun", msg);
            }
        });
    }

    public static void GetGIDCallBack(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("GetGIDCallBack" + msg);

                dispatcher.dispatchEventToScript("GetGIDCallBack", msg);
            }
        });
    }

    /**
     * The script event name "FirebaseDynamicLinks" differs from both this method's name and the
     * log prefix "DynamicLinksCallBack".
     */
    public static void FirebaseDynamicLinksCallBack(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("DynamicLinksCallBack" + msg);

                dispatcher.dispatchEventToScript("FirebaseDynamicLinks", msg);
            }
        });
    }

    public static void GetAFIDCallBack(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("GetAFIDCallBack" + msg);
                dispatcher.dispatchEventToScript("GetAFIDCallBack", msg);
            }
        });
    }

    public static void GetdeepLinkIDCallBack(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("deepLinkIDCallBack" + msg);

                dispatcher.dispatchEventToScript("GetdeepLinkIDCallBack", msg);
            }
        });
    }

    public static void GetJump503AndTokenCallBack(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("GetJump503AndTokenCallBack" + msg);
                dispatcher.dispatchEventToScript("GetJump503AndTokenCallBack", msg);
            }
        });
    }


    /**
     * Same pattern as the other callbacks. The string is forwarded unchanged as the payload of
     * "VersionCallbackFun".
     */
    public static void VersionCallbackFun(final String eventVersionStr) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("VersionCallbackFun" + eventVersionStr);
                dispatcher.dispatchEventToScript("VersionCallbackFun", eventVersionStr);
            }
        });
    }

    public static void GetAdjustDataCallBack(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("GetAdjustDataCallBack" + msg);
                dispatcher.dispatchEventToScript("GetAdjustDataCallBack", msg);
            }
        });
    }

    public static void GetAdjustData_reportCallBack(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("GetAdjustData_reportCallBack" + msg);
                dispatcher.dispatchEventToScript("GetAdjustData_reportCallBack", msg);
            }
        });
    }

    /**
     * msg is not declared final, but the anonymous Runnable can still capture it because it is
     * never reassigned.
     */
    public static void GetChannelJsonCallBack(String msg){
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("GetChannelJsonCallBack" + msg);
                dispatcher.dispatchEventToScript("GetChannelJsonCallBack", msg);
            }
        });
    }

    public static void googleloginMsgCallback(final String msg) {
        JsbBridge.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();
                JsbBridge.logFun("googleloginMsgCallFun" + msg);

                dispatcher.dispatchEventToScript("googleloginMsgCallFun", msg);
            }
        });
    }


    /**
     * Sets the shared activity and then registers the listeners. Incoming events are matched to
     * listeners by exact string, so renaming any name here breaks that event until the script side
     * is renamed too.
     */
    public static void start(AppActivity activity) {

        JsbBridge.mActivity = activity;
        JsbBridgeWrapper dispatcher = JsbBridgeWrapper.getInstance();

        // The payload is only logged here. getDcafbDeviceInfoFun takes no argument, so script-side
        // data sent with this event is dropped.
        dispatcher.addScriptEventListener("getDeviceInfoFun", (String eventStr) -> {
            JsbBridge.logFun("getDeviceInfoFun" + eventStr);
            JsbBridge.mActivity.getDcafbDeviceInfoFun();
        });

        dispatcher.addScriptEventListener("getVersionFun", (String eventVersionStr) -> {
            JsbBridge.logFun("getVersionFun" + eventVersionStr);
            JsbBridge.mActivity.getVersionFun();
        });

        dispatcher.addScriptEventListener("GetdeepLinkStrFun", (String eventStr) -> {
            JsbBridge.logFun("##GetdeepLinkStrFun" + eventStr);
            JsbBridge.mActivity.GetdeepLinkStrFun();
        });

        dispatcher.addScriptEventListener("GetAFIDStrFun", (String eventStr) -> {
            JsbBridge.logFun("##GetAFIDStrFun" + eventStr);
            JsbBridge.mActivity.GetAppflyerIDFun();
        });

        dispatcher.addScriptEventListener("GetGIDStrFun", (String eventStr) -> {
            JsbBridge.logFun("####GetGIDStrFun" + eventStr);
            JsbBridge.mActivity.GetGIDFun();
        });

        dispatcher.addScriptEventListener("GetDeepLinkIDStrFun", (String eventStr) -> {
            JsbBridge.logFun("####GetDeepLinkIDStrFun" + eventStr);
            JsbBridge.mActivity.GetdeepLinkIDFun();
        });

        // Unlike the query-style listeners, this one and the next pass the raw event string
        // straight to the activity. Any format rules for that string belong to the receiving
        // method.
        dispatcher.addScriptEventListener("TsToSaveTextureToLocal", (String eventStr) -> {
            JsbBridge.logFun("ToSaveTextureToLocal" + eventStr);
            JsbBridge.mActivity.TsToSaveTextureToLocal(eventStr);
        });

        dispatcher.addScriptEventListener("TsToSaveTextureType", (String eventStr) -> {
            JsbBridge.logFun("TsToSaveTextureType" + eventStr);
            JsbBridge.mActivity.setSaveImagesType(eventStr);
        });

        // The payload goes to appsFlyerEvent untouched. This class does no parsing and no null
        // check.
        dispatcher.addScriptEventListener("appsflyerEventSendMsg", (String msg) -> {
            JsbBridge.logFun("appsflyerEventSendMsg" + msg);
            JsbBridge.mActivity.appsFlyerEvent(msg);
        });

        // The log line omits msg, and the payload is ignored.
        dispatcher.addScriptEventListener("GetJump503AndTokenFun", (String msg) -> {
            JsbBridge.logFun("GetJump503AndTokenFun");
            JsbBridge.mActivity.Get_Jump503_And_Token_Back();
        });

        // The two Y1Analysis listeners log with a "---" separator and forward the payload
        // unchanged.
        dispatcher.addScriptEventListener("Y1AnalysisReportTask", (String msg) -> {
            JsbBridge.logFun("Y1AnalysisReportTask---" + msg);
            JsbBridge.mActivity.Y1Analysis_ReportTask(msg);
        });

        dispatcher.addScriptEventListener("Y1AnalysisReportEnable",(String msg)->{
            JsbBridge.logFun("Y1AnalysisReportEnable---"+msg);
            JsbBridge.mActivity.Y1Analysis_ReportEnable(msg);
        });

        dispatcher.addScriptEventListener("GetAdjustDataFun",(String msg)->{
            JsbBridge.logFun("GetAdjustDataFun---");
            JsbBridge.mActivity.GetAdjustData();
        });

        // The listened name is spelled "GetAdjustData_repoprtFun". Script must send that exact
        // spelling, while the reply comes back as "GetAdjustData_reportCallBack".
        dispatcher.addScriptEventListener("GetAdjustData_repoprtFun",(String msg)->{
            JsbBridge.logFun("GetAdjustData_repoprtFun---");
            JsbBridge.mActivity.GetAdjustData_report();
        });

        // The payload is ignored. Any result from readChannelJson would reach script only through
        // a call to GetChannelJsonCallBack.
        dispatcher.addScriptEventListener("GetChannelJsonFun",(String msg)->{
            JsbBridge.logFun("GetChannelJsonFun---");
            JsbBridge.mActivity.readChannelJson();
        });
    }
}
