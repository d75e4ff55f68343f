/*
 * Defines a text view that can draw its text in fake bold. It reads the textFakeBold flag from the
 * XML attributes once, during construction, and applies it through setTextFakeBold, which can also
 * be called later from code.
 */
package com.lanlelio.library.android.ui.view.text;

import com.renbetix.doufan.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 依赖于attrs和styles
 */
public class MstTextView extends AppCompatTextView {
    public MstTextView(@NonNull Context context) {
        this(context, null);
    }

    public MstTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the platform text view style attribute, so a theme's text view style still
        // applies when the view is inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MstTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        // A view built in code has no attributes, so it returns early with no fake bold and
        // nothing to recycle.
        TypedArray a = (attrs == null ? null : getContext().obtainStyledAttributes(attrs,
                R.styleable.MstTextView));
        if (a == null) {
            return;
        }
        if (a.getBoolean(R.styleable.MstTextView_textFakeBold, false)) {
            setTextFakeBold(true);
        }
        // The typed array is only recycled on the path where it was obtained.
        a.recycle();
    }

    /**
     * 加粗文字
     */
    public void setTextFakeBold(boolean fakeBold) {
        TextPaint paint = getPaint();
        // Only the paint flag changes; the view does not re-measure or redraw here.
        if (paint != null) {
            paint.setFakeBoldText(fakeBold);
        }
    }
}
