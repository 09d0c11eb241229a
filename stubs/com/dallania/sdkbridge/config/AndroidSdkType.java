/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.config.AndroidSdkType (the host library is not in the project).
 * Names the SDK whose channel params SdkConfig.preReadChannelParam reads.
 */
package com.dallania.sdkbridge.config;

public enum AndroidSdkType {
    ShangYouSpecial
}
