/*
 * Checks CharFilter built from a type list. A single rule keeps input only when every character
 * fits it, and rules joined by comma or bar accept their union. A null or unrecognised list keeps
 * everything.
 */
package com.telvonix.sdk.util.inputfilter;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;

import org.junit.Test;

public class CharFilterTest {

    private static String filter(String types, String input) {
        InputFilter f = new CharFilter.Builder().allowTypes(types).build().getFilters()[0];
        // The whole input is the source, with a null destination at 0..0, as if typed into an
        // empty field; an empty result means the input was rejected whole.
        return String.valueOf(f.filter(input, 0, input.length(), null, 0, 0));
    }

    @Test
    public void eachRuleAcceptsItsOwnCharactersOnly() {
        assertEquals("123", filter("number", "123"));
        assertEquals("", filter("number", "12a"));
        assertEquals("abcXYZ", filter("letter", "abcXYZ"));
        assertEquals("", filter("letter", "ab1"));
        assertEquals("中文", filter("chinese", "中文"));
        assertEquals("", filter("chinese", "中a"));
    }

    @Test
    public void mixedRulesAcceptTheUnionAndRejectOthers() {
        assertEquals("a1中", filter("number,letter,chinese", "a1中"));
        assertEquals("a1", filter("letter|number", "a1"));
        assertEquals("", filter("letter,number", "a1!"));
        assertEquals("", filter("letter,number", "a 1"));
    }

    @Test
    public void noRulesAcceptEverything() {
        assertEquals("!@# x", filter(null, "!@# x"));
        assertEquals("!@# x", filter("unknown", "!@# x"));
    }
}
