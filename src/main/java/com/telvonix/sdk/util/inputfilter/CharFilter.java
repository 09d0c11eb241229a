/*
 * Builds an Android InputFilter that accepts inserted text only when every character falls in the
 * ranges chosen through the Builder. Builder.allowTypes collects rules, build joins their ranges
 * into one regular expression, and getFilters wraps that expression in a single filter.
 */
package com.telvonix.sdk.util.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CharFilter {
    private final String pattern;

    private CharFilter(List<CharRule> rules) {
        this.pattern = buildPattern(rules);
    }

    private String buildPattern(List<CharRule> rules) {
        // With no rules the pattern is null, and getFilters then accepts any input.
        if (rules.isEmpty()) return null;
        StringBuilder builder = new StringBuilder("^[");
        for (CharRule rule : rules) {
            builder.append(rule.getRange());
        }
        // Digit and letter rules, for example, give ^[0-9a-zA-Z]+$.
        return builder.append("]+$").toString();
    }

    public InputFilter[] getFilters() {
        return new InputFilter[]{
                (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
                    // The whole inserted chunk is tested, so pasting ab1 with only letters allowed
                    // drops all three characters.
                    if (pattern == null || Pattern.matches(pattern, source.toString())) {
                        return source;
                    } else {
                        return "";
                    }
                }
        };
    }

    public static class Builder {
        private final List<CharRule> rules = new ArrayList<>();

        public Builder allowTypes(String types) {
            if (!TextUtils.isEmpty(types)) {
                if (types.contains("number")) rules.add(new DigitRule());    // 数字
                if (types.contains("chinese")) rules.add(new ChineseRule()); // 汉字
                if (types.contains("letter")) rules.add(new LetterRule());   // 字母
            }
            return this;
        }

        public CharFilter build() {
            return new CharFilter(rules);
        }
    }
}
