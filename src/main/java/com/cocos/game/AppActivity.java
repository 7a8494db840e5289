/*
 * Hosts the Cocos game as its Android activity and answers script calls made through JsbBridge.
 * SDK callbacks registered in onCreate and setter calls from the script fill fields with
 * attribution and identity values: the AppsFlyer ID, GID, deep-link fields, Adjust ids and push
 * token. Most Get methods later pack those fields into JSON and send them back through JsbBridge
 * callbacks. The af_google intent extra chooses where the values come from: intent extras and the
 * GID helper, or appsFlyerClass. Lifecycle events are forwarded to SDKWrapper and y1Analysis, and
 * the remaining methods save and share a rendered image, report the app version and read
 * channel.json from assets.
 */
package com.cocos.game;

import a.b.a.a_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnGoogleAdIdReadListener;
import com.appsflyer.AppsFlyerLib;
import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;
import com.newaagame.forever.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK callbacks and script-driven setters write the fields below, and the callback methods read
 * them, with no synchronization between the writers. The string fields start as "", so the
 * equals("") checks in onGetID treat them as unset until something fills them.
 */
public class AppActivity extends CocosActivity {

    private static boolean isDebug = false;
    private static final String TAG = "AppActivity";
    /**
     * Assigned in onCreate. Every lifecycle override below dereferences it, so those overrides
     * depend on onCreate having run first.
     */
    public a_2 y1Analysis;

    /**
     * Reads the af_android_url extra from the launching intent and returns null when that extra is
     * absent.
     */
    private String getAFAndroidUrl() {
        return  getIntent().getStringExtra("af_android_url");
    }

    public int prefetchResult = 0;
    /**
     * Outside the Google path, onGetLink or setDeepLinkStr fills this field. In the Google path,
     * every call to GetdeepLinkIDFun overwrites it from the intent.
     */
    public String deepLinkStr = "";
    public String deepLinkID = "";
    public String AppflyerID = "";
    public String GID = "";
    public String af_sub3 = "";
    public String af_sub4 = "";
    public String af_sub5 = "";
    /**
     * Set once in onCreate from the af_google extra, defaulting to false. It chooses between the
     * intent-extra path and the appsFlyerClass path in onCreate, getDeviceInfoToTS and
     * GetdeepLinkIDFun.
     */
    boolean afGoogle = false;
    /**
     * The value 1 makes shareImage use shareFacebook. Any other value, including the initial 0,
     * uses the system share with a component set.
     */
    public int saveImagesType = 0;
    /**
     * The Adjust callbacks registered in startAdjust fill these three values independently. A
     * report goes out only once all three are non-blank.
     */
    public String adjust_adid ="";
    public String adjust_gps_adid="";
    public String adjust_clickLabel="";
    public String aa_scene_jump503_value ="";
    public String firebaseMessagToken ="";
    private static final int MY_REQUEST_CODE = 9001;


    /**
     * Any exception from the settings lookup yields "", which sends GetDeviceIDFun on to the MAC
     * address.
     */
    private String getAndroidId() {
        try {
            return Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            return "";
        }
    }

    private String getMac() {
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager, a missing connection info or an empty address each return ""
            // rather than throwing.
            WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return macAddress;
            }
            if (TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                return macAddress;
            }
            // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            macAddress = wifiInfo.getMacAddress().replace(":", "");
            return macAddress;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Returns null when the deep_link_value extra is absent.
     */
    private String getDeepLinkID() {
        return  getIntent().getStringExtra("deep_link_value");
    }

