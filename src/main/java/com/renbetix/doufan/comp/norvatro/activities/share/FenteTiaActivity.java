/*
 * Share screen for a FenteTiaStruct passed in the intent under the key "data".
 * onCreateContentViewModeler reads the struct, or makes an empty one when the extra is missing,
 * and onCreateContentView then fills each section from it; that order matters because the view
 * code dereferences struct without a null check. The static helpers are called by the listener
 * classes and act on the shared struct, editText, imageAdapter and imageCache. Copy buttons put
 * text on the clipboard and show a toast, the top block opens the rule link in WebActivity, and
 * the save button gathers the selected images whose bitmaps are already cached and hands them to
 * the album save launcher.
 */
package com.renbetix.doufan.comp.norvatro.activities.share;

import a.a.a.a.ActivityRouter;
import a.c.a.ViewUtils;
import a.e.a.a.d.b.a.a.RecyclerItemData;
import a.g.a.b.e.a.a.CopyCmdListener;
import a.g.a.b.e.a.a.CopyCustomListener;
import a.g.a.b.e.a.a.CopyOriginListener;
import a.g.a.b.e.a.a.EditTextPostRunnable;
import a.g.a.b.e.a.a.OpenRuleLinkListener;
import a.g.a.b.e.a.a.FenteTiaPresenter;
import a.g.a.b.e.a.a.SaveImagesListener;
import a.g.a.b.e.a.a.ShareBackClickListener;
import a.g.a.b.e.a.a.a.FenteTiaImageCache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseActivity;
import com.zenderex.library.android.ui.view.recycler.adapter.MonsterRecyclerBaseAdapter;
import com.zenderex.library.android.ui.view.recycler.adapter.MonsterRecyclerSimpleAdapter;
import com.zenderex.library.android.ui.view.recycler.vh.RecyclerViewItemViewOnClickListener;
import com.renbetix.doufan.comp.norvatro.activities.share.album.FenteTiaAlbumSavePermLauncher;
import com.renbetix.doufan.comp.norvatro.model.domain.FenteTiaAction;
import com.renbetix.doufan.comp.norvatro.model.domain.FenteTiaImageAction;
import com.renbetix.doufan.comp.norvatro.model.domain.FenteTiaStruct;
import com.renbetix.doufan.comp.norvatro.model.domain.FenteTiaTop;
import com.renbetix.doufan.comp.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Share screen built from a FenteTiaStruct. Each section (top, origin, custom, command, images)
 * is wired only when its part of the struct exists and reports valid.
 */
public class FenteTiaActivity extends MonsterBaseActivity<FenteTiaPresenter> implements RecyclerViewItemViewOnClickListener {
    /**
     * Assigned in onCreateContentViewModeler and not null after it, because a missing extra is
     * replaced by an empty FenteTiaStruct.
     */
    public FenteTiaStruct struct;
    public FenteTiaAlbumSavePermLauncher saveLauncher;
    /**
     * Stays null unless the custom section is valid; copyCustomAction and getEditText read it.
     */
    public EditText editText;
    /**
     * Assigned only when the image section is valid; saveSelectedImages returns early while it is
     * null.
     */
    public MonsterRecyclerSimpleAdapter imageAdapter;
    public FenteTiaImageCache imageCache;

    public static void start(Activity activity, FenteTiaStruct struct) {
        Intent intent = new Intent();
        intent.setClass(activity, FenteTiaActivity.class);
        // The key must match the one onCreateContentViewModeler reads back with
        // getSerializableExtra.
        intent.putExtra("data", struct);
        activity.startActivity(intent);
    }

    /**
     * Does nothing when the struct, the command action or its content is missing or empty;
     * otherwise it copies that content and shows the action's toast text.
     */
    public static void copyCmdAction(FenteTiaActivity activity, View view) {
        FenteTiaAction action = activity.struct == null ? null : activity.struct.getCmdAction();
        if (ViewUtils.isEmpty(action == null ? null : action.getContent())) {
            return;
        }
        ViewUtils.copyText(activity, action.getContent());
        ViewUtils.toast(activity, action.getToast());
    }

    public static void copyOriginAction(FenteTiaActivity activity, View view) {
        FenteTiaAction action = activity.struct == null ? null : activity.struct.getOriginAction();
        if (ViewUtils.isEmpty(action == null ? null : action.getContent())) {
            return;
        }
        ViewUtils.copyText(activity, action.getContent());
        ViewUtils.toast(activity, action.getToast());
    }

