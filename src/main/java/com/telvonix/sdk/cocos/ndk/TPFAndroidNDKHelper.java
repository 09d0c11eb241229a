/*
 * A static facade through which callers, including the activities in this package, reach
 * TPFSdkInnerApi; almost every method forwards its arguments unchanged. Many methods ignore the
 * inner call's outcome and return true. The String overloads of jumpToSystemSettings and
 * setAdPersonalized first validate a name and then translate it to an Integer through
 * TPFUnitySdk.paramMapping. setTrackEventConfig divides value by 1000 before forwarding. Lifecycle
 * forwarding is split three ways: the main activity's methods, onLaunch* methods that carry the
 * launch activity, and Application overloads. getContactsInfo is the one method that acts
 * directly, requesting a permission from the SDK's current context.
 */
package com.telvonix.sdk.cocos.ndk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.cocos.receiver.ITPFQuickCallback;
import com.telvonix.sdk.unity.ITPFListener;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.util.Map;

public class TPFAndroidNDKHelper {

    /**
     * Used only by the getContactsInfo warning.
     */
    private final static String TAG = "TPFAndroidNDKHelper";

    public static void addCallback(ITPFListener listener){
        TPFSdkInnerApi.addCallback(listener);
    }

    public static void registerTpfQuickCallback(ITPFQuickCallback callback){
        TPFSdkInnerApi.registerTpfQuickCallback(callback);
    }

    public static void setLaunchIntent(Intent intent){
        TPFSdkInnerApi.setLaunchIntent(intent);
    }

    /**
     * The true says only that the call was made; it carries no user data.
     */
    public static boolean getUserInfo() {
        TPFSdkInnerApi.getUserInfo();
        return true;
    }

    public static boolean isSupportOpenQuickGame(){
        return TPFSdkInnerApi.isSupportOpenQuickGame();
    }

    public static boolean openQuickGame(String params){
        return TPFSdkInnerApi.openQuickGame(params);
    }

    /**
     * The value returned is TPFSdkInnerApi.getDeviceId().
     */
    public static String getTpfUID() {
        return TPFSdkInnerApi.getDeviceId();
    }

    public static boolean openGameCenter() {
        TPFSdkInnerApi.openGameCenter();
        return true;
    }

    public static boolean openCommunity() {
        TPFSdkInnerApi.jumpToCommunity();
        return true;
    }

    public static boolean submitExtraData(String params) {
        TPFSdkInnerApi.submitExtraData(params);
        return true;
    }

    public static boolean isFromGameCenter(){
        return TPFSdkInnerApi.isFromGameCenter();
    }

    /**
     * Passes the raw int through unchecked; the String overload below validates its input first.
     */
    @Deprecated
    public static void jumpToSystemSettings(int type){
        TPFSdkInnerApi.jumpToSystemSettings(type);
    }

    /**
     * type must be a key of the "jumpToSystemSettings" table. The table is fetched twice, once for
     * validation and once for the lookup, and the mapped value is cast to Integer before
     * forwarding.
     */
    public static void jumpToSystemSettings(String type){
        TPFUtil.validateParam(type, TPFUnitySdk.paramMapping.get("jumpToSystemSettings").keySet());
        TPFSdkInnerApi.jumpToSystemSettings((Integer) TPFUnitySdk.paramMapping.get("jumpToSystemSettings").get(type));
    }

    public static boolean isLocationEnable(){
        return TPFSdkInnerApi.isLocationEnable();
    }

    public static void registerPushId(){
        TPFSdkInnerApi.registerPushId();
    }

    public static boolean isCarMode(){
        return TPFSdkInnerApi.isCarMode();
    }

    public static String getPluginInfo(String packageName){
        return TPFSdkInnerApi.getPluginInfo(packageName);
    }

    public static String getSubChannelID(){
        return TPFSdkInnerApi.getSubChannelID();
    }

    public static String getAndroidId(){
        return TPFSdkInnerApi.getAndroidId();
    }

    public static String getAdId(){
        return TPFSdkInnerApi.getAdId();
    }

    public static boolean getOAID(){
        return TPFSdkInnerApi.getOAID();
    }

    public static void customEvent(String params){
        TPFSdkInnerApi.customEvent(params);
    }

    public static void back2KwaiApp(){
        TPFSdkInnerApi.back2KwaiApp();
    }

