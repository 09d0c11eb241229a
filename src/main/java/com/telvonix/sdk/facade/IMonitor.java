/*
 * Contract to dump system info given a type, command, content and file path.
 */
package com.telvonix.sdk.facade;

public interface IMonitor extends IFacade {

    void dumpSysInfo(int type, String command, String content, String filePath);

}