    /**
     * The emptiness check looks at the action's own content, but the text copied is the edit
     * text's current contents, so whatever the user typed is what reaches the clipboard.
     */
    public static void copyCustomAction(FenteTiaActivity activity, View view) {
        FenteTiaAction action = activity.struct == null ? null : activity.struct.getCustomAction();
        if (ViewUtils.isEmpty(action == null ? null : action.getContent())) {
            return;
        }
        ViewUtils.copyText(activity, activity.editText.getEditableText());
        ViewUtils.toast(activity, action.getToast());
    }

    /**
     * An absent top gives an empty url, so nothing is launched; otherwise WebActivity opens with
     * the link under the "url" extra.
     */
    public static void openRuleLink(FenteTiaActivity activity) {
        FenteTiaTop top = activity.struct == null ? null : activity.struct.getTop();

        String url = top == null ? "" : top.getRuleLink();
        if (!ViewUtils.isEmpty(url)) ActivityRouter.launch(activity, WebActivity.class, "url", url);
    }

    // used by the post runnable of the custom edit text
    public static EditText getEditText(FenteTiaActivity activity) {
        return activity.editText;
    }

    /**
     * Example: with three selectors, two of them selected and only one of those two with a bitmap
     * in the cache, one bitmap is saved. Selected images not yet cached are skipped silently, and
     * if none remain a toast is shown instead of a save request.
     */
    public static void saveSelectedImages(FenteTiaActivity activity) {
        MonsterRecyclerBaseAdapter adapter = activity.imageAdapter;
        if (adapter == null) return;
        List list = adapter.getDataList();
        if (ViewUtils.isEmptyList(list)) return;

        List<Bitmap> toSave = new ArrayList<>();
        for (Object item : list) {
            // The cast relies on the adapter holding only ImageSelector items, the single type
            // registered in onCreateContentView.
            FenteTiaImageAction.ImageSelector selector = (FenteTiaImageAction.ImageSelector) item;
            if (!selector.selected) continue;
            Bitmap bitmap = activity.getImageCache().getBitmap(selector.imageUrl);
            if (bitmap == null) continue;
            toSave.add(bitmap);
        }

        if (ViewUtils.isEmptyList(toSave)) {
            ViewUtils.toast(activity, "请选择图片");
            return;
        }

        FenteTiaAlbumSavePermLauncher launcher = activity.getSaveLauncher();
        launcher.requestSave(toSave);
    }

