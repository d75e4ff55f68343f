/*
 * Builds one styled CharSequence a segment at a time. Callers fill the public fields and call
 * append(), which copies text onto the end of result and adds spans covering only that segment's
 * characters. LinkSpan makes a segment tappable and draws it in the segment color without an
 * underline. SpacingSpan turns a pixel letter gap into em at the text size the paint has when it
 * is measured or drawn.
 */
package app.text;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 分段拼接带样式的文字：设置 text 和本段的样式字段后调用 append()，本段追加到 result，样式字段随即清空
 */
public class RichTextBuilder {

    /**
     * 本段文字（null 不追加）
     */
    public CharSequence text;
    /**
     * 文字颜色，0 为不设置
     */
    public int color;
    public boolean bold;
    /**
     * 字号（dp），0 为不设置
     */
    public int size;
    /**
     * 字间距（px），0 为不设置
     */
    public float spacing;
    /**
     * 段落间空行的字号（dp），0 为不设置
     */
    public int style;
    /**
     * 本段的点击（TextView 需设置 LinkMovementMethod）
     */
    public View.OnClickListener clickListener;

    /**
     * Grows across calls and is never cleared here; each append() adds to its end, so earlier
     * segments and their spans stay where they are.
     */
    public final SpannableStringBuilder result = new SpannableStringBuilder();

    public RichTextBuilder append() {
        if (text != null) {
            // Spans cover [start, end) of result only; for example, result "ab" plus text "cd"
            // gives spans from 2 to 4.
            int start = result.length();
            result.append(text);
            int end = result.length();
            if (clickListener != null) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text that a later
                // append() places right after this segment.
                result.setSpan(new LinkSpan(clickListener, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != 0) {
                result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (size > 0) {
                result.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style > 0) {
                result.setSpan(new AbsoluteSizeSpan(style, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spacing != 0) {
                result.setSpan(new SpacingSpan(spacing), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Fields are reset even when text was null, so a call with no text drops any style that
        // was set for it.
        text = null;
        color = 0;
        bold = false;
        size = 0;
        spacing = 0;
        style = 0;
        clickListener = null;
        return this;
    }

    /**
     * 可点击的一段，不加下划线，颜色取本段的颜色
     */
    public static class LinkSpan extends ClickableSpan {

        public final View.OnClickListener listener;
        public final int color;

        public LinkSpan(View.OnClickListener listener, int color) {
            this.listener = listener;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // With color 0 the paint keeps the color it already has, because the default link
            // coloring is not applied here.
            if (color != 0) {
                ds.setColor(color);
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * 字间距（px），按当前字号换算为 letterSpacing（em）
     */
    public static class SpacingSpan extends MetricAffectingSpan {

        public final float spacing;

        public SpacingSpan(float spacing) {
            this.spacing = spacing;
        }

        /**
         * Applying the gap while measuring as well as drawing keeps line widths in step with what
         * is drawn.
         */
        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            apply(tp);
        }

        public void apply(TextPaint paint) {
            // letterSpacing is in em, so the pixel gap is divided by the current text size: 4px at
            // a 40px size gives 0.1. A zero size is skipped so nothing is divided by zero.
            if (paint.getTextSize() > 0) {
                paint.setLetterSpacing(spacing / paint.getTextSize());
            }
        }
    }
}
