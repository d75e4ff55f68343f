/*
 * Builds and fills a vertical list of promotion cards, one per ShoppingBanner, entirely in code.
 * refresh reuses existing child cards by the CampaignItemHolder stored in each child's R.id.info
 * tag, creates a card only where none exists yet, and hides cards that no longer have a banner, so
 * the child count never shrinks. Each card has a left column (image and title) and a right column
 * (buy and share buttons) whose click listeners receive the card's holder. The holder's data field
 * is updated on every refresh so a reused card carries its current banner.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.campaign;

import app.common.CommonUtils;
import app.model.image.ImageInfo;
import app.shopping.home.model.ShoppingPromInfo;
import app.shopping.home.model.ShoppingBanner;
import app.shopping.campaign.click.PromOpenClickListener;
import app.shopping.campaign.click.PromShareClickListener;
import app.glide.wrapper.GlideImageLoader;
import app.display.density.DensityUtils;
import app.display.ScreenUtils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import com.renbetix.doufan.R;

import java.util.List;

public class ShoppingHomePromCampaignView extends LinearLayout {

    public Listener listener;

    public ShoppingHomePromCampaignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 刷新
     */
    public boolean refresh(ShoppingPromInfo promCampaign){
        // Returns false at once only when there is nothing to show and no card was ever built;
        // with existing cards it must still run to hide them.
        final List<ShoppingBanner> campaigns = promCampaign == null ? null : promCampaign.getCampaignList();
        if (CommonUtils.isCollectionEmpty(campaigns) && getChildCount() == 0){
            return false;
        }
        final int currentChildCount = getChildCount();
        // itemCount is the larger of the banner count and the existing card count, so stale cards
        // are reached and hidden: with 3 cards and 1 banner, itemCount is 3 and cards at 1 and 2
        // get hidden.
        final int itemCount = CommonUtils.sizeOf(campaigns) > currentChildCount ? CommonUtils.sizeOf(campaigns) : currentChildCount;
        // Card width is the screen width minus 24dp; on a 1080px screen at density 3 that is 1080
        // - 72 = 1008px.
        final int itemWidth = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 24f); //一屏只显示一个元素

        final int itemHeight = DensityUtils.dpToPx(getContext(), 107f);
        for (int index = 0;index <= itemCount;index ++){
            final ShoppingBanner campaign = CommonUtils.getListElementOrNull(campaigns, index);
            View campaignView = getChildAt(index);
            // Children are built only by this method, so every child carries its holder under
            // R.id.info; a missing child gives a null holder.
            CampaignItemHolder campaignItemHolder = campaignView == null ? null : (CampaignItemHolder) campaignView.getTag(R.id.info);
            if (campaign == null){
                if (campaignItemHolder != null){
                    CommonUtils.hideView(campaignItemHolder.root);
                }
            }else{
                // A new card is built only where no child exists yet; children are appended in
                // index order, so the new one lands at this index.
                if (campaignItemHolder == null){
                    campaignItemHolder = new CampaignItemHolder(itemWidth);
                    final Context context = getContext();
                    {
                        campaignItemHolder.root = new FrameLayout(context);
                        campaignItemHolder.root.setBackgroundResource(R.mipmap.shop_campaign_card_bg);

                        {
                            final LinearLayout left = new LinearLayout(context);
                            left.setOrientation(VERTICAL);
                            {
                                campaignItemHolder.image = new ImageView(context);
                                campaignItemHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                {
                                    final LayoutParams layoutParams = CommonUtils.createWrapContentLinearParams();
                                    left.addView(campaignItemHolder.image, layoutParams);
                                }
                                campaignItemHolder.titleText = new TextView(context);
                                { //标题
                                    campaignItemHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                                    campaignItemHolder.titleText.setTextColor(0xffffec74);
                                    campaignItemHolder.titleText.setIncludeFontPadding(false);
                                    final LayoutParams layoutParams = CommonUtils.createWrapContentLinearParams();
                                    left.addView(campaignItemHolder.titleText, layoutParams);
                                }
                            }
                            final FrameLayout.LayoutParams leftBarLayoutParams = CommonUtils.createWrapContentFrameParams();
                            leftBarLayoutParams.leftMargin = DensityUtils.dpToPx(context, 19f);
                            leftBarLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                            campaignItemHolder.root.addView(left, leftBarLayoutParams);
                        }

                        {
                            final LinearLayout right = new LinearLayout(context);
                            right.setOrientation(VERTICAL);
                            right.setGravity(Gravity.CENTER);
                            {
                                campaignItemHolder.buyButton = new TextView(context);
                                campaignItemHolder.buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                                campaignItemHolder.buyButton.setTextColor(0xffffffff);
                                campaignItemHolder.buyButton.setGravity(Gravity.CENTER);
                                campaignItemHolder.buyButton.setIncludeFontPadding(false);
                                { //去购买按钮
                                    final TextView buyButton = campaignItemHolder.buyButton;
                                    final float radius = DensityUtils.dpToPx(context, 18f);
                                    final GradientDrawable background = new GradientDrawable();
                                    background.setColor(0xfff83b29);
                                    // Guards the corner radius so a zero conversion leaves square
                                    // corners.
                                    if (radius > 0f) {
                                        background.setCornerRadius(radius);
                                    }
                                    if (buyButton != null) {
                                        ViewCompat.setBackground(buyButton, background);
                                    }
                                    final LinearLayout.LayoutParams layoutParams = CommonUtils.createWrapContentLinearParams();
                                    layoutParams.width = DensityUtils.dpToPx(context, 86f);
                                    layoutParams.height = DensityUtils.dpToPx(context, 36f);
                                    right.addView(campaignItemHolder.buyButton, layoutParams);

                                    // The listener gets the holder rather than a banner, so it
                                    // stays valid when the card is reused for another banner.
                                    campaignItemHolder.buyButton.setOnClickListener(new PromOpenClickListener(campaignItemHolder));
                                }

                                campaignItemHolder.shareButton = new TextView(context);
                                campaignItemHolder.shareButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                                campaignItemHolder.shareButton.setTextColor(0xffe5331a);
                                campaignItemHolder.shareButton.setGravity(Gravity.CENTER);
                                campaignItemHolder.shareButton.setIncludeFontPadding(false);
                                { //分享按钮
                                    final TextView shareButton = campaignItemHolder.shareButton;
                                    final int strokeWidth = DensityUtils.dpToPx(context, 1f);
                                    final float radius = DensityUtils.dpToPx(context, 18f);
                                    final GradientDrawable background = new GradientDrawable();
                                    if (strokeWidth > 0) {
                                        background.setStroke(strokeWidth, 0xfffa5832);
                                    }
                                    if (radius > 0f) {
                                        background.setCornerRadius(radius);
                                    }
                                    if (shareButton != null) {
                                        ViewCompat.setBackground(shareButton, background);
                                    }
                                    final LinearLayout.LayoutParams layoutParams = CommonUtils.createWrapContentLinearParams();
                                    layoutParams.topMargin = DensityUtils.dpToPx(context, 7f);
                                    layoutParams.width = DensityUtils.dpToPx(context, 86f);
                                    layoutParams.height = DensityUtils.dpToPx(context, 36f);
                                    right.addView(campaignItemHolder.shareButton, layoutParams);

                                    campaignItemHolder.shareButton.setOnClickListener(new PromShareClickListener(campaignItemHolder));
                                }
                            }
                            final FrameLayout.LayoutParams rightBarLayoutParams = CommonUtils.createWrapContentFrameParams();
                            // The right column takes 37% of the card width, for example (int)(1008
                            // * 0.37) = 372px.
                            rightBarLayoutParams.width = (int) (campaignItemHolder.itemWidth * 0.37f);
                            rightBarLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                            campaignItemHolder.root.addView(right, rightBarLayoutParams);
                        }
                    }
                    { //item
                        // The holder is stored as the view's tag so later refreshes can find and
                        // reuse this card.
                        campaignView = campaignItemHolder.root;
                        campaignView.setTag(R.id.info, campaignItemHolder);

                        final LayoutParams layoutParams = CommonUtils.createWrapContentLinearParams();
                        // Cards after the first get a 12dp gap above them; the first sits flush at
                        // the top.
                        if (index > 0){
                            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 12f);
                        }
                        addView(campaignView, layoutParams);

                        // Sizes the card to the 1053:321 ratio, using the card width and the 107dp
                        // height computed above.
                        CommonUtils.setAspectRatioSize(campaignView, 1053f, 321f, itemWidth, itemHeight);
                    }
                }
                // Set on every pass, new card or reused, so the click listeners built with this
                // holder see the current banner.
                campaignItemHolder.data = campaign;
                { //数据展示
                    final ImageView campaignImage = campaignItemHolder.image;
                    {
                        final ImageInfo imgInfo = campaign.getLeftImage();
                        if (imgInfo != null && imgInfo.isValid()){
                            // The image width is 47% of the card width, for example (int)(1008 *
                            // 0.47) = 473px; the height passed is 0, leaving the ratio helper to
                            // derive it from the image's own width and height.
                            final int newWidth = (int) (campaignItemHolder.itemWidth * 0.47f);
                            final int newHeight = 0;
                            CommonUtils.setAspectRatioSize(campaignImage, imgInfo.getWidth(), imgInfo.getHeight(), newWidth, newHeight);
                            CommonUtils.showView(campaignImage);
                        }else{
                            CommonUtils.hideView(campaignImage);
                        }

                        // The loader is called even when the image is hidden, with null when
                        // imgInfo is null.
                        final GlideImageLoader imgLoader = new GlideImageLoader(campaignImage);
                        imgLoader.load(imgInfo == null ? null : imgInfo.getImage());
                        imgLoader.display();
                    }

                    {
                        final String leftTitle = campaign.getLeftTitle();
                        campaignItemHolder.titleText.setText(leftTitle);
                        // An empty title hides the TextView so it takes no space in the left
                        // column.
                        if (CommonUtils.isEmpty(leftTitle)){
                            CommonUtils.hideView(campaignItemHolder.titleText);
                        }else{
                            CommonUtils.showView(campaignItemHolder.titleText);
                        }
                    }

                    {
                        campaignItemHolder.buyButton.setText(campaign.getBuyBtnText()); //去购买
                    }

                    {
                        final String shareStr = campaign.getShareBtnText();
                        campaignItemHolder.shareButton.setText(shareStr); //分享
                        // The share button is hidden when its text is empty; the buy button is
                        // shown whatever its text.
                        if (CommonUtils.isEmpty(shareStr)){
                            CommonUtils.hideView(campaignItemHolder.shareButton);
                        }else{
                            CommonUtils.showView(campaignItemHolder.shareButton);
                        }
                    }

                    // Needed because a reused card may have been hidden by an earlier refresh that
                    // had fewer banners.
                    CommonUtils.showView(campaignItemHolder.root);
                }
            }
        }
        // True when at least one banner was shown; false when the cards were only hidden.
        return !CommonUtils.isCollectionEmpty(campaigns);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onPromItemClick(ShoppingBanner item);
        void onPromActionClick(ShoppingBanner item);
    }

    /**
     * Per-card state: the card's views, its current banner, and the card width used for its inner
     * sizes.
     */
    public class CampaignItemHolder{
        public FrameLayout root;
        public ImageView image; //图
        public TextView titleText;
        public TextView buyButton; //购买按钮
        public TextView shareButton; //分享按钮
        public ShoppingBanner data;
        /**
         * Gives code that holds only the holder a reference to the enclosing list view.
         */
        public ShoppingHomePromCampaignView campaignView = ShoppingHomePromCampaignView.this;
        public int itemWidth;

        public CampaignItemHolder(int itemWidth) {
            this.itemWidth = itemWidth;
        }
    }
}