    /**
     * Builds the JSON that getDcafbDeviceInfoFun sends. Only device_id, device_os, packageName and
     * platform carry real values; the other keys hold fixed empty strings or 0. When afGoogle is
     * true the package name comes from the app_pkg extra, and if that extra is missing the null
     * value makes JSONObject.put drop the packageName key.
     */
    public String getDeviceInfoToTS(){
        String device_id = GetDeviceIDFun();
        String platform  = getString(R.string.app_name);
        String packageName  = "";
        if(afGoogle){
            packageName = getIntent().getStringExtra("app_pkg");
        }else {
            packageName = getPackageName();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_id", device_id);
            jsonObject.put("sfid", "");
            jsonObject.put("device", "");//手机机型
            jsonObject.put("device_res_w", 0); //手机宽
            jsonObject.put("device_res_h", 0); //手机高
            jsonObject.put("device_os_ver", ""); //系统版本
            jsonObject.put("device_os", "android");//系统标识
            jsonObject.put("lang", "");//语言
            jsonObject.put("region", "");//地区
            jsonObject.put("packageName", packageName);//包名
            jsonObject.put("platform", platform);//应用名
            String jsonString = jsonObject.toString();
            logFun("#########getDeviceInfo" + jsonString);
            return jsonString;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //GetDeviceID
    public String GetDeviceIDFun(){
        // The MAC fallback runs only when the Android ID is exactly "", so a null ID is returned
        // unchanged. An empty or all-zero result is logged as an error but is still returned.
        String dcafbdeviceid = getAndroidId();
        if( "".equals(dcafbdeviceid)){
            dcafbdeviceid = getMac();
        }
        if( "".equals(dcafbdeviceid) || "000000000000".equals(dcafbdeviceid)){
            Log.d("#########TAG_AF", "设备码出错：" + dcafbdeviceid);
        }
        Log.d("#########TAG_AF", "设备码：" + dcafbdeviceid);
        return dcafbdeviceid;
    }

    //GetAppflyerID
    public void GetAppflyerIDFun(){
        // Sends whatever GID and AppflyerID hold at that moment. If the onCreate callbacks have
        // not fired yet, the script receives the initial empty strings.
        logFun("##GetAppflyerIDFun" + AppflyerID);
        logFun("###gid" + GID + "#AppflyerID" + AppflyerID);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GID", GID);
            jsonObject.put("AppflyerID", AppflyerID);
            JsbBridge.GetAFIDCallBack(jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //GetdeepLinkID
    public void GetdeepLinkIDFun(){
        // In the Google path, each call re-reads all five fields from intent extras, replacing
        // anything stored earlier through setters. A missing extra becomes null, and its key
        // vanishes from the JSON. In the other path, the fields are sent as onGetID, onGetLink or
        // the setters left them.
        String str ="";
        if(afGoogle){
            deepLinkID = getIntent().getStringExtra("deep_link_value");
            deepLinkStr = getIntent().getStringExtra("af_android_url");
            af_sub3 = getIntent().getStringExtra("af_sub3");
            af_sub4 = getIntent().getStringExtra("af_sub4");
            af_sub5  = getIntent().getStringExtra("af_sub5");
            str="##GetdeepLinkIDFun_GOOGLE" + deepLinkID;
        }else{
            logFun("##GetdeepLinkIDFun" + deepLinkID);
            logFun("###deepLinkID" + deepLinkID + " #deepLinkStr" + deepLinkStr + " #af_sub3" + af_sub3 + "#af_sub4" + af_sub4 + "#af_sub5" + af_sub5);
            str="###deepLinkID" + deepLinkID + "#deepLinkStr" + deepLinkStr;
        }
        logFun(str);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FBID", deepLinkID);
            jsonObject.put("deepLinkStr", deepLinkStr);
            jsonObject.put("af_sub3", af_sub3);
            jsonObject.put("af_sub4", af_sub4);
            jsonObject.put("af_sub5", af_sub5);
            JsbBridge.GetdeepLinkIDCallBack(jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends only FBID and deepLinkStr, over the same GetdeepLinkIDCallBack that GetdeepLinkIDFun
     * uses. The script side must therefore handle JSON that lacks the af_sub keys.
     */
    public void GetdeepLinkStrFun(){
        logFun("##deepLinkStr" + deepLinkStr);
        logFun("###deepLinkID" + deepLinkID + "#deepLinkStr" + deepLinkStr);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FBID", deepLinkID);
            jsonObject.put("deepLinkStr", deepLinkStr);
            JsbBridge.GetdeepLinkIDCallBack(jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * These setters only store their value and push nothing to the script. The script has to call
     * the matching Get method afterwards.
     */
    public void setGID(String gid){
        logFun("##GID" + gid);
        GID = gid;
    }

    public void setAppflyerID(String appflyerid){
        logFun("##AppflyerID" + appflyerid);
        AppflyerID = appflyerid;
    }
    /**
     * Calling this before onGetID fires keeps the value, because onGetID fills only fields that
     * are still "".
     */
    public void setDeepLinkID(String linkid){
        logFun("##setDeepLinkID" + linkid);
        deepLinkID = linkid;
    }
    public void setDeepLinkStr(String linkStr){
        logFun("##deepLinkStr222" + linkStr);
        deepLinkStr = linkStr;
    }

    /**
     * Nothing shown here sets isDebug, so these messages stay silent unless it is changed.
     */
    public static void logFun(String msg){
        if(isDebug){
            Log.d(TAG,msg);
        }
    }


    /**
     * Passes the raw message string, together with this activity, through to appsFlyerClass.
     */
    public void appsFlyerEvent(String msg) {
            appsFlyerClass.getInstance().appsFlyerEvent(this, msg);
    }
    /**
     * Builds the same GID and AppflyerID JSON as GetAppflyerIDFun, but delivers it through
     * GetGIDCallBack.
     */
    public void GetGIDFun() {
        logFun("##GetGIDFun" + GID);
        logFun("###gid" + GID + "#AppflyerID" + AppflyerID);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("GID", GID);
            jsonObject.put("AppflyerID", AppflyerID);
            JsbBridge.GetGIDCallBack(jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public AssetManager getAssets() {
        // Takes the AssetManager from the superclass's Resources. isFileExists and readChannelJson
        // read channel.json through this override.
        return getResourcesInternal().getAssets();
    }

    private Resources getResourcesInternal() {
        return super.getResources();
    }
    public void getDcafbDeviceInfoFun() {
        // Builds the JSON first and then hands it to the script in one callback.
        String msg = getDeviceInfoToTS();
        logFun("#########12213msg");
        JsbBridge.deviceDcafbDataMsgCallback(msg);
    }

    public void startAdjust() {
        // The app token comes from AdjustClass, and the SDK starts in the production environment
        // with verbose logging. The three reads below are asynchronous and can finish in any
        // order. That is why each callback stores its own value and then checks the other two.
        String  adjustToken =  AdjustClass.getInstance().getAdjustID();
        AdjustConfig config = new AdjustConfig(this, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.VERBOSE);

        Adjust.initSdk(config);

        Adjust.getAttribution(new OnAttributionReadListener() {
            @Override
            public void onAttributionRead(AdjustAttribution adjustAttribution) {
                logFun("###8888812213adjustAttribution0000---" + adjustAttribution.toString());
                logFun("###8888812213adjustAttribution1-trackerToken--" + adjustAttribution.trackerToken);
                logFun("###8888812213adjustAttribution2-trackerName--"  + adjustAttribution.trackerName);
                logFun("###888812213adjustAttribution3-network--"       + adjustAttribution.network);
                logFun("###888812213adjustAttribution4-campaign--"      + adjustAttribution.campaign);
                logFun("###888812213adjustAttribution5-adgroup--"       + adjustAttribution.adgroup);
                logFun("###8888812213adjustAttribution6-creative--"     + adjustAttribution.creative);
                logFun("###8888812213adjustAttribution7-clickLabel--"     + adjustAttribution.clickLabel);
                // 获取广告点击点信息
                onGet_adjust_clickLabel(adjustAttribution.clickLabel);

            }


        });
        logFun("####$$$$$$$startAdjust1");
        Adjust.getAdid(new OnAdidReadListener() {
            @Override
            public void onAdidRead(String adjust_Adid) {
                logFun("####$$$$$$$getAdidgetAdid---："+adjust_Adid);
                onGet_Adid(adjust_Adid);
            }


        });
        Adjust.getGoogleAdId(this, new OnGoogleAdIdReadListener() {
            @Override
            public void onGoogleAdIdRead(String google_gps_Adid) {
                logFun("####$$$$$$$getgoogleAdId---： "+google_gps_Adid);
                onGet_GoogleAdId(google_gps_Adid);
            }
        });

    }
    // 获得数据
    public void onGet_Adid(String adjust_Adid){
        // Unlike the other two callbacks, this one pushes the partial values to the script through
        // GetAdjustData on every arrival. It sends the report only when the Google ad id and the
        // click label are already non-blank. For example, if the adid arrives first, the script
        // gets the adid with two empty fields and no report, and the later callback that completes
        // the set sends the report.
        logFun("####$$$$$$$onGet_AdidonGet_Adid---："+adjust_Adid);
        adjust_adid = adjust_Adid;
        GetAdjustData();
        if(isNullOrBlank(adjust_gps_adid) || isNullOrBlank(adjust_clickLabel)){
            return;
        }
        GetAdjustData_report();
    }
    /**
     * Both null and whitespace-only input count as blank; for example, "  " trims to "" and
     * returns true.
     */
    public boolean isNullOrBlank(String value) {
        if (value == null) {
            return true;
        }
        return value.trim().isEmpty();
    }
    /**
     * The report needs all three Adjust values. Whichever of this callback, the adid callback and
     * the click-label callback arrives last, with the others already non-blank, sends the report.
     */
    public void onGet_GoogleAdId(String adjust_gps_Adid){

        logFun("####$$$$$$$onGet_GoogleAdId---： "+adjust_gps_Adid);
        adjust_gps_adid = adjust_gps_Adid;

        if(isNullOrBlank(adjust_adid)){
            return;
        }
        if(isNullOrBlank(adjust_clickLabel)){
            return;
        }
        logFun("###8888812213aadjust_adid-onGoogleAdIdRead-"+adjust_adid);
        logFun("###8888812213adjust_gps_adid-onGoogleAdIdRead-" + adjust_gps_adid);
        logFun("###8888812213adjust_clickLabeladjust_clickLabel--" + adjust_clickLabel);
        GetAdjustData_report();

    }
    public void onGet_adjust_clickLabel(String adjust_ClickLabel) {
        logFun("###8888812213onGet_adjust_clickLabel--" + adjust_ClickLabel);
        adjust_clickLabel =adjust_ClickLabel;
        // Same completeness check as onGet_GoogleAdId, with the roles swapped: the click label is
        // the value stored here, and the adid and Google ad id must already be present.
        if(isNullOrBlank(adjust_adid)){
            return;
        }
        if(isNullOrBlank(adjust_gps_adid)){
            return;
        }

        logFun("###8888812213aadjust_adid-getAttribution-" + adjust_adid);
        logFun("###8888812213adjust_gps_adid-getAttribution-" + adjust_gps_adid);
        logFun("###8888812213adjust_clickLabeladjust_clickLabel--" + adjust_clickLabel);
        GetAdjustData_report();
    }
    /**
     * Builds the same three-key JSON as GetAdjustData_report. Only the bridge callback differs, so
     * the script can tell a partial update from the complete report.
     */
    public void GetAdjustData() {

        logFun("##adjust_adid:  " + adjust_adid);
        logFun("###adjust_gps_adid:  " + adjust_gps_adid);
        logFun("###adjust_clickLabel:  " + adjust_clickLabel);
        JSONObject mydata = new JSONObject();
        try {
            mydata.put("adjust_adid", adjust_adid);
            mydata.put("adjust_gps_adid", adjust_gps_adid);
            mydata.put("adjust_clickLabel",adjust_clickLabel);
            JsbBridge.GetAdjustDataCallBack(mydata.toString());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    public void GetAdjustData_report() {

        logFun("##adjust_adid:  " + adjust_adid);
        logFun("###adjust_gps_adid:  " + adjust_gps_adid);
        logFun("###adjust_clickLabel:  " + adjust_clickLabel);
        JSONObject mydata = new JSONObject();
        try {
            mydata.put("adjust_adid", adjust_adid);
            mydata.put("adjust_gps_adid", adjust_gps_adid);
            mydata.put("adjust_clickLabel",adjust_clickLabel);
            JsbBridge.GetAdjustData_reportCallBack(mydata.toString());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }






    //分析上报相关
    public  void Y1Analysis_ReportEnable(String message){
        // Only the exact string "0" passes false to y1Analysis.o. Any other string, including ""
        // or "false", passes true. A null message throws at equals.
        logFun("$$$$$$$asdReportEnable"+message);
        logFun("$$$$$$$asdReportEnable:::" + message.equals("0"));
        if(message.equals("0")){
            logFun("$$$$$$$asdReportEnable2222false"+message);
            y1Analysis.o(false);
        }else {
            logFun("$$$$$$$asdReportEnable2222true"+message);
            y1Analysis.o(true);
        }
    }

    public  void Y1Analysis_ReportTask(String message){
        logFun("$$$$$$$asd"+message);
        // The message is passed through unchanged.
        y1Analysis.m(message);
    }
    public void setSaveImagesType(String message){
        logFun("#########saveImagesType224444" + message);
        // Parses the message as a decimal integer, so "1" selects the Facebook share. Non-numeric
        // text throws NumberFormatException and leaves saveImagesType unchanged.
        saveImagesType = new Integer(message);
        logFun("#########saveImagesType22" + saveImagesType);
    }

    public void TsToSaveTextureToLocal(String message){
        saveTextureToLocal(message);
    }

    public void shareImage(Uri uri) {
        logFun("#########saveImagesType"+saveImagesType);
        if(saveImagesType != 1){
            new Share2.Builder(this)
                    .setContentType("image/*")
                    .setShareFileUri(uri)
                    .setTitle("Share Image")
                    .setShareToComponent("com.facebook.katana","")
                    .build()
                    .shareBySystem();
        }else {
            new Share2.Builder(this)
                    .build()
                    .shareFacebook(uri);
        }

    }
    public void saveTextureToLocal(String path){
        logFun("###path"+path);
        verifyStoragePermissions();
        // The image at path is decoded and then re-encoded as PNG at quality 100 into the same
        // file. It is then inserted into MediaStore with a title of "textureName" followed by the
        // time in yyyy-MM-dd HH:mm:ss form. Write errors are only logged, and the method still
        // goes on to the insert.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Date mydate = new Date(System.currentTimeMillis());
        String textureName = "textureName" ;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        textureName = textureName + simpleDateFormat.format(mydate);
        File textureFile = new File(path);
        logFun("###path"+textureFile.toString());
        try
        {
            logFun("###path22222"+textureFile.toString());
            try (FileOutputStream fOut = new FileOutputStream(textureFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            }
            logFun("###sucess"+path);
        } catch (FileNotFoundException e)
        {
            logFun("###path2222233333"+textureFile.toString());
            logFun("##error1" + e.toString());
            e.printStackTrace();
        } catch (IOException e)
        {
            logFun("###2222path2222233333"+textureFile.toString());
            logFun("###error2" + e.toString());
            e.printStackTrace();
        }
        try {
            // insertImage returns the new content URI as a string, and that URI is what gets
            // shared, not the file path. It returns null when the insert fails: nothing is shared.
            String file = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), textureFile.getAbsolutePath(),textureName, null);
            if (file != null) {
                shareImage(Uri.parse(file));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The media scan broadcast is sent with the file's file:// URI, after the share has been
        // started.
        Uri uri = Uri.fromFile(textureFile);
        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
    public void verifyStoragePermissions() {

    }
    public void getVersionFun() {
        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try
        {
            // Sends versionName and the int versionCode as VerName and Code. If the package lookup
            // fails, only a stack trace is printed and the script gets no callback.
            pi = pm.getPackageInfo(getPackageName(), 0);
            String name = pi.versionName;
            int code = pi.versionCode;
            JSONObject mydata = new JSONObject();
            try {
                mydata.put("VerName", name);
                mydata.put("Code", code);
                JsbBridge.VersionCallbackFun(mydata.toString());

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    private boolean isFileExists(String fileName) {
        try {
            // Only names listed at the asset root are compared, after trimming the requested name,
            // so a file in a subfolder is never found. An IOException while listing counts as the
            // file being absent.
            String[] fileNames = getAssets().list("");
            for (int i = 0; i < fileNames.length; i++) {
                if (fileNames[i].equals(fileName.trim())) {
                    System.out.println(fileName + "存在");
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(fileName + "不存在");
            return false;
        }
        System.out.println(fileName + "不存在");
        return false;
    }
    public void readChannelJson(){

        String json = "";
        // When channel.json is not at the asset root, the method returns without any callback, so
        // the script may never hear back.
        if (isFileExists("channel.json") == false) {
            return;
        }
        try {
            Log.d("#######chow", "initConfig");
            InputStream is = getAssets().open("channel.json");
            // The file is read as UTF-8 into a single buffer sized from available(), and the text
            // goes unchanged to GetChannelJsonCallBack.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Log.d("#######chow", "channel = " + json);
            JsbBridge.GetChannelJsonCallBack(json);
        } catch (IOException ex) {
            ex.printStackTrace();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDKWrapper is initialised and the bridge started before startAdjust registers its
        // callbacks, so the bridge is already started when any Adjust callback calls it.
        SDKWrapper.shared().init(this);

        JsbBridge.start(this);

        startAdjust();
        //分析 SDK
        a.b.a.b.a_2.s("10003");
        a.b.a.b.a_2.B("AAGame");
        y1Analysis = a_2.g();
        // 分析 SDK 初始化
        y1Analysis.i(this);
        // 分析 SDK 开始上报
        y1Analysis.o(true);

        // afGoogle is read only after startAdjust, so the Adjust callbacks must not depend on it.
        // Every other method that checks afGoogle runs later.
        afGoogle  = getIntent().getBooleanExtra("af_google",false);

        // In the Google path, AppflyerID is read at once, while GID arrives later through the GID
        // listener. The deep-link fields are not filled here; GetdeepLinkIDFun reads them from the
        // intent.
        if (afGoogle) {
            AppflyerID  = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
            new GID(this, new GID.OnResultListener() {
                @Override
                public void onResult(String gid) {
                    logFun("###asdonResult: "+gid);
                    AppActivity.this.GID = gid;
                }
            });

        }
        else
        {
            // onGetGID sets both ids, and onGetLink only stores deepLinkStr. onGetID fills the
            // empty deep-link fields and pushes all five to the script immediately, without
            // waiting for a script request.
            appsFlyerClass.getInstance().appsFlyer_Init(this, new appsFlyerClass.OnResultListener() {
                @Override
                public void onGetGID(String gid,String appflyerid) {
                    AppActivity.this.GID = gid;
                    AppActivity.this.AppflyerID = appflyerid;
                    logFun("###gid" + gid + "#AppflyerID" + appflyerid);
                }

                @Override
                public void onGetID(String FBID,String af_sub3Value, String af_sub4Value, String af_sub5Value) {
                    // An earlier value wins. For example, if setDeepLinkID("x") ran first, an FBID
                    // of "y" arriving here is ignored and "x" is sent.
                    if (deepLinkID.equals("")) {
                        logFun("###deepLinkID_SET" + deepLinkID + " #id_SET" + FBID);
                        deepLinkID = FBID;
                    }
                    if (af_sub3.equals("")) {
                        logFun("###af_sub3" + af_sub3 + " #af_sub3Value_SET" + af_sub3Value);
                        af_sub3 = af_sub3Value;
                    }
                    if (af_sub4.equals("")) {
                        logFun("###af_sub4" + af_sub4 + " #af_sub4Value_SET" + af_sub4Value);
                        af_sub4 = af_sub4Value;
                    }
                    if (af_sub5.equals("")) {
                        logFun("###af_sub5" + af_sub5 + " #af_sub5Value_SET" + af_sub5Value);
                        af_sub5 = af_sub5Value;
                    }
                    logFun("###deepLinkID" + deepLinkID + " #deepLinkStr" + deepLinkStr + " #af_sub3" + af_sub3 + "#af_sub4" + af_sub4 + "#af_sub5" + af_sub5);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FBID", deepLinkID);
                        jsonObject.put("deepLinkStr", deepLinkStr);
                        jsonObject.put("af_sub3", af_sub3);
                        jsonObject.put("af_sub4", af_sub4);
                        jsonObject.put("af_sub5", af_sub5);
                        JsbBridge.GetdeepLinkIDCallBack(jsonObject.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onGetLink(String deep_link_Str) {
                    // Stored only. The script sees it at the next onGetID, GetdeepLinkIDFun or
                    // GetdeepLinkStrFun.
                    AppActivity.this.deepLinkStr = deep_link_Str;
                }
            });
        }
        MyFirebaseMessagingInstance.start(this);

    }


    public void set_scene_jump503_value(String message){
        logFun("#########jump503_value: "+message);
        aa_scene_jump503_value = message;
    }

    public void set_firebaseMessagToken(String message){
        logFun("#########set_firebaseMessagToken: "+message);
        firebaseMessagToken = message;
    }

    /**
     * Sends both stored strings, which stay empty until their setters run. Note that the token
     * travels under the key set_firebaseMessagToken.
     */
    public void Get_Jump503_And_Token_Back() {
        logFun("#########jump503_value:   "+aa_scene_jump503_value);
        logFun("#########set_firebaseMessagToken:  "+firebaseMessagToken);
        JSONObject mydata = new JSONObject();
        try {
            mydata.put("jump503_value", aa_scene_jump503_value);
            mydata.put("set_firebaseMessagToken", firebaseMessagToken);
            JsbBridge.GetJump503AndTokenCallBack(mydata.toString());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    public void handleDeepLink(Intent deepLink){
    }


    @Override
    protected void onResume() {
        // The y1Analysis calls run before the superclass in onResume, onPause and onDestroy, while
        // SDKWrapper is notified after it.
        y1Analysis.k();
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
        y1Analysis.j();
        y1Analysis.n();
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        y1Analysis.l();
        y1Analysis.q();
        super.onDestroy();
        // The y1Analysis calls run on every destroy, but SDKWrapper.onDestroy runs only when this
        // activity is the root of its task.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper is notified before super for back, configuration, low memory, start and state
        // saving or restoring, and after super for stop, restart, activity results and new
        // intents.
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }


    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not stored with setIntent, so getIntent and the extras read in the
        // Google path still come from the launching intent.
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
    /**
     * Static so that script code can call it without an instance. "V" requests portrait and any
     * other string requests landscape; a null name throws. It acts on whichever activity
     * SDKWrapper.shared().getActivity() returns.
     */
    public static void setOrientation(String name) {
        if (name.equals("V")) {
            SDKWrapper.shared().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            SDKWrapper.shared().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