    /**
     * Created on first use and then reused, so each save request of this activity goes through the
     * same launcher.
     */
    public final FenteTiaAlbumSavePermLauncher getSaveLauncher() {
        if (saveLauncher == null) {
            saveLauncher = new FenteTiaAlbumSavePermLauncher(this);
        }
        return saveLauncher;
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        setContentView(2131427455);

        // back
        findViewById(2131230846).setOnClickListener(new ShareBackClickListener(this));

        // title
        String pageTitle = struct.getPageTitle();
        // Without a page title, the title view keeps the text from the layout.
        if (!ViewUtils.isEmpty(pageTitle)) {
            ((TextView) findViewById(2131230849)).setText(pageTitle);
        }

        FenteTiaTop top = struct.getTop();
        if (top != null && top.isValid()) {
            View topView = findViewById(2131231344);

            ViewUtils.show(topView);

            // rule link
            topView.setOnClickListener(new OpenRuleLinkListener(this));

            // text
            TextView textView = findViewById(2131230916);
            textView.setText(top.getText());

            // rule
            TextView ruleView = findViewById(2131231211);
            ruleView.setText(top.getRule());
        }

        FenteTiaAction originAction = struct.getOriginAction();
        if (originAction != null && originAction.isValid()) {
            View originView = findViewById(2131231162);

            ViewUtils.show(originView);

            // title
            TextView textView = originView.findViewById(R.id.title);
            textView.setText(originAction.getTitle());

            // action
            textView = originView.findViewById(2131230901);
            textView.setText(originAction.getBtnText());
            // The button leads to copyOriginAction, which copies the same content shown in the
            // content view below.
            textView.setOnClickListener(new CopyOriginListener(this));

            // content
            textView = originView.findViewById(androidx.constraintlayout.widget.R.id.content);
            textView.setText(originAction.getContent());
        }

        FenteTiaAction customAction = struct.getCustomAction();
        if (customAction != null && customAction.isValid()) {
            View customView = findViewById(2131230907);

            // title
            TextView textView = customView.findViewById(R.id.title);
            textView.setText(customAction.getTitle());

            // action
            textView = findViewById(2131230906);
            textView.setText(customAction.getBtnText());
            textView.setOnClickListener(new CopyCustomListener(this));

            // edittext
            editText = customView.findViewById(androidx.constraintlayout.widget.R.id.content);
            editText.setText(customAction.getContent());
            // Posted to the view's queue, so the runnable runs on the UI thread after this method
            // has returned.
            editText.post(new EditTextPostRunnable(this));
        }

        FenteTiaAction cmdAction = struct.getCmdAction();
        if (cmdAction != null && cmdAction.isValid()) {
            TextView cancelTextView = findViewById(2131230886);
            // The command action has no block of its own; its button text replaces this view's
            // text, and a tap copies the command through copyCmdAction.
            cancelTextView.setText(cmdAction.getBtnText());
            cancelTextView.setOnClickListener(new CopyCmdListener(this));
        }

        FenteTiaImageAction imageAction = struct.getImageAction();
        if (imageAction != null && imageAction.isValid()) {
            View wrapperView = findViewById(2131231011);

            ViewUtils.show(wrapperView);

            // title
            TextView imageTitleView = wrapperView.findViewById(R.id.title);
            imageTitleView.setText(imageAction.getTitle());

            // save
            TextView saveButton = wrapperView.findViewById(2131231214);
            saveButton.setOnClickListener(new SaveImagesListener(this));

            // images
            RecyclerView recyclerView = wrapperView.findViewById(2131231213);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            MonsterRecyclerSimpleAdapter adapter = new MonsterRecyclerSimpleAdapter();
            adapter.register(FenteTiaImageAction.ImageSelector.class, 1, FenteTiaImageItemViewHolder.class);
            // The activity itself receives item clicks, handled in onRecyclerViewItemViewClick.
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            // Kept in the field so that saveSelectedImages can later read the selectors' selected
            // flags.
            imageAdapter = adapter;

            recyclerView.addItemDecoration(new FenteTiaImageitemDecoration(this));

            adapter.setDataList(imageAction.getImageSelectors());
            adapter.notifyDataSetChanged();

            // preload
            FenteTiaImageCache cache = getImageCache();
            // Uses the same cache instance that saveSelectedImages and onRecyclerViewItemViewClick
            // read from, passing the application context rather than the activity.
            cache.preload(getApplicationContext(), imageAction.getImages());
        }

        // create the save launcher up front
        if (saveLauncher == null) {
            saveLauncher = new FenteTiaAlbumSavePermLauncher(this);
        }
    }

    /**
     * Created lazily, so preload, image taps and saving share one instance; onDestroy clears it
     * only if it was ever created.
     */
    public final FenteTiaImageCache getImageCache() {
        if (imageCache == null) {
            imageCache = new FenteTiaImageCache();
        }
        return imageCache;
    }

    @Override
    public void onCreateContentViewController() {
        setController(new FenteTiaPresenter());
    }

    @Override
    public void onCreateContentViewModeler() {
        struct = (FenteTiaStruct) getIntent().getSerializableExtra("data");
        // Any launch without the "data" extra gets an empty struct, so onCreateContentView can
        // read it without a null check.
        if (struct == null) struct = new FenteTiaStruct();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageCache != null) {
            // Empties the cached bitmaps after the superclass teardown has run.
            imageCache.bitmaps.clear();
        }
    }

    @Override
    public void onRecyclerViewItemViewClick(RecyclerItemData itemData) {
        FenteTiaImageAction.ImageSelector selector = (FenteTiaImageAction.ImageSelector) itemData.data;
        if (selector == null) return;
        // Unselected items are ignored. Because the image holder flips the flag before it calls
        // back, arriving here with selected true means the tap has just selected the image, and
        // its url is then passed to loadImage on the shared cache.
        if (!selector.selected) return;
        FenteTiaImageCache cache = getImageCache();
        cache.loadImage(this, selector.imageUrl);
    }
}
