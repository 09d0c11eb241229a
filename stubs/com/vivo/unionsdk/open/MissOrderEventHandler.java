/*
 * Stand-in for the vivo union SDK's com.vivo.unionsdk.open.MissOrderEventHandler (the project only passes
 * it along, so it has no members here).
 */
package com.vivo.unionsdk.open;

public interface MissOrderEventHandler {
}
