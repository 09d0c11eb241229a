/*
 * Single-method contract reporting whether car mode is active.
 */
package com.telvonix.sdk.facade;

public interface ICar extends IFacade {

    boolean isCarMode();

}
