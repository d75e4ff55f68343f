/*
 * Builds SpannableString values for Android text, styling either the whole text or only the runs a
 * pattern finds. Whole-text helpers all funnel into buildStyledText. Pattern helpers run
 * forEachMatch, which scans the text with a Matcher and hands each match range to a callback. Both
 * paths share the apply methods, and each one attaches a span only when its argument differs from
 * its sentinel (NO_SIZE, NO_COLOR, false or null). Image spans are built separately over a fixed
 * marker prefix.
 */
package com.zenderex.library.android.utils.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

import span.TypefaceSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import strings.StringUtils;

/**
 *
 * Spannable 创建工具类。
 *
 */
@SuppressWarnings("unused")
public class TextSpanUtil {

    /**
     * Sentinel for no size: applySize tests size > NO_SIZE, so 0 still attaches a span and only
     * negative values are skipped.
     */
    public static final int NO_SIZE = -1;
    /**
     * Sentinel for no color: applyColor tests color != NO_COLOR, so a color whose int value is 0,
     * which is fully transparent black, can never be applied.
     */
    public static final int NO_COLOR = 0;
    /**
     * Filled by getNumberPattern on first use and reused afterwards.
     */
    public static Pattern numberPattern;

    /**
     * The prefix "#imagespan" is 10 characters, which is why the span ends at index 10. For
     * imagetag "7" the text is "#imagespan7": indices 0 to 9 draw as the drawable and "7" stays
     * visible text.
     */
    public static SpannableString createImageSpan(Context context, String imagetag, int resId) {
        imagetag = StringUtils.nullToEmpty(imagetag);
        SpannableString spannable = new SpannableString("#imagespan" + imagetag);
        // The image covers the "#imagespan" prefix.
        spannable.setSpan(new ImageSpan(context, resId, DynamicDrawableSpan.ALIGN_BASELINE), 0, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Compiled lazily once, then reused. The pattern needs at least two digits, optionally split
     * by one dot, so in "5 apples for 12.50" the run "12.50" matches but the lone "5" does not.
     */
    public static Pattern getNumberPattern() {
        if (numberPattern == null) {
            numberPattern = Pattern.compile("\\d+\\.?\\d+");
        }
        return numberPattern;
    }

    public static SpannableString colorText(String text, @ColorInt int color) {
        return styleNumbers(text, NO_SIZE, color, false);
    }

    public static SpannableString sizeAndColorText(String text, @Px int size, @ColorInt int color) {
        return styleNumbers(text, size, color, false);
    }

    /**
     * Every number run found by getNumberPattern gets the same size, color and bold settings, each
     * skipped per its sentinel. So colorText, which passes NO_SIZE and false, adds only one
     * ForegroundColorSpan per match.
     */
    public static SpannableString styleNumbers(String text, @Px int size, @ColorInt int color, boolean bold) {
        return forEachMatch(text, getNumberPattern(), new SpannableMatchCallback() {

            @Override
            public void onMatch(SpannableString spannable, int start, int end) {
                TextSpanUtil.applySize(spannable, start, end, size);
                TextSpanUtil.applyColor(spannable, start, end, color);
                TextSpanUtil.applyBold(spannable, start, end, bold);
            }

        });
    }

    /**
     * Styles every occurrence of a literal search string with size and color; unlike styleNumbers
     * it never applies bold.
     */
    public static SpannableString styleRegexMatches(String text, String regex, @Px int size, @ColorInt int color,
                                                    boolean ignoreCase) {
        if (StringUtils.isEmpty(text)) {
            return new SpannableString("");
        }

        // An empty search string is not searched, and a literal longer than the text cannot match,
        // so both cases return the text unstyled.
        if (StringUtils.isEmpty(regex) || StringUtils.length(regex) > StringUtils.length(text)) {
            return new SpannableString(text);
        }

        // The search text is matched literally.
        Pattern pattern;
        // Without Pattern.UNICODE_CASE, CASE_INSENSITIVE folds only US-ASCII letters, so "abc"
        // finds "ABC" but non-ASCII case pairs still differ.
        if (ignoreCase) {
            pattern = Pattern.compile(regex, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
        } else {
            pattern = Pattern.compile(regex, Pattern.LITERAL);
        }
        return forEachMatch(text, pattern, new SpannableMatchCallback() {
            @Override
            public void onMatch(SpannableString spannable, int start, int end) {
                TextSpanUtil.applySize(spannable, start, end, size);
                TextSpanUtil.applyColor(spannable, start, end, color);
            }
        });
    }

    public static SpannableString colorRegexMatches(String text, String regex, @ColorInt int color,
                                                    boolean ignoreCase) {
        return styleRegexMatches(text, regex, NO_SIZE, color, ignoreCase);
    }

    /**
     * Matches are reported left to right and never overlap, because each find resumes after the
     * previous match. A null pattern or callback yields the unstyled text.
     */
    public static SpannableString forEachMatch(String text, Pattern pattern, SpannableMatchCallback callback) {
        text = StringUtils.nullToEmpty(text);
        SpannableString spannable = new SpannableString(text);

        if (pattern == null || callback == null) {
            return spannable;
        }

        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            callback.onMatch(spannable, matcher.start(), matcher.end());
        }
        return spannable;
    }

    public interface SpannableMatchCallback {
        void onMatch(SpannableString spannable, int start, int end);
    }

    public static SpannableString sizeText(String text, @Px int size) {
        return buildStyledText(text, size, NO_COLOR, false, null, null);
    }

    public static SpannableString sizeColorText(String text, @Px int size, @ColorInt int color) {
        return buildStyledText(text, size, color, false, null, null);
    }

    public static SpannableString sizeColorTypefaceText(String text, @Px int size, @ColorInt int color,
                                                        Typeface typeface) {
        return buildStyledText(text, size, color, false, typeface, null);
    }

    public static SpannableString sizeCharacterStyleText(String text, @Px int size, @ColorInt int color,
                                                         CharacterStyle span) {
        return buildStyledText(text, size, color, false, null, span);
    }

    public static SpannableString sizeColorBoldText(String text, @Px int size, @ColorInt int color,
                                                    boolean bold) {
        return sizeColorBoldTypefaceText(text, size, color, bold, null);
    }

    public static SpannableString sizeColorBoldTypefaceText(String text, @Px int size, @ColorInt int color,
                                                            boolean bold, Typeface typeface) {
        return buildStyledText(text, size, color, bold, typeface, null);
    }

    /**
     * Every requested style spans the whole text, from 0 to its length. Each apply call checks its
     * own sentinel, so sizeText ends up adding only an AbsoluteSizeSpan.
     */
    public static SpannableString buildStyledText(String text, @Px int size, @ColorInt int color,
                                                  boolean bold, Typeface typeface, CharacterStyle span) {
        text = StringUtils.nullToEmpty(text);
        SpannableString spannable = new SpannableString(text);
        // With empty text there is nothing to cover, so no span is attached.
        if (spannable.length() == 0) {
            return spannable;
        }

        int backTextLen = text.length();
        applySize(spannable, 0, backTextLen, size);
        applyColor(spannable, 0, backTextLen, color);
        applyBold(spannable, 0, backTextLen, bold);
        applyTypeface(spannable, 0, backTextLen, typeface);
        applyCharacterStyle(spannable, 0, backTextLen, span);
        return spannable;
    }

    public static SpannableString typefaceText(String text, @Px int size, Typeface typeface) {
        return buildStyledText(text, size, NO_COLOR, false, typeface, null);
    }

    public static SpannableString characterStyleText(String text, @Px int size, CharacterStyle span) {
        return buildStyledText(text, size, NO_COLOR, false, null, span);
    }

    /**
     * Passing false attaches nothing; it does not remove bold that is already present.
     */
    public static void applyBold(SpannableString spannable, int start, int end, boolean bold) {
        if (spannable != null && bold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Attaches the caller's span object itself, whereas the other apply methods create a new span
     * on each call.
     */
    public static void applyCharacterStyle(SpannableString spannable, int start, int end, CharacterStyle span) {
        if (spannable != null && span != null) {
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void applyColor(SpannableString spannable, int start, int end, @ColorInt int color) {
        if (spannable != null && color != NO_COLOR) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The true argument to AbsoluteSizeSpan makes the size count in density-independent pixels, so
     * 20 renders as 20dp.
     */
    public static void applySize(SpannableString spannable, int start, int end, @Px int size) {
        if (spannable != null && size > NO_SIZE) {
            spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void applyTypeface(SpannableString spannable, int start, int end, Typeface typeface) {
        if (spannable != null && typeface != null) {
            spannable.setSpan(new TypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
