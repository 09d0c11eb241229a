/*
 * Contributes the ASCII digits 0 to 9 to CharFilter's character class.
 */
package com.telvonix.sdk.util.inputfilter;

public class DigitRule implements CharRule {
    @Override
    public String getRange() {
        return "0-9";
    }
}
