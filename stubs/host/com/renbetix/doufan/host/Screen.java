package com.renbetix.doufan.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in, the screen part: lists the windows the person sees (the top activity, then its
 * dialogs and popups), prints their visible views with id names and texts, and finds views by id
 * name or text in the top window for the person's acts.
 */
public final class Screen {

    private Screen() {
    }

    /** A window on screen: the top activity's, a dialog's or a popup's. */
    public static class Window {
        public final View root;
        public final String title;
        public final Dialog dialog;

        Window(View root, String title, Dialog dialog) {
            this.root = root;
            this.title = title;
            this.dialog = dialog;
        }
    }

    /** The windows of the top activity, bottom first. */
    public static List<Window> windows(Host host) {
        List<Window> out = new ArrayList<>();
        Activity top = host.top();
        if (top == null || host.inBackground) {
            return out;
        }
        View decor = top.getWindow().getDecorView();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> views = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        out.add(new Window(decor, "activity " + top.getClass().getName(), null));
        for (View root : views) {
            if (root == decor || !root.isShown()) {
                continue;
            }
            Dialog dialog = null;
            for (Dialog d : dialogs) {
                if (d.isShowing() && d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                    dialog = d;
                }
            }
            if (dialog != null) {
                if (activityOf(dialog.getContext()) != top && dialog.getOwnerActivity() != top) {
                    continue;
                }
                out.add(new Window(root, "dialog " + dialog.getClass().getName(), dialog));
            } else if (activityOf(root.getContext()) == top) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if (lp != null && lp.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                    continue;
                }
                out.add(new Window(root, "popup", null));
            }
        }
        return out;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Dialog topDialog(Host host) {
        List<Window> ws = windows(host);
        for (int i = ws.size() - 1; i >= 0; i--) {
            if (ws.get(i).dialog != null) {
                return ws.get(i).dialog;
            }
        }
        return null;
    }

    // ---- printing ----

    public static String render(Host host) {
        StringBuilder b = new StringBuilder();
        if (host.top() == null) {
            b.append("== no activity (the app is closed)\n");
            return b.toString();
        }
        if (host.inBackground) {
            b.append("== the app is in the background (").append(host.top().getClass().getSimpleName())
                    .append(" waits); type `return` to come back\n");
            return b.toString();
        }
        for (Window w : windows(host)) {
            b.append("== ").append(w.title).append('\n');
            print(w.root, 1, b);
        }
        if (host.permissionAsk != null) {
            b.append("== system dialog: allow the app to ")
                    .append(String.join(", ", host.permissionAsk.permissions).replace("android.permission.", ""))
                    .append("?  (`allow` / `deny`)\n");
        }
        return b.toString();
    }

