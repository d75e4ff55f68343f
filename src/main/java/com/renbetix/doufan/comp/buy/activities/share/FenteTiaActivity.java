/*
 * Share screen for one FenteTiaStruct, which is passed as the Serializable extra "data". start
 * packs the struct, onCreateContentViewModeler reads it back, and onCreateContentView fills each
 * section and attaches listener objects from fentetia.listeners. Static helpers take an activity
 * and act on its shareStruct, customEditText and imageAdapter: they copy action content to the
 * clipboard, open the rule link or save images. For images, a BitmapCache preloads bitmaps by URL,
 * the adapter holds ImageSelector items with a selected flag, and saving passes the selected
 * cached bitmaps to FenteTiaAlbumSavePermLauncher. The cache is cleared in onDestroy.
 */
package com.renbetix.doufan.comp.buy.activities.share;

import fentetia.listeners.FenteTiaActionClickListener;
import fentetia.listeners.FenteTiaActionViewClickListener;
import fentetia.listeners.FenteTiaBinder;
import fentetia.listeners.FenteTiaCloseClickListener;
import fentetia.listeners.FenteTiaCopyClickListener;
import fentetia.listeners.FenteTiaFinishListener;
import fentetia.listeners.FenteTiaHeightRunnable;
import fentetia.listeners.FenteTiaSecondActionClickListener;
import fentetia.album.BitmapCache;
import app.route.RouteInterceptorRegistry;
import app.common.CommonUtils;
import app.recycler.item.RecyclerItem;
import app.text.RichTextBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.doufan.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerBaseAdapter;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerSimpleAdapter;
import com.lanlelio.library.android.ui.view.recycler.vh.RecyclerViewItemViewOnClickListener;
import com.renbetix.doufan.comp.buy.activities.share.album.FenteTiaAlbumSavePermLauncher;
import com.renbetix.doufan.comp.buy.manager.model.domain.FenteTiaAction;
import com.renbetix.doufan.comp.buy.manager.model.domain.FenteTiaImageAction;
import com.renbetix.doufan.comp.buy.manager.model.domain.FenteTiaStruct;
import com.renbetix.doufan.comp.buy.manager.model.domain.FenteTiaTop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Share screen for one FenteTiaStruct. Each section (top text, origin, custom, cmd, images) is
 * wired up only when its part is present and valid.
 */
public class FenteTiaActivity extends MstBaseActivity<FenteTiaBinder> implements RecyclerViewItemViewOnClickListener {
    /**
     * Never null after onCreateContentViewModeler, which substitutes an empty struct.
     */
    public FenteTiaStruct shareStruct;
    /**
     * Assigned only when the custom action is present and valid; otherwise it stays null.
     */
    public EditText customEditText;
    /**
     * Assigned only when the image action is valid, which is why saveSelectedImages checks it for
     * null.
     */
    public MstRecyclerSimpleAdapter imageAdapter;
    /**
     * Created on demand by getShareManager; onDestroy clears it only if it was created.
     */
    public BitmapCache shareManager;
    public FenteTiaAlbumSavePermLauncher albumSaveLauncher;

