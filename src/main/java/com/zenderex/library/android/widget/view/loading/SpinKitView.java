/*
 * A ProgressBar whose indeterminate drawable is always a Sprite, chosen from the Style enum. The
 * constructor reads the style and color from attributes, then createSprite builds the matching
 * Sprite, colors it and installs it through setIndeterminateDrawable, which stores it, fills in a
 * missing color, resizes it and starts it if the view is visible. After that, the animation is
 * started and stopped through visibility changes, window focus, screen-off events and drawable
 * unscheduling, and setStyle rebuilds the sprite.
 */
package com.zenderex.library.android.widget.view.loading;

import com.zenderex.library.R;
import com.zenderex.library.android.widget.view.loading.style.ChasingDots;
import com.zenderex.library.android.widget.view.loading.style.Circle;
import com.zenderex.library.android.widget.view.loading.style.CubeGrid;
import com.zenderex.library.android.widget.view.loading.style.DoubleBounce;
import com.zenderex.library.android.widget.view.loading.style.FadingCircle;
import com.zenderex.library.android.widget.view.loading.style.FoldingCube;
import com.zenderex.library.android.widget.view.loading.style.Wordpress;
import com.zenderex.library.android.widget.view.loading.style.ThreeCircles;
import com.zenderex.library.android.widget.view.loading.style.Pulse;
import com.zenderex.library.android.widget.view.loading.style.TwinPlanets;
import com.zenderex.library.android.widget.view.loading.style.RotatingCircle;
import com.zenderex.library.android.widget.view.loading.style.RotatingPlane;
import com.zenderex.library.android.widget.view.loading.style.ThreeBounce;
import com.zenderex.library.android.widget.view.loading.style.WanderingCubes;
import com.zenderex.library.android.widget.view.loading.style.Wave;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.zenderex.library.android.widget.view.loading.sprite.Sprite;

public class SpinKitView extends ProgressBar {

    public Sprite sprite;

    public Style style;

    /**
     * Falls back to -1 when the attribute is missing, which as an ARGB int is opaque white.
     */
    public int color;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // Passes in the library's default style attribute and style resource, so unstyled views
        // still get SpinKit defaults.
        this(context, attrs, R.attr.SpinKitViewStyle, R.style.SpinKitView);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.SpinKitView);
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView, defStyleAttr, defStyleRes);
        int styleIndex = ta.getInt(R.styleable.SpinKitView_SpinKit_Style, 0);
        // The attribute's integer is used as a position in Style.values(), so the declaration
        // order of the enum must match the attribute values.
        style = Style.values()[styleIndex];
        color = ta.getColor(R.styleable.SpinKitView_SpinKit_Color, -1);
        ta.recycle();
        createSprite();
        setIndeterminate(true);
    }

    public final void createSprite() {
        Sprite sprite;
        // 按 Style 的序号选择对应的 Sprite
        switch (style.ordinal()) {
            case 0:
                sprite = new RotatingPlane();
                break;
            case 1:
                sprite = new DoubleBounce();
                break;
            case 2:
                sprite = new Wave();
                break;
            case 3:
                sprite = new WanderingCubes();
                break;
            case 4:
                sprite = new Pulse();
                break;
            case 5:
                sprite = new ChasingDots();
                break;
            case 6:
                sprite = new ThreeBounce();
                break;
            case 7:
                sprite = new Circle();
                break;
            case 8:
                sprite = new CubeGrid();
                break;
            case 9:
                sprite = new FadingCircle();
                break;
            case 10:
                sprite = new FoldingCube();
                break;
            case 11:
                sprite = new RotatingCircle();
                break;
            case 12:
                sprite = new Wordpress();
                break;
            case 13:
                sprite = new TwinPlanets();
                break;
            case 14:
                sprite = new ThreeCircles();
                break;
            default:
                sprite = null;
                break;
        }
        // The color is set before installing, so the zero check in setIndeterminateDrawable only
        // applies when color itself is 0.
        sprite.setColor(color);
        setIndeterminateDrawable(sprite);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Stops the animation when the screen turns off. It is restarted in onWindowFocusChanged.
        if (screenState == View.SCREEN_STATE_OFF) {
            if (sprite != null) {
                sprite.stop();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Restarts only while visible, so hidden views do not animate.
            if (sprite != null && getVisibility() == VISIBLE) {
                sprite.start();
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        if (sprite != null) {
            sprite.setColor(color);
        }
        // Forces a redraw so the new color shows without waiting for the next animation frame.
        invalidate();
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        // Enforces that the indeterminate drawable is always a Sprite.
        if (!(d instanceof Sprite)) {
            throw new IllegalArgumentException("this d must be instanceof Sprite");
        }
        // The cast picks the Sprite overload below.
        setIndeterminateDrawable((Sprite) d);
    }

    public void setIndeterminateDrawable(Sprite d) {
        super.setIndeterminateDrawable(d);
        sprite = d;
        // Only a sprite whose color is 0 gets the view's color; one that was already colored keeps
        // its own.
        if (!(sprite.getColor() != 0)) {
            sprite.setColor(color);
        }
        // Re-runs size handling with the current width and height so the new drawable fits the
        // present view size without waiting for a real size change.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        if (getVisibility() == VISIBLE) {
            sprite.start();
        }
    }

    @Override
    public Sprite getIndeterminateDrawable() {
        return sprite;
    }

    /**
     * Replaces both the style and the color and then builds a fresh sprite.
     */
    public void setStyle(Style style, int color) {
        this.style = style;
        this.color = color;
        createSprite();
        setIndeterminate(true);
    }

    @Override
    public void setVisibility(int v) {
        // Keeps the animation in step with visibility: it starts on VISIBLE and stops on INVISIBLE
        // or GONE.
        super.setVisibility(v);
        if (v == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void start() {
        if (sprite != null) {
            sprite.start();
        }
    }

    public void stop() {
        if (sprite != null) {
            sprite.stop();
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who) {
        super.unscheduleDrawable(who);

        // Stops Sprites that the framework unschedules, so their animation does not keep running
        // after it is detached.
        if (who instanceof Sprite) {
            Sprite animatorDrawable = (Sprite) who;
            animatorDrawable.stop();
        }
    }

}
