/*
 * Contract with one no-argument call, openUGCVideo, returning nothing.
 */
package com.telvonix.sdk.facade;

public interface IUGC extends IFacade {

    /**
     * 打开UGC视频
     */
    void openUGCVideo();


}
