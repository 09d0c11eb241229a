/*
 * Declares two QQ calls, one for config and one for joining a group; both take no arguments and
 * return nothing.
 */
package com.telvonix.sdk.facade;

/**
 * QQ
 */
public interface IQQ extends IFacade {

    void getQQConfig();

    void joinQQGroup();

}
