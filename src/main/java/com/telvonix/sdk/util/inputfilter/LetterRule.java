/*
 * Contributes ASCII letters of both cases to CharFilter's character class.
 */
package com.telvonix.sdk.util.inputfilter;

public class LetterRule implements CharRule {
    @Override
    public String getRange() {
        return "a-zA-Z";
    }
}
