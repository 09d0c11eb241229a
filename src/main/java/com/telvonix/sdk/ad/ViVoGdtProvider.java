/*
 * Subclasses the support library FileProvider without adding or overriding anything, so all
 * behaviour is inherited.
 */
package com.telvonix.sdk.ad;

import android.support.v4.content.FileProvider;

public class ViVoGdtProvider extends FileProvider {
}