    private static void print(View view, int depth, StringBuilder b) {
        if (!view.isShown() || !onScreen(view)) {
            return;
        }
        String line = describe(view);
        int childDepth = depth;
        if (line != null) {
            for (int i = 0; i < depth; i++) {
                b.append("  ");
            }
            b.append(line).append('\n');
            childDepth = depth + 1;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), childDepth, b);
            }
        }
    }

    /** Inside the window (a view not laid out yet counts as shown). */
    private static boolean onScreen(View view) {
        Rect r = new Rect();
        return view.getWidth() == 0 || view.getHeight() == 0 || view.getGlobalVisibleRect(r);
    }

    static List<WebView> webViews(View view) {
        List<WebView> out = new ArrayList<>();
        collectWebViews(view, out);
        return out;
    }

    private static void collectWebViews(View view, List<WebView> out) {
        if (view instanceof WebView) {
            out.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWebViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** One line for a view worth telling (an app id, a text, an image, a control), else null. */
    static String describe(View view) {
        String id = idName(view);
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        }
        boolean hasText = text != null && text.toString().trim().length() > 0;
        boolean control = view.isClickable() || view instanceof EditText || view instanceof WebView || view instanceof Checkable
                || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView;
        if (id == null && !hasText && !(view instanceof EditText)) {
            if (!control || view instanceof ViewGroup && !view.isClickable()) {
                return null;
            }
        }
        StringBuilder b = new StringBuilder();
        if (id != null) {
            b.append('#').append(id).append(' ');
        }
        b.append(view.getClass().getSimpleName());
        if (hasText) {
            b.append(" \"").append(oneLine(text)).append('"');
        }
        if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            if (hint != null && hint.length() > 0) {
                b.append(" hint=\"").append(oneLine(hint)).append('"');
            }
            if (view.isFocused()) {
                b.append(" [focus]");
            }
        } else if (view.isClickable()) {
            b.append(" [tap]");
        }
        if (view instanceof Checkable) {
            b.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        } else if (view.isSelected()) {
            b.append(" [selected]");
        }
        if (!view.isEnabled()) {
            b.append(" [disabled]");
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            b.append(" [no image]");
        }
        if (view.getContentDescription() != null && !hasText) {
            b.append(" desc=\"").append(oneLine(view.getContentDescription())).append('"');
        }
        if (view instanceof WebView) {
            b.append(" url=").append(((WebView) view).getUrl());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            b.append(" [list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(']');
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            b.append(" [list of ").append(((AdapterView<?>) view).getAdapter().getCount()).append(']');
        }
        return b.toString();
    }

    static String oneLine(CharSequence text) {
        String s = text.toString().replace("\r", "").replace("\n", " / ").trim();
        return s.length() > 160 ? s.substring(0, 157) + "..." : s;
    }

    /** AppCompat's own frame around the content: not the app's views. */
    private static final java.util.Set<String> FRAME_IDS = new java.util.HashSet<>(java.util.Arrays.asList(
            "decor_content_parent", "action_bar_root", "action_bar_container", "action_bar",
            "action_mode_bar_stub", "action_context_bar", "parentPanel", "topPanel", "contentPanel",
            "customPanel", "buttonPanel", "scrollView", "textSpacerNoButtons", "spacer", "custom"));

    static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) != 0x7f) {
            return null;
        }
        try {
            String name = view.getResources().getResourceEntryName(id);
            return FRAME_IDS.contains(name) && !view.isClickable() ? null : name;
        } catch (RuntimeException e) {
            return String.format("0x%08x", id);
        }
    }

    static String toastText(Toast toast) {
        Object shadow = Shadow.extract(toast);
        String text = ReflectionHelpers.getField(shadow, "text");
        if (text == null && toast.getView() != null) {
            StringBuilder b = new StringBuilder();
            collectTexts(toast.getView(), b);
            text = b.toString().trim();
        }
        return text == null ? "" : oneLine(text);
    }

    private static void collectTexts(View view, StringBuilder b) {
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    // ---- finding ----

    /** A view to tap, or a link inside a text. */
    public static class Found {
        final View view;
        final ClickableSpan span;

        Found(View view, ClickableSpan span) {
            this.view = view;
            this.span = span;
        }

        public View view() {
            return view;
        }

        /**
         * Here a tap calls ClickableSpan.onClick, performItemClick or performClick directly, so no
         * touch events are dispatched. On a device, a finger's touch goes through onTouch
         * listeners and pressed states first.
         */
        void tap() {
            if (span != null) {
                span.onClick(view);
                return;
            }
            View v = view;
            while (v != null && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
                ViewParent p = v.getParent();
                v = p instanceof View ? (View) p : null;
            }
            if (v == null) {
                view.performClick();
            } else if (v.getParent() instanceof AdapterView && !v.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            } else {
                v.performClick();
            }
        }
    }

    /** Target: an id name, a text (exact first, then contained), with an optional " #n" (1-based). */
    public static Found find(Host host, String target) {
        int nth = 1;
        int hash = target.lastIndexOf(" #");
        if (hash > 0 && target.substring(hash + 2).matches("\\d+")) {
            nth = Integer.parseInt(target.substring(hash + 2));
            target = target.substring(0, hash);
        }
        // as on a device, only the top window (the system's permission dialog, an open dialog or popup,
        // else the activity) takes the touch
        List<Window> ws = host.permissionAsk == null ? windows(host) : new ArrayList<>();
        for (int pass = 0; pass < 3 && !ws.isEmpty(); pass++) {
            List<Found> hits = new ArrayList<>();
            collect(ws.get(ws.size() - 1).root, target, pass, hits);
            if (hits.size() >= nth) {
                return hits.get(nth - 1);
            }
        }
        return null;
    }

    private static void collect(View view, String target, int pass, List<Found> hits) {
        if (!view.isShown() || !onScreen(view)) {
            return;
        }
        if (pass == 0 && target.equals(idName(view))) {
            hits.add(new Found(view, null));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String s = text == null ? "" : text.toString().trim();
            if (pass == 1 && s.equals(target)) {
                hits.add(new Found(view, null));
            } else if (pass == 2 && s.contains(target)) {
                hits.add(new Found(view, spanAt(text, s.indexOf(target) + (text.toString().indexOf(s)))));
            }
        } else if (pass == 1 && view.getContentDescription() != null
                && target.equals(view.getContentDescription().toString())) {
            hits.add(new Found(view, null));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), target, pass, hits);
            }
        }
    }

    private static ClickableSpan spanAt(CharSequence text, int index) {
        if (!(text instanceof Spanned)) {
            return null;
        }
        ClickableSpan[] spans = ((Spanned) text).getSpans(index, index + 1, ClickableSpan.class);
        return spans.length == 0 ? null : spans[0];
    }

    public static EditText findField(Host host, String target) {
        List<EditText> fields = new ArrayList<>();
        List<Window> ws = host.permissionAsk == null ? windows(host) : new ArrayList<>();
        if (!ws.isEmpty()) {
            collectFields(ws.get(ws.size() - 1).root, fields);
        }
        if (target == null) {
            for (EditText f : fields) {
                if (f.isFocused()) {
                    return f;
                }
            }
            return fields.isEmpty() ? null : fields.get(fields.size() - 1);
        }
        for (int i = fields.size() - 1; i >= 0; i--) {
            EditText f = fields.get(i);
            CharSequence hint = f.getHint();
            if (target.equals(idName(f)) || hint != null && hint.toString().contains(target)) {
                return f;
            }
        }
        return null;
    }

    private static void collectFields(View view, List<EditText> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static View findScrollable(Host host, String target) {
        List<View> all = new ArrayList<>();
        List<Window> ws = windows(host);
        for (int i = ws.size() - 1; i >= 0; i--) {
            collectScrollables(ws.get(i).root, all);
        }
        if (target != null) {
            for (View v : all) {
                if (target.equals(idName(v))) {
                    return v;
                }
            }
            return null;
        }
        // no name: the biggest list or page that scrolls up and down
        View best = null;
        for (View v : all) {
            boolean vertical = v instanceof RecyclerView
                    ? ((RecyclerView) v).getLayoutManager() != null && ((RecyclerView) v).getLayoutManager().canScrollVertically()
                    : !(v instanceof HorizontalScrollView || v instanceof ViewPager || v instanceof ViewPager2);
            if (vertical && onScreen(v) && (best == null
                    || v.getWidth() * v.getHeight() > best.getWidth() * best.getHeight())) {
                best = v;
            }
        }
        return best != null ? best : all.isEmpty() ? null : all.get(0);
    }

    private static void collectScrollables(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof ViewPager || view instanceof ViewPager2) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectScrollables(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Scrolls by most of a page (a pager: one page). */
    public static void scroll(View view, boolean down) {
        // scrollBy and scrollListBy move the content at once by the given pixels, with no fling.
        // On a device, a swipe drags and then flings.
        int sign = down ? 1 : -1;
        int page = Math.max(1, view.getHeight() * 4 / 5);
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            pager.setCurrentItem(pager.getCurrentItem() + sign);
        } else if (view instanceof ViewPager2) {
            ViewPager2 pager = (ViewPager2) view;
            pager.setCurrentItem(pager.getCurrentItem() + sign);
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            boolean horizontal = list.getLayoutManager() != null && list.getLayoutManager().canScrollHorizontally()
                    && !list.getLayoutManager().canScrollVertically();
            if (horizontal) {
                list.scrollBy(sign * Math.max(1, view.getWidth() * 4 / 5), 0);
            } else {
                list.scrollBy(0, sign * page);
            }
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(sign * page);
        } else if (view instanceof HorizontalScrollView) {
            view.scrollBy(sign * Math.max(1, view.getWidth() * 4 / 5), 0);
        } else {
            view.scrollBy(0, sign * page);
        }
    }
}