    public static void customizeAdRule(String json) {
        TPFSdkInnerApi.customizeAdRule(json);
    }

    /**
     * Raw int form of setAdPersonalized, forwarded without the table check the String overload
     * applies.
     */
    @Deprecated
    public static void setAdPersonalized(int enable) {
        TPFSdkInnerApi.setAdPersonalized(enable);
    }

    /**
     * enable must be a key of the "setAdPersonalized" table, and its mapped Integer is forwarded.
     */
    public static void setAdPersonalized(String enable) {
        TPFUtil.validateParam(enable, TPFUnitySdk.paramMapping.get("setAdPersonalized").keySet());
        TPFSdkInnerApi.setAdPersonalized((Integer) TPFUnitySdk.paramMapping.get("setAdPersonalized").get(enable));
    }

    public static void loadAd(int position, String json) {
        TPFSdkInnerApi.loadAd(position,json);
    }

    public static void loadAd(int position, ViewGroup viewGroup,String json) {
        TPFSdkInnerApi.loadAd(position,viewGroup,json);
    }

    /**
     * Forwards to the general showAd call with the same position and params.
     */
    public static void showInterstitialAd(int position,String params) {
        TPFSdkInnerApi.showAd(position,params);
    }

    public static void closeAd(int position,String json) {
        TPFSdkInnerApi.closeAd(position,json);
    }

    public static void getLocation() {
        TPFSdkInnerApi.getLocation();
    }

    public static void onAdClick(String json) {
        TPFSdkInnerApi.clickAd(json);
    }

    public static void initAfterUserAgreed() {
        TPFSdkInnerApi.onAgreeGameProtocol();
    }

    /**
     * Returns true regardless of how the verification turns out; the call goes to realNameVerify.
     */
    public static boolean verifyRealName(String params) {
        TPFSdkInnerApi.realNameVerify(params);
        return true;
    }

