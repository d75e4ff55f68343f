/*
 * CardView for home-page tips that builds styled text with spans. appendNumberText adds a small
 * "No." prefix followed by the larger number, both in color 0xffff5303. appendColorText adds text
 * in that color only. The static helpers apply one span each across a whole string or a chosen
 * range. initViews runs from onFinishInflate. Both refresh and initViews have empty bodies, so the
 * three TextView fields are never assigned here.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import model.HomeTipsInfo;

/**
 * 首页提示信息显示.
 *
 */
public class ShoppingHomeTipsView extends CardView {

    public TextView subtitleView;
    public TextView titleView;
    public TextView countView;

    public ShoppingHomeTipsView(@NonNull Context context) {
        super(context);
    }

    public ShoppingHomeTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingHomeTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void refresh(HomeTipsInfo data) {
    }

    public final void initViews() {
    }

    /**
     * Example: text "7" appends "No." at 11dip and then "7" at 18dip, both in the same color.
     */
    public final void appendNumberText(SpannableStringBuilder builder, String text) {
        SpannableString noSpan = new SpannableString("No.");
        setTextSizeSpan(noSpan, 11);
        setTextColorSpan(noSpan, 0xffff5303);
        builder.append(noSpan);

        SpannableString numberSpan = new SpannableString(text);
        setTextSizeSpan(numberSpan, 18);
        setTextColorSpan(numberSpan, 0xffff5303);
        builder.append(numberSpan);
    }

    public final void appendColorText(SpannableStringBuilder builder, String text) {
        SpannableString nameSpan = new SpannableString(text);
        setTextColorSpan(nameSpan, 0xffff5303);
        builder.append(nameSpan);
    }

    public static void setTextColorSpan(SpannableString spanString, @ColorInt int color) {
        if (spanString != null) {
            // The span covers the whole string; with EXCLUSIVE_EXCLUSIVE, text inserted later at
            // either edge does not take the color.
            spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setTextBoldSpan(SpannableString spanString, int start, int end, boolean isBold) {
        // Nothing happens when isBold is false; start and end must lie within the string.
        if (spanString != null && isBold) {
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setTextSizeSpan(SpannableString spanString, int textSize) {
        if (spanString != null) {
            // The true flag makes the size dip-based, so 11 or 18 scales with screen density.
            spanString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
