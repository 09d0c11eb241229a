package com.telvonix.sdk.facade;

/**
 * 所有 facade 的基础接口
 */
public interface IFacade {

    boolean isSupportMethod(String method);

}
