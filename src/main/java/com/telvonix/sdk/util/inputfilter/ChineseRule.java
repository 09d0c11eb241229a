/*
 * Contributes one Unicode code point range to CharFilter's character class.
 */
package com.telvonix.sdk.util.inputfilter;

public class ChineseRule implements CharRule {
    @Override
    public String getRange() {
        return "\\u4E00-\\u9FA5";
    }
}
