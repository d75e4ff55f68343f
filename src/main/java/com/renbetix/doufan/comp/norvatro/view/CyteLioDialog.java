/*
 * Shows a product popup built from a PopInfo. onCreate inflates the views and sizes the share and
 * buy buttons, then bindData fills the product text, prices, tip area and button labels. The tip
 * area either shows a static tip with a pulsing scale animation or, for a collected comparison
 * with an end time, a countdown redrawn through main-looper messages with what 112. Clicks are
 * forwarded to the Listener, and onStatusUpdate rebinds after a new CompareInfo arrives.
 */
package com.renbetix.doufan.comp.norvatro.view;

import app.model.goods.CompareInfo;
import app.model.goods.GoodsItem;
import app.model.image.ImageInfo;
import app.velrono.model.PopInfo;
import app.velrono.dialog.CyteLioHandler;
import app.velrono.dialog.CyteLioScaleListener;
import app.common.CommonUtils;
import app.glide.wrapper.GlideImageLoader;
import app.display.density.DensityUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class CyteLioDialog extends MstAbsDialog implements View.OnClickListener {
    /**
     * Binding methods skip work when model or its goods item is null, but onCreate calls
     * model.getTipsImage() directly, so model must be set before the dialog is created.
     */
    public PopInfo model;

    public TextView titleText;
    public TextView tipText;
    public ImageView thumbView;
    public ImageView shareIcon;
    public TextView earnText;
    public TextView priceText;
    public TextView subsidyText;
    public TextView subtitleText;
    public TextView shareButton;
    public TextView buyButton;
    public TextView favButton;
    public TextView rebateText;
    public TextView extraText;
    public FrameLayout container;
    public Listener listener;
    /**
     * Created lazily by postDelayedTick and null until the first countdown, which is why every
     * removal checks it first.
     */
    public Handler handler;

    public interface Listener {
        void onShareClick(CyteLioDialog dialog);

        void onBuyClick(CyteLioDialog dialog);

        void onFavClick(CyteLioDialog dialog);

        void onImageClick(CyteLioDialog dialog);

        void onCountdownEnd(CyteLioDialog dialog);

        void onRefresh(CyteLioDialog dialog);
    }

    public CyteLioDialog(Context context) {
        super(context);
    }

    /**
     * Static accessor to the tip area, the view that startPulse and resetPulse scale.
     */
    public static FrameLayout getContainer(CyteLioDialog dialog) {
        return dialog.container;
    }

    public GoodsItem getProduct() {
        return null == this.model ? null : this.model.getGoods();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stores the new comparison on the current goods item, then restarts the tip or countdown and
     * relabels the buttons to reflect it, and only then notifies the listener through onRefresh.
     */
    public void onStatusUpdate(CompareInfo compareInfo) {
        GoodsItem product = null != model ? model.getGoods() : null;
        if (null != product) {
            product.setCompare(compareInfo);
        }

        scheduleCountdown(model);

        bindButtons(model);

        notifyRefresh();
    }

    public final void notifyRefresh() {
        if (null != listener) {
            listener.onRefresh(this);
        }
    }

    public final void bindData(PopInfo model) {
        // titleText is non-null only after onCreate, so before that the view fields are left
        // untouched; scheduleCountdown and bindButtons still run afterwards and guard themselves.
        if (null != this.titleText) {
            GoodsItem product = null != model ? model.getGoods() : null;
            if (null != product) {
                titleText.setText(model.getPopTitle());

                /**
                 * 显示商品图片
                 */
                GlideImageLoader thumbLoader = new GlideImageLoader(thumbView);
                thumbLoader.load(product.getImage());
                thumbLoader.placeholder(R.drawable.shape_image_default);
                thumbLoader.display();

                /**
                 * 加载商城icon
                 */
                GlideImageLoader iconLoader = new GlideImageLoader(shareIcon);
                iconLoader.load(product.getMallIcon());
                iconLoader.display();

                /**
                 * 商品标题
                 */
                earnText.setText(product.getTitle());

                /**
                 * 商品店铺
                 */
                subtitleText.setText(product.getShopName());

                /**
                 * 优惠券价格
                 */
                String preAmount = product.getTicketAmount();
                // The coupon label is hidden when the amount is empty or zero; otherwise it shows
                // the amount followed by 元.
                if (CommonUtils.isEmptyOrZero(preAmount)) {
                    CommonUtils.hideView(priceText);
                } else {
                    priceText.setText(String.format("%s元", preAmount));

                    CommonUtils.showView(priceText);
                }

                /**
                 * 补贴价格
                 */
                String subsidyAmount = product.getVelronoAmount();
                if (CommonUtils.isEmptyOrZero(subsidyAmount)) {
                    CommonUtils.hideView(subsidyText);
                } else {
                    subsidyText.setText(String.format("%s元", subsidyAmount));

                    int leftMargin = 0;
                    // The 8 dp gap is added only when the coupon label was just made visible, so
                    // this block must stay after the coupon block; without a coupon label the
                    // subsidy label starts flush at 0.
                    if (CommonUtils.isViewVisible(priceText)) {
                        leftMargin = DensityUtils.dpToPx(getContext(), 8);
                    }

                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) subsidyText.getLayoutParams();
                    margin.leftMargin = leftMargin;
                    subsidyText.requestLayout();

                    CommonUtils.showView(subsidyText);
                }

                /**
                 * 商品券后价
                 */
                if (CommonUtils.isEmpty(product.getPricePrefix())) {
                    rebateText.setText("￥");
                } else {
                    rebateText.setText(String.format("%s￥", product.getPricePrefix()));
                }
                extraText.setText(product.getPrice());
            }
        }

        scheduleCountdown(model);

        bindButtons(model);
    }

    public final void scheduleCountdown(PopInfo model) {
        GoodsItem product = null != model ? model.getGoods() : null;
        if (null == product) {
            return;
        }

        // Clearing any queued tick and stopping the pulse first means one call leaves at most the
        // one tick or animation it starts.
        long remain = 0;
        if (null != handler) {
            handler.removeMessages(112);
        }

        resetPulse();

        String tips = "";
        // Three cases: a valid, collected comparison with an end time runs a countdown; a valid
        // comparison otherwise shows its compare tips; anything else shows the product's own tips.
        // Only the two static-tip cases pulse, and only when showTip left the area visible.
        if (product.isCompareCpValid()) {
            if (product.isCompareCollected() && product.getCompareEndTime() > 0) {
                remain = computeRemaining(product);
                // The first tick comes after 1000 ms while time remains, or after 200 ms when the
                // end time has already passed.
                postDelayedTick(remain > 0 ? 1000 : 200);
            } else {
                String text = product.getCompareTips();
                if (showTip(text)) {
                    startPulse();
                }
            }
        } else {
            tips = product.getTips();

            if (showTip(tips)) {
                startPulse();
            }
        }
    }

    public final void startPulse() {
        if (null == container) {
            return;
        }

        // A running animator is reused, so repeated calls do not stack animators; the scale goes
        // from 1.0 to 0.95 and back every 800 ms until cancelled.
        if (null == pulseAnimator || !pulseAnimator.isRunning()) {
            pulseAnimator = new ValueAnimator();
            pulseAnimator.setFloatValues(1.0f, 0.95f);
            pulseAnimator.addUpdateListener(new CyteLioScaleListener(this));
            pulseAnimator.setDuration(800);
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // After the base dismiss, the pulse is stopped and pending ticks are removed, so no
        // countdown message reaches a closed dialog.
        resetPulse();

        if (null != handler) {
            handler.removeMessages(112);
        }
    }

    public final void resetPulse() {
        if (null == container) {
            return;
        }

        if (null != pulseAnimator && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }

        // The scale is reset to 1.0 even when no animator ran, which undoes any partial shrink
        // left by a cancel mid-cycle.
        container.setScaleX(1.0f);
        container.setScaleY(1.0f);
    }

    public ValueAnimator pulseAnimator;

    @Override
    public void onClick(View v) {
        /**
         * 消除弹窗
         */
        if (v.getId() == R.id.close_view) {
            // The close view calls the base dismiss directly, then performs the same pulse and
            // tick cleanup as the override.
            super.dismiss();

            resetPulse();

            cancelTick();

            return;
        }

        // Any other click is dropped when no listener is set.
        if (null == listener) {
            return;
        }

        if (v.getId() == R.id.share_button) {
            listener.onShareClick(this);
        } else if (v.getId() == R.id.buy_button) {
            listener.onBuyClick(this);
        } else if (v.getId() == R.id.fav_button) {
            listener.onFavClick(this);
        } else if (v.getId() == R.id.tips_image) {
            listener.onImageClick(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_cytelio);

        /**
         * 标题
         */
        titleText = findViewById(R.id.pop_title);

        /**
         * 商品图片
         */
        thumbView = findViewById(R.id.goods_img);

        /**
         * 提示区域
         */
        container = findViewById(R.id.tipsContainer);

        /**
         * 提示
         */
        tipText = findViewById(R.id.tips_text);

        /**
         * 商城图标
         */
        shareIcon = findViewById(R.id.share_icon);

        /**
         * 商品标题
         */
        earnText = findViewById(R.id.money_text);

        /*
         * 商品店铺名
         * */
        subtitleText = findViewById(R.id.money_subtitle);

        /**
         * 优惠券价格
         */
        priceText = findViewById(R.id.super_text);

        /**
         * 补贴
         */
        subsidyText = findViewById(R.id.subsidy_text);

        /*
         * 价格前缀
         * */
        rebateText = findViewById(R.id.prefix_text);

        /*
         * 商品价格
         * */
        extraText = findViewById(R.id.extra_text);

        /**
         * 标题区
         */
        View container = findViewById(R.id.title_container);
        // Button widths come from the title area's layout width read as pixels: available = width
        // − 2 × 12 dp − 8 dp, split 45 % to share and 55 % to buy. For a 300 px width at density
        // 1, available is 268 px, giving share 120 px and buy 147 px after truncation.
        float contentWidth = container.getLayoutParams().width;
        int paddingContent = DensityUtils.dpToPx(getContext(), 12);
        int centerWidth = DensityUtils.dpToPx(getContext(), 8);

        float avaliableWidth = contentWidth - paddingContent - paddingContent - centerWidth;

        /*
         * 分享按钮容器
         * */
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);

        ViewGroup.LayoutParams shareParams = shareButton.getLayoutParams();
        shareParams.width = (int) (avaliableWidth * 0.45f);

        /*
         * 购买按钮容器
         * */
        buyButton = findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        ViewGroup.LayoutParams buyParams = buyButton.getLayoutParams();
        buyParams.width = (int) (avaliableWidth * 0.55f);

        favButton = findViewById(R.id.fav_button);
        favButton.setOnClickListener(this);

        ImageView tipsImage = findViewById(R.id.tips_image);
        tipsImage.setOnClickListener(this);

        // The tips image is loaded and shown only for a valid ImageInfo; otherwise it keeps its
        // layout visibility, though its click is still forwarded.
        ImageInfo info = model.getTipsImage();
        if (null != info && info.isValid()) {
            // Here container is the local title area, not the tip-area field of the same name, so
            // the image is sized against the title width with 16 dp.
            CommonUtils.setAspectRatioSize(tipsImage, info.getWidth(), info.getHeight(),
                    container.getLayoutParams().width, DensityUtils.dpToPx(getContext(), 16));
            GlideImageLoader loader = new GlideImageLoader(tipsImage);
            loader.load(info.getImage());
            loader.display();

            CommonUtils.showView(tipsImage);
        }

        /**
         * 关闭消除弹窗按钮
         */
        ImageView closeView = findViewById(R.id.close_view);
        closeView.setOnClickListener(this);

        // Binding runs last, after every view field is assigned, because bindData, bindButtons and
        // showTip skip work while their views are null.
        bindData(this.model);
    }

    /**
     * A non-empty action text from the PopInfo replaces the formatted label; otherwise prefix and
     * amount are joined, e.g. 分享赚 and 1.5 give "分享赚 ￥1.5".
     */
    public final CharSequence formatShareText(String prefix, String amount, String action) {
        if (CommonUtils.isEmpty(action)) {
            return String.format("%s ￥%s", prefix, amount);
        }

        return action;
    }

    public final void bindButtons(PopInfo model) {
        // Returns early when called before onCreate has assigned the buttons.
        if (null == shareButton) {
            return;
        }

        GoodsItem product = null != model ? model.getGoods() : null;
        if (null == product) {
            return;
        }

        /**
         * 分享按钮
         */
        CharSequence goodOneText = formatShareText("分享赚", product.getZhuanAmount(), model.getPopShareBtnText());
        shareButton.setText(goodOneText);

        /**
         * 购买返按钮
         */
        CharSequence buyText = formatShareText("购买返", product.getVelronoAmount(), model.getPopBuyBtnText());
        CharSequence selectSwitchText = buyText;
        // Only kind-D goods with a valid comparison change the buy label: collected ones show 重新计时
        // and uncollected ones 加入收藏夹. Every other product shows the buy-back label.
        if (product.isKindD()) {
            if (!product.isCompareCpValid()) {
                selectSwitchText = buyText;
            } else if (product.isCompareCollected()) {
                selectSwitchText = "重新计时";
            } else {
                selectSwitchText = "加入收藏夹";
            }
        } else {
            selectSwitchText = buyText;
        }

        /**
         * 购买返按钮
         */
        buyButton.setText(selectSwitchText);

        /**
         * 收藏按钮
         */
        if (product.isCompareCpValid()) {
            CommonUtils.showView(favButton);
        } else {
            CommonUtils.hideView(favButton);
        }
    }

    /**
     * Empty text makes the tip area invisible rather than gone, so it keeps its space. The return
     * value, whether the area ended up visible, decides whether callers start the pulse; before
     * onCreate this does nothing and returns false.
     */
    public final boolean showTip(CharSequence text) {
        if (null == tipText) {
            return false;
        }

        tipText.setText(text);

        if (CommonUtils.isEmpty(text)) {
            CommonUtils.invisibleView(container);
        } else {
            CommonUtils.showView(container);
        }

        return CommonUtils.isViewVisible(container);
    }

    public final void cancelTick() {
        if (null != handler) {
            handler.removeMessages(112);
        }
    }

    /**
     * Remaining time is the end time minus now, floored at 0, so an end 90 000 ms ahead gives
     * 90000 and a past end gives 0. For collected goods the compare tips are wrapped in a sentence
     * with the formatted duration and subsidy amount, using first-time wording when
     * isCompareInFirst holds and restart wording otherwise. The tip is shown before returning.
     */
    public final long computeRemaining(GoodsItem product) {
        long remain = 0;
        String tips = null;
        if (null != product) {
            remain = product.getCompareEndTime() - System.currentTimeMillis();
            remain = Math.max(0, remain);

            if (remain > 0) {
                remain = Math.max(0, remain);
            }

            tips = product.getCompareTips();
            if (product.isCompareCollected()) {
                if (product.isCompareInFirst()) {
                    tips = String.format("该商品已加入收藏夹，预计%s后购买，可返%s元。%s",
                            CommonUtils.formatDuration(remain),
                            product.getVelronoAmount(), tips);
                } else {
                    tips = String.format("%s已为您重新计时，预计%s后购买，可返%s元。", tips,
                            CommonUtils.formatDuration(remain), product.getVelronoAmount());
                }
            }
        }

        showTip(tips);

        return remain;
    }

    /**
     * The handler is created on the main looper, so ticks run on the UI thread; each call queues
     * one what-112 message.
     */
    public final void postDelayedTick(long delay) {
        if (null == handler) {
            handler = new CyteLioHandler(this, Looper.getMainLooper());
        }

        Message msg = handler.obtainMessage();
        msg.what = 112;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Handles one countdown step. If the goods are no longer collected or have no end time,
     * onCountdownEnd fires and nothing is queued. Otherwise the tip is redrawn, and another tick
     * follows in 1000 ms while time remains, or onCountdownEnd fires once it reaches 0.
     */
    public static void finishCountdown(CyteLioDialog dialog) {
        GoodsItem product = dialog.getProduct();
        if (null == product) {
            return;
        }

        if (!product.isCompareCollected() || product.getCompareEndTime() <= 0) {
            if (null != dialog.listener) {
                dialog.listener.onCountdownEnd(dialog);
            }

            return;
        }

        long remain = dialog.computeRemaining(product);
        if (remain > 0) {
            dialog.postDelayedTick(1000);
        } else {
            if (null != dialog.listener) {
                dialog.listener.onCountdownEnd(dialog);
            }
        }
    }
}