    @TargetApi(23)
    public static void getContactsInfo() {
        // Without agreement it logs a warning and returns, and the caller gets no signal that
        // nothing was requested.
        if (!TPFSdkInnerApi.isAgree()) {
            TPFLog.w(TAG, "getContactsInfo not agree");
            return;
        }
        // Asks the SDK's current context activity for READ_CONTACTS with request code 75001. The
        // result arrives in that activity's onRequestPermissionsResult; TPFCocosActivity passes it
        // through this class's onRequestPermissionsResult to TPFSdkInnerApi.
        TPFSdk.getInstance().getContext().requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, 75001);
    }

    public static float getLineDistance(String json) {
        return TPFSdkInnerApi.getLineDistance(json);
    }

    public static void installApk(String json) {
        TPFSdkInnerApi.installApkLocal(json);
    }

    public static void speechToText(String json) {
        TPFSdkInnerApi.speechToText(json);
    }

    /**
     * Unlike login and logout, this returns the inner call's own boolean.
     */
    public static boolean exit() {
        return TPFSdkInnerApi.exit();
    }

    public static boolean pay(String json) {
        TPFSdkInnerApi.pay(json);
        return true;
    }

    public static boolean login() {
        TPFSdkInnerApi.login();
        return true;
    }

    public static boolean share(String json) {
        TPFSdkInnerApi.share2Platform(json);
        return true;
    }

    public static boolean logout() {
        TPFSdkInnerApi.logout();
        return true;
    }

    /**
     * loginV2, payV2 and register forward to loginAnalytics, payAnalytics and registerAnalytics
     * rather than to login, pay or registration calls.
     */
    public static boolean loginV2(String json) {
        TPFSdkInnerApi.loginAnalytics(json);
        return true;
    }

    public static boolean payV2(String json) {
        TPFSdkInnerApi.payAnalytics(json);
        return true;
    }

    public static boolean register(String json) {
        TPFSdkInnerApi.registerAnalytics(json);
        return true;
    }

    public static void showInput(String json) {
        TPFSdkInnerApi.showInput(json);
    }

    public static String getChannelPrePayInfo() {
        return TPFSdkInnerApi.getChannelPrePayInfo();
    }

    public static boolean loginCustom(String json) {
        TPFSdkInnerApi.loginCustom(json);
        return true;
    }

    public static boolean setTrackEventConfig(String cmd, String name, long value, int delay, int times) {
        // Long integer division truncates: a value of 2500 is forwarded as 2, and 999 as 0.
        TPFSdkInnerApi.setTrackEventConfig(cmd, name, value / 1000, delay);
        return true;
    }

    public static boolean emitTrackEvent() {
        TPFSdkInnerApi.emitTrackEvent();
        return true;
    }

    public static boolean trackEvent(String cmd, String params) {
        TPFSdkInnerApi.trackEvent(cmd, params);
        return true;
    }

    /**
     * Forwards to queryRealName and always returns true.
     */
    public static boolean queryAntiAddiction(String params) {
        TPFSdkInnerApi.queryRealName(params);
        return true;
    }

    /**
     * Unlike pay, returns the result of thirdPay.
     */
    public static boolean payEx(String params) {
        return TPFSdkInnerApi.thirdPay(params);
    }

    public static void writeInfoInApk(String json) {
        TPFSdkInnerApi.writeInfoInApk(json);
    }

    public static void initHookPkg(Context base) {
        TPFSdkInnerApi.initHookPkg(base);
    }

    public static void startHookPkg() {
        TPFSdkInnerApi.startHookPkg();
    }

    public static void stopHookPkg() {
        TPFSdkInnerApi.stopHookPkg();
    }

    public static void getTrackId() {
        TPFSdkInnerApi.getTrackId();
    }


    /**
     * Main-activity result path, used by TPFCocosActivity; the launch screen uses
     * onLaunchActivityResult instead.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        TPFSdkInnerApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The onLaunch* methods are called by TPFLaunchActivity and carry the launch activity along,
     * except onLaunchNewIntent, which passes only the intent.
     */
    public static void onLaunchDestroy(Activity activity) {
        TPFSdkInnerApi.onLaunchDestroy(activity);
    }

    public static void onLaunchActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        TPFSdkInnerApi.onLaunchActivityResult(activity,requestCode, resultCode, data);
    }

    public static void onLaunchCreate(Activity activity) {
        TPFSdkInnerApi.onLaunchCreate(activity);
    }

    public static void onLaunchStart(Activity activity) {
        TPFSdkInnerApi.onLaunchStart(activity);
    }

    public static void onLaunchRestart(Activity activity) {
        TPFSdkInnerApi.onLaunchRestart(activity);
    }

    public static void onLaunchResume(Activity activity) {
        TPFSdkInnerApi.onLaunchResume(activity);
    }

    public static void onLaunchStop(Activity activity) {
        TPFSdkInnerApi.onLaunchStop(activity);
    }

    public static void onLaunchPause(Activity activity) {
        TPFSdkInnerApi.onLaunchPause(activity);
    }

    public static void onLaunchNewIntent(Intent intent) {
        TPFSdkInnerApi.onLaunchNewIntent(intent);
    }

    public static void onLaunchConfigurationChanged(Activity activity,Configuration config) {
        TPFSdkInnerApi.onLaunchConfigurationChanged(activity, config);
    }

    public static void onLaunchBackPressed(Activity activity) {
        TPFSdkInnerApi.onLaunchBackPressed(activity);
    }

    public static void onBackPressed() {
    }

    /**
     * Called before the Cocos views handle the event; it returns nothing, so it cannot consume the
     * event.
     */
    public static void dispatchTouchEvent(MotionEvent motionEvent) {
        TPFSdkInnerApi.dispatchTouchEvent(motionEvent);
    }

    public static void setAuthHost(String json) {
        TPFSdkInnerApi.setAuthHost(json);
    }

    public static void auth(String json) {
        TPFSdkInnerApi.auth(json);
    }

    /**
     * Returns the inner call's int, as authAudio and unInitAudio do.
     */
    public static int initAudio(String json) {
        return TPFSdkInnerApi.initAudio(json);
    }

    public static void startAudioRecord(String json) {
        TPFSdkInnerApi.startAudioRecord(json);
    }

    public static void stopAudioRecording() {
        TPFSdkInnerApi.stopAudioRecording();
    }

    public static void cancelAudioRecording() {
        TPFSdkInnerApi.cancelAudioRecording();
    }

    public static void uploadAudio(String json) {
        TPFSdkInnerApi.uploadAudio(json);
    }

    public static void downloadAudio(String localPath,String json) {
        TPFSdkInnerApi.downloadAudio(localPath,json);
    }

    public static void playAudio(String json) {
        TPFSdkInnerApi.playAudio(json);
    }

    public static void stopPlayAudio() {
        TPFSdkInnerApi.stopPlayAudio();
    }

    public static int authAudio(String appid, String sign) {
        return TPFSdkInnerApi.authAudio(appid,sign);
    }

    public static int unInitAudio(){
        return TPFSdkInnerApi.unInitAudio();
    }

    public static boolean installPackage(String pkg){
        return TPFSdkInnerApi.installPackage(pkg);
    }

    public static boolean startPackage(String pkg){
        return TPFSdkInnerApi.startPackage(pkg);
    }

    public static boolean deletePackage(String pkg){
        return TPFSdkInnerApi.deletePackage(pkg);
    }

    public static void startScreenRecorder(String fileName){
        TPFSdkInnerApi.startScreenRecorder(fileName);
    }

    public static void stopScreenRecorder(){
        TPFSdkInnerApi.stopScreenRecorder();
    }

    public static void cancelScreenRecorder(){
        TPFSdkInnerApi.cancelScreenRecorder();
    }

    public static void thirdShare(String json) {
        TPFSdkInnerApi.thirdShare(json);
    }

    /**
     * This overload goes to thirdLogin, while the no-argument login goes to TPFSdkInnerApi.login;
     * the presence of a JSON argument selects the path.
     */
    public static boolean login(String json) {
        TPFSdkInnerApi.thirdLogin(json);
        return true;
    }

    public static void patch(String json){
        TPFSdkInnerApi.patch(json);
    }

    /**
     * Application-level lifecycle overloads. Java picks between these and onCreate(Activity) by
     * the argument's static type.
     */
    public static void onCreate(Application application){
        TPFSdkInnerApi.onCreate(application);
    }

    public static void onTrimMemory(Application application, int level){
        TPFSdkInnerApi.onTrimMemory(application,level);
    }

    public static void onConfigurationChanged(Application application,Configuration newConfig){
        TPFSdkInnerApi.onConfigurationChanged(application,newConfig);
    }

    public static void onLowMemory(Application application){
        TPFSdkInnerApi.onLowMemory(application);
    }

    public static void onAttachBaseContext(Application application, Context base){
        TPFSdkInnerApi.onAttachBaseContext(application,base);
    }

    public static void onCreate(Activity activity){
        TPFSdkInnerApi.onCreate(activity);
    }

    public static void kwaiBindAccount(String json) {
        TPFSdkInnerApi.kwaiBindAccount(json);
    }

    public static void stopDownLoad(String url) {
        TPFSdkInnerApi.stopDownLoad(url);
    }

    /**
     * The main activity's lifecycle forwards take no activity argument, unlike the onLaunch*
     * methods; TPFCocosActivity calls them.
     */
    public static void onResume() {
        TPFSdkInnerApi.onResume();
    }

    public static void onRestart() {
        TPFSdkInnerApi.onRestart();
    }

    public static void onStart() {
        TPFSdkInnerApi.onStart();
    }

    public static void onNewIntent(Intent intent) {
        TPFSdkInnerApi.onNewIntent(intent);
    }

    public static void onDestroy() {
        TPFSdkInnerApi.onDestroy();
    }

    public static void downloadPatch(String url) {
        TPFSdkInnerApi.downloadPatch(url);
    }

    public static void closeAccount(String json) {
        TPFSdkInnerApi.closeAccount(json);
    }

    public static void openUri(String uri) {
        TPFSdkInnerApi.openUri(uri);
    }

    public static void orderQueryConfirm(String json) {
        TPFSdkInnerApi.orderQueryConfirm(json);
    }

    public static void onStop() {
        TPFSdkInnerApi.onStop();
    }

    public static void onPause() {
        TPFSdkInnerApi.onPause();
    }

    /**
     * Activity-level configuration change, distinct from the onConfigurationChanged(Application,
     * Configuration) overload above.
     */
    public static void onConfigurationChanged(Configuration config) {
        TPFSdkInnerApi.onConfigurationChanged(config);
    }

    public static void httpPost(String url,Map<String,String> headers,String body) {
        TPFSdkInnerApi.httpPost(url,headers,body);
    }

    /**
     * Receives permission results forwarded by TPFCocosActivity, including the 75001 request made
     * by getContactsInfo.
     */
    public static void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResult) {
        TPFSdkInnerApi.onRequestPermissionsResult(requestCode,permissions,grantResult);
    }
}