    /**
     * The struct travels as an extra under "data" and is read back with getSerializableExtra, so
     * it must be Serializable.
     */
    public static void start(final Activity activity, final FenteTiaStruct data) {
        final Intent intent = new Intent();
        intent.setClass(activity, FenteTiaActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * A missing struct or top gives an empty link, which is still passed to the navigation chain.
     */
    public static void openRuleLink(final FenteTiaActivity activity) {
        final FenteTiaStruct struct = activity.shareStruct;
        final FenteTiaTop top = struct == null ? null : struct.getTop();
        final String link = top == null ? "" : top.getRuleLink();
        RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, link);
    }

    public static EditText getCustomEditText(final FenteTiaActivity activity) {
        return activity.customEditText;
    }

    /**
     * Copies the cmd action's content and shows the action's own toast text, but only when that
     * content is non-empty.
     */
    public static void copyCmdContent(final FenteTiaActivity activity, final View view) {
        final FenteTiaStruct struct = activity.shareStruct;
        final FenteTiaAction action = struct == null ? null : struct.getCmdAction();
        if (!CommonUtils.isEmpty(action != null ? action.getContent() : null)) {
            CommonUtils.copyToClipboard((Context) activity, action.getContent());
            CommonUtils.showToast(activity, action.getToast(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * The gate checks the action's original content, but what gets copied is the EditText's
     * current text, so any user edits are what end up on the clipboard.
     */
    public static void copyCustomContent(final FenteTiaActivity activity, final View view) {
        final FenteTiaStruct struct = activity.shareStruct;
        final FenteTiaAction action = struct == null ? null : struct.getCustomAction();
        if (!CommonUtils.isEmpty(action != null ? action.getContent() : null)) {
            CommonUtils.copyToClipboard(activity, activity.customEditText.getEditableText());
            CommonUtils.showToast(activity, action.getToast(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public static void copyOriginContent(final FenteTiaActivity activity, final View view) {
        final FenteTiaStruct struct = activity.shareStruct;
        final FenteTiaAction action = struct == null ? null : struct.getOriginAction();
        if (!CommonUtils.isEmpty(action != null ? action.getContent() : null)) {
            CommonUtils.copyToClipboard((Context) activity, action.getContent());
            CommonUtils.showToast(activity, action.getToast(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Walks the adapter items, each of which must be an ImageSelector. For every selected item it
     * takes the bitmap cached under its url; items whose bitmap has not loaded are skipped. For
     * example, with 3 items where 2 are selected and only 1 is cached, one bitmap is saved. If no
     * bitmap is collected, a fixed toast is shown instead. An empty item list does nothing, not
     * even the toast.
     */
    public static void saveSelectedImages(final FenteTiaActivity activity) {
        final MstRecyclerBaseAdapter adapter = activity.imageAdapter;
        if (adapter != null) {
            final List list = adapter.getItems();
            if (!CommonUtils.isCollectionEmpty((Collection) list)) {
                final List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    final FenteTiaImageAction.ImageSelector imageSelector = (FenteTiaImageAction.ImageSelector) list.get(i);
                    if (imageSelector.selected) {
                        final Bitmap bitmap = activity.getShareManager().getBitmap(imageSelector.url);
                        if (bitmap != null) {
                            bitmaps.add(bitmap);
                        }
                    }
                }
                if (CommonUtils.isCollectionEmpty((Collection) bitmaps)) {
                    CommonUtils.showToast(activity, "\u8bf7\u9009\u62e9\u56fe\u7247", Gravity.NO_GRAVITY, 0, 0);
                } else {
                    activity.getAlbumSaveLauncher().saveBitmaps(bitmaps);
                }
            }
        }
    }

    @Override
    public void onCreateContentViewModeler() {
        // The fallback means that later calls such as getTop() never run on a null struct,
        // although their results can still be null.
        this.shareStruct = (FenteTiaStruct) this.getIntent().getSerializableExtra("data");
        if (this.shareStruct == null) {
            this.shareStruct = new FenteTiaStruct();
        }
    }

    @Override
    public void onCreateContentViewController() {
        setController(new FenteTiaBinder());
    }

    @Override
    public void onCreateContentView(final Bundle savedInstanceState) {
        this.setContentView(R.layout.shop_fentetia_activity);
        this.findViewById(R.id.close).setOnClickListener(new FenteTiaFinishListener(this));
        final String pageTitle = this.shareStruct.getPageTitle();
        if (!CommonUtils.isEmpty(pageTitle)) {
            ((TextView) this.findViewById(R.id.nav_title)).setText(pageTitle);
        }
        final FenteTiaTop top = this.shareStruct.getTop();
        // The builder is used as mutable state. The top text is appended first, then text and
        // color are replaced and the rule is appended. Because color is set only after the first
        // append, the top text uses whatever color the builder started with.
        if (top != null && top.isValid()) {
            final TextView viewById = (TextView) this.findViewById(R.id.shop_fentetia_top_text);
            viewById.setOnClickListener(new FenteTiaActionClickListener(this));
            final RichTextBuilder topTextBuilder = new RichTextBuilder();
            topTextBuilder.text = top.getText();
            topTextBuilder.append();
            topTextBuilder.text = top.getRule();
            final Context context = this.getActivity();
            int color = 0;
            try {
                color = context.getColor(R.color.shop_fentetia_rule);
            } catch (Exception e) {
                // the rule text keeps color 0 when the color can't be resolved
            }
            topTextBuilder.color = color;
            topTextBuilder.append();
            viewById.setText(topTextBuilder.result);
            CommonUtils.showView(viewById);
        }
        // The origin section is revealed and filled; the button's listener handles the click.
        final FenteTiaAction originAction = this.shareStruct.getOriginAction();
        if (originAction != null && originAction.isValid()) {
            final View viewById2 = this.findViewById(R.id.shop_fentetia_origin_layout);
            CommonUtils.showView(viewById2);
            ((TextView) viewById2.findViewById(R.id.title)).setText(originAction.getTitle());
            final TextView textView = (TextView) viewById2.findViewById(R.id.shop_fentetia_origin_btn);
            textView.setText(originAction.getBtnText());
            textView.setOnClickListener(new FenteTiaActionViewClickListener(this));
            ((TextView) viewById2.findViewById(R.id.content)).setText(originAction.getContent());
        }
        // The content goes into an EditText so the user can change it before copying.
        final FenteTiaAction customAction = this.shareStruct.getCustomAction();
        if (customAction != null && customAction.isValid()) {
            final View viewById3 = this.findViewById(R.id.shop_fentetia_custom_layout);
            ((TextView) viewById3.findViewById(R.id.title)).setText(customAction.getTitle());
            final TextView textView2 = (TextView) this.findViewById(R.id.shop_fentetia_custom_btn);
            textView2.setText(customAction.getBtnText());
            textView2.setOnClickListener(new FenteTiaSecondActionClickListener(this));
            (this.customEditText = (EditText) viewById3.findViewById(R.id.content)).setText(customAction.getContent());
            // Posted so FenteTiaHeightRunnable runs after the current UI pass instead of during
            // view setup.
            this.customEditText.post(new FenteTiaHeightRunnable(this));
        }
        // Only the button is set up here; the cmd content itself is read when the copy helper
        // runs.
        final FenteTiaAction cmdAction = this.shareStruct.getCmdAction();
        if (cmdAction != null && cmdAction.isValid()) {
            final TextView textView3 = (TextView) this.findViewById(R.id.shop_fentetia_cmd_btn);
            textView3.setText(cmdAction.getBtnText());
            textView3.setOnClickListener(new FenteTiaCopyClickListener(this));
        }
        // Builds a horizontal list in which ImageSelector items map to view type 1 and
        // FenteTiaImageItemViewHolder, with this activity as the item click listener. The bitmaps
        // for all images are then preloaded into the cache with the application context, so that
        // saving has bitmaps to work with.
        final FenteTiaImageAction imageAction = this.shareStruct.getImageAction();
        if (imageAction != null && imageAction.isValid()) {
            final View viewById4 = this.findViewById(R.id.shop_fentetia_image_layout);
            CommonUtils.showView(viewById4);
            final TextView title = (TextView) viewById4.findViewById(R.id.title);
            title.setText(imageAction.getTitle());
            ((TextView) viewById4.findViewById(R.id.shop_fentetia_image_save)).setOnClickListener(new FenteTiaCloseClickListener(this));
            final RecyclerView recyclerView = (RecyclerView) viewById4.findViewById(R.id.shop_fentetia_image_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            final MstRecyclerSimpleAdapter imageAdapter = new MstRecyclerSimpleAdapter();
            imageAdapter.registerType(FenteTiaImageAction.ImageSelector.class, 1, FenteTiaImageItemViewHolder.class);
            imageAdapter.setItemClickListener(this);
            recyclerView.setAdapter(imageAdapter);
            this.imageAdapter = imageAdapter;
            recyclerView.addItemDecoration(new FenteTiaImageItemDecoration(this));
            imageAdapter.setItems(imageAction.getImageSelectors());
            imageAdapter.notifyDataSetChanged();
            this.getShareManager().loadBitmaps(this.getApplicationContext(), imageAction.getImages());
        }
        // Created here as well as in the getter, so a launcher already exists before any save
        // click.
        if (this.albumSaveLauncher == null) {
            this.albumSaveLauncher = new FenteTiaAlbumSavePermLauncher(this);
        }
        final FenteTiaAlbumSavePermLauncher albumSaveLauncher = this.albumSaveLauncher;
    }

    @Override
    public void onDestroy() {
        // Drops the cached bitmaps so they are not held once the screen has gone.
        super.onDestroy();
        if (this.shareManager != null) {
            this.shareManager.bitmapCache.clear();
        }
    }

    @Override
    public void onRecyclerViewItemViewClick(final RecyclerItem recyclerItem) {
        final FenteTiaImageAction.ImageSelector imageSelector = (FenteTiaImageAction.ImageSelector) recyclerItem.data;
        if (imageSelector != null && imageSelector.selected) {
            this.getShareManager().loadBitmap(this, imageSelector.url);
        }
    }

    /**
     * Lazily creates the cache, so callers never receive null.
     */
    public final BitmapCache getShareManager() {
        if (this.shareManager == null) {
            this.shareManager = new BitmapCache();
        }
        return this.shareManager;
    }

    /**
     * Same lazy pattern as getShareManager, so saveSelectedImages always gets a launcher.
     */
    public final FenteTiaAlbumSavePermLauncher getAlbumSaveLauncher() {
        if (this.albumSaveLauncher == null) {
            this.albumSaveLauncher = new FenteTiaAlbumSavePermLauncher(this);
        }
        return this.albumSaveLauncher;
    }
}
