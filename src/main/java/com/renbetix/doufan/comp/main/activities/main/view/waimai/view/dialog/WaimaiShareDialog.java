/*
 * Shows a share dialog built from a ShareImageInfo: a poster image, a QR code image, an optional
 * tip, and buttons to share, save the code or close. shareData has to be set before the dialog is
 * first shown, because onCreate reads it to fill the views. The static getters let the separate
 * click listener classes reach the listener, data and content layout of the dialog they were
 * given. The Listener offers a plain share callback and one that also carries a Bitmap.
 */
package com.renbetix.doufan.comp.main.activities.main.view.waimai.view.dialog;

import app.common.CommonUtils;
import app.display.density.DensityUtils;
import app.glide.wrapper.GlideImageLoader;
import app.share.data.ShareImageInfo;
import app.model.image.ImageInfo;
import app.waimai.home.click.dialog.ShareDialogClickListener;
import app.waimai.home.click.dialog.ShareDialogCodeClickListener;
import app.waimai.home.click.dialog.ShareDialogDismissListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

                                                                                                         public class WaimaiShareDialog extends MstAbsDialog {
                                                                                                                     public ShareImageInfo   shareData;
                                                                                                                     public FrameLayout      contentLayout;
                                                                                                                     /**
                                                                                                                      * Set by the caller; the click listener classes read
                                                                                                                      * it through getListener.
                                                                                                                      */
                                                                                                                     public Listener         listener;
    // -----------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    public WaimaiShareDialog(@NonNull Context context) {
        super(context);
    }

    public static Listener getListener(WaimaiShareDialog dialog) {
        return dialog.listener;
    }

    public static ShareImageInfo getShareData(WaimaiShareDialog dialog) {
        return dialog.shareData;
    }

    public static FrameLayout getContentLayout(WaimaiShareDialog dialog) {
        return dialog.contentLayout;
    }
    // -----------------------------------------------------------------------------------------------------------------
    // UI
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_waimai_share);
        // Looked up first because its layout width sets the poster's width limit below.
        contentLayout = findViewById(R.id.fl_layout);
        // picture
        ImageInfo poster = shareData == null ? null : shareData.getShareImage();
        ImageView posterView = findViewById(R.id.iv_image);
        // Images are only sized and loaded when present and valid; otherwise the view keeps its
        // layout defaults.
        if (poster != null && poster.isValid()) {
            // Sizes the poster from its own width and height, bounded by the content layout's
            // width and by 500dp.
            CommonUtils.setAspectRatioSize(posterView, poster.getWidth(), poster.getHeight(), contentLayout.getLayoutParams().width,
                    DensityUtils.dpToPx(getContext(), 500.0F));
            GlideImageLoader loader = new GlideImageLoader(posterView);
            loader.load(poster.getImage());
            loader.display();
        }
        // qr code
        ImageInfo shareCode = shareData == null ? null : shareData.getShareQrcodeImage();
        ImageView codeView = findViewById(R.id.iv_code);
        if (shareCode != null && shareCode.isValid()) {
            // The QR code is bounded by 98dp in both directions.
            CommonUtils.setAspectRatioSize(codeView, shareCode.getWidth(), shareCode.getHeight(), DensityUtils.dpToPx(getContext(), 98.0F),
                    DensityUtils.dpToPx(getContext(), 98.0F));
            GlideImageLoader loader = new GlideImageLoader(codeView);
            loader.load(shareCode.getImage());
            loader.display();
        }
        // tip
        String tip = shareData == null ? null : shareData.getDesc();
        TextView tipView = findViewById(R.id.tv_tips);
        // A null or empty tip hides the tip view; otherwise the view stays visible with the text.
        tipView.setText(tip);
        if (CommonUtils.isEmpty(tip)) {
            CommonUtils.hideView(tipView);
        }
        // click
        ((TextView) findViewById(R.id.tv_share)).setOnClickListener(new ShareDialogClickListener(this));
        ((TextView) findViewById(R.id.tv_save_code)).setOnClickListener(new ShareDialogCodeClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new ShareDialogDismissListener(this));
    }

    public interface Listener {
        void onShare(WaimaiShareDialog shareDialog, ShareImageInfo info);

        void onShareWithImage(WaimaiShareDialog shareDialog, ShareImageInfo info, Bitmap image);
    }
}
