/*
 * Supplies one regex range that CharFilter places inside square brackets.
 */
package com.telvonix.sdk.util.inputfilter;

interface CharRule {
    String getRange();
}
