package com.telvonix.sdk.cocos.receiver;

/**
 * Cocos 快捷回调；本工程不调用其任何方法
 */
public interface ITPFQuickCallback {

}
