/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.CustomApplication (the host library is not in the project).
 * Marks the plug-in's application proxy; SdkBridgeApplication takes the configured class only when it carries it.
 */
package com.dallania.sdkbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CustomApplication {
}
