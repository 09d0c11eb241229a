/*
 * Contract with one void share call taking a string.
 */
package com.telvonix.sdk.facade;

/**
 * 分享
 */
public interface IShare extends IFacade {

    void share(String tpfSdkAttachedInfo);

}
