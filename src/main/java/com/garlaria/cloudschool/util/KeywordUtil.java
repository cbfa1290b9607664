/*
 * Colours every literal, case-sensitive occurrence of a keyword in a string.
 */
package com.garlaria.cloudschool.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeywordUtil {

    /**
     * 文字中的关键字变色
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        // Pattern.quote makes characters such as '.' or '+' in the keyword match only themselves.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            // A new span is needed per match, because setting the same span object again would
            // move it rather than add a second range. For text "abab" and keyword "ab", spans
            // cover 0-2 and 2-4.
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
