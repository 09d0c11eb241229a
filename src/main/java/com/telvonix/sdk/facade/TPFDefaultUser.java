/*
 * Implements IUser with no fields, and the class is not final, so a subclass can override only the
 * calls it backs. Each method returns without calling any listener, so no result event comes from
 * this class itself.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Fallback that does nothing. Booleans are false, strings are empty, and isSupportMethod reports
 * nothing supported. Login with data goes to the plain login(), which a channel facade overrides.
 */
public class TPFDefaultUser implements IUser {

    /**
     * The Activity argument is neither stored nor used.
     */
    public TPFDefaultUser(Activity activity) {

    }

    @Override
    public boolean login() {
        return false;
    }

    /**
     * Delegating means a subclass that overrides only login() serves both overloads; the info
     * argument is dropped on this path.
     */
    @Override
    public boolean login(TPFSdkInfo info) {
        return login();
    }

    @Override
    public boolean getUserInfo() {
        return false;
    }

    @Override
    public boolean logout() {
        return false;
    }

    @Override
    public boolean switchLogin() {
        return false;
    }

    @Override
    public boolean exit() {
        return false;
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public boolean submitExtraData(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean isFromGameCenter() {
        return false;
    }

    /**
     * Empty rather than null, so string comparisons on the result need no null check.
     */
    @Override
    public String getFusionChannelId() {
        return "";
    }

    /**
     * Unlike IOaid.getOAID, this overload takes no callback and reports only a boolean.
     */
    @Override
    public boolean getOAID() {
        return false;
    }

    /**
     * The login result passed in is ignored.
     */
    @Override
    public void loginCallback(TPFSdkInfo loginInfo) {

    }

    @Override
    public void jumpToUpdate(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public void openCustomService(String chatId) {

    }

    @Override
    public void share(Activity activity, TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public boolean verifyCode(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean fetchPhoneCode(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean changePwd(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean openGameCenter() {
        return false;
    }

    @Override
    public boolean forgetPwd(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean bindAccount(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean checkAccountBind(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean bindPhone(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean checkPhoneCode(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public boolean queryPhoneNum(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    /**
     * closeAccount is void, so this no-op gives the caller no signal at all.
     */
    @Override
    public void closeAccount(TPFSdkInfo tpfSdkInfo) {

    }

    @Override
    public boolean register(TPFSdkInfo tpfSdkInfo) {
        return false;
    }

    @Override
    public void openUserCenter() {

    }

    /**
     * Empty, not null, matching getFusionChannelId.
     */
    @Override
    public String getAccountType() {
        return "";
    }

    @Override
    public void jumpToCommunity() {

    }

    @Override
    public void reviewApp() {

    }

    /**
     * false for every method name, null included, since the argument is never read.
     */
    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
