/*
 * Shows a marquee line and three image banners for the shopping home, creating each part from its
 * ViewStub only the first time it is needed. refresh turns ShoppingHomeData into marquee text and
 * three ImageInfo values. Each value is compared with the one bound last time, and only the
 * banners that changed are rebound. The fields middleBanner, leftBanner and rightBanner hold that
 * last-bound state and are also what onClick passes to the Listener.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget;

import core.ui.util.ViewUtils;
import core.base.android.ui.image.loader.ImageLoader;
import core.base.android.ui.utils.screen.ScreenUtils;
import core.base.android.ui.utils.density.DensityUtils;
import core.app.client.module.banner.model.entity.ImageInfo;
import core.app.client.module.home.page.main.view.shopping.data.model.ShoppingBanners;
import core.app.client.module.home.page.main.view.shopping.data.model.ShoppingHomeData;
import core.app.client.module.home.page.main.view.shopping.widget.task.MarqueeStarter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.umeng.umzid.R;

public class ShoppingHomeBannersView extends LinearLayout implements View.OnClickListener
{

    /**
     * Both stubs are looked up in onFinishInflate and set to null once inflated, since a ViewStub
     * can only be inflated once.
     */
    public ViewStub      marqueeStub;

    public ViewStub      bannerStub;

    public TextView      marqueeView;

    public ImageView     middleBannerView;

    public ImageView     leftBannerView;

    public ImageView     rightBannerView;

    /**
     * Last ImageInfo bound to each banner view. It starts null, so null incoming data counts as
     * the same and is skipped.
     */
    public ImageInfo     middleBanner;

    public ImageInfo     leftBanner;

    public ImageInfo     rightBanner;

    public Listener      listener;

    public ShoppingHomeBannersView(Context context)
    {
        super(context);
    }

    public ShoppingHomeBannersView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ShoppingHomeBannersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ShoppingHomeBannersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        marqueeStub = findViewById(R.id.view_home_marquee_stub);
        bannerStub = findViewById(R.id.view_home_banner_stub);
    }

    public void refresh(ShoppingHomeData data)
    {
        refreshMarqueeView(data == null ? "" : data.getMarqueeText());

        ShoppingBanners banners = data == null ? null : data.getBanners();
        ImageInfo middleBannerInfo = banners == null ? null : banners.getMiddleBanner();
        ImageInfo leftBannerInfo = banners == null ? null : banners.getLeftBanner();
        ImageInfo rightBannerInfo = banners == null ? null : banners.getRightBanner();

        // isSameBanner(null, null) is true. On a first refresh with no banners, all three flags
        // are true and the banner stub is never inflated.
        boolean isSameMiddlerView = isSameBanner(middleBanner, middleBannerInfo);
        boolean isSameLeftView = isSameBanner(leftBanner, leftBannerInfo);
        boolean isSameRightView = isSameBanner(rightBanner, rightBannerInfo);

        if (!isSameMiddlerView || !isSameLeftView || !isSameRightView)
        {
            // The stub is inflated on the first change only. Later calls reuse the three image
            // views, so bannerStub being null then is never touched.
            if (null == middleBannerView)
            {
                FrameLayout inflatedView = (FrameLayout) bannerStub.inflate();

                middleBannerView = inflatedView.findViewById(R.id.iv_main_item_banner_middle_bg);
                middleBannerView.setOnClickListener(this);

                leftBannerView = inflatedView.findViewById(R.id.iv_main_item_banner_middle_left);
                leftBannerView.setOnClickListener(this);

                rightBannerView = inflatedView.findViewById(R.id.iv_main_item_banner_middle_right);
                rightBannerView.setOnClickListener(this);

                bannerStub = null;
            }

            int padding = DensityUtils.dp2px(getContext(), 12.0F);
            int space = DensityUtils.dp2px(getContext(), 10.0F);
            int maxX = ScreenUtils.getScreenWidth(getContext());
            // maxY is the width cap for each of the two side banners, not a height. For example,
            // if dp2px gives 30 and 36, then on a 1080-pixel screen maxY = (1080 - 30 - 36 - 36) /
            // 2 = 489. The middle banner is capped at the full screen width, maxX.
            int maxY = (maxX - space - padding - padding) / 2;
            if (!isSameMiddlerView)
            {
                bindBannerImage(middleBannerView, maxX, middleBannerInfo);
                // The stored value is updated only after binding, so the next refresh compares
                // against what is actually on screen.
                middleBanner = middleBannerInfo;
            }

            if (!isSameLeftView)
            {
                bindBannerImage(leftBannerView, maxY, leftBannerInfo);
                leftBanner = leftBannerInfo;
            }

            if (!isSameRightView)
            {
                bindBannerImage(rightBannerView, maxY, rightBannerInfo);
                rightBanner = rightBannerInfo;
            }

        }
    }

    private void refreshMarqueeView(String newText)
    {
        // Null text counts as "". A view that was never inflated also reads as "". Empty text
        // therefore never inflates the marquee stub.
        if (!ViewUtils.textEquals(newText == null ? "" : newText, getCurrentMarqueeText()))
        {

            if (marqueeView == null)
            {
                // Inflated once; the stub reference is dropped so a later refresh reuses
                // marqueeView.
                marqueeView = (TextView) marqueeStub.inflate();
                marqueeStub = null;
            }

            if (null != marqueeView)
            {
                marqueeView.setText(newText);
                if (ViewUtils.isEmpty(newText))
                {
                    // Empty text hides the marquee, but the view is kept for later non-empty text.
                    ViewUtils.setGone(marqueeView);
                }
                else
                {
                    ViewUtils.setVisible(marqueeView);
                    // Posted rather than run now, so the marquee start is deferred until the view
                    // has been laid out.
                    marqueeView.post(new MarqueeStarter(this));
                }
            }

        }
    }

    private CharSequence getCurrentMarqueeText()
    {
        return marqueeView == null ? "" : marqueeView.getText();
    }

    public void startMarqueeIfNeed()
    {
        // Focus is requested only when the marquee exists and is visible. A never-inflated marquee
        // is passed as null to isVisible.
        if (ViewUtils.isVisible(marqueeView))
        {
            marqueeView.requestFocus();
        }
    }

    public final boolean isSameBanner(ImageInfo self, ImageInfo other)
    {
        // The same reference, including both null, counts as the same. A null self against a
        // non-null other is always different; otherwise ImageInfo.isSame decides.
        return self == other || (self != null && self.isSame(other));
    }

    public final boolean bindBannerImage(ImageView bnView, int maxWidth, ImageInfo info)
    {
        // Returns false without loading when the banner views have not been inflated.
        if (null == bnView)
        {
            return false;
        }

        if (info != null && info.isValid()) //确保广告是可用的
        {
            // resize item view layout params.
            ViewUtils.resizeView(bnView,
                    info.getWidth(),
                    info.getHeight(),
                    maxWidth,
                    0);
            ViewUtils.setVisible(bnView);
        }
        else
        {
            ViewUtils.setGone(bnView);
        }

        // The image is loaded even when the view is gone, with a null URL when info is null. No
        // transformation is applied here.
        ImageLoader loader = new ImageLoader(bnView);
        loader.load(info == null ? null : info.getImageUrl());
        loader.display();

        // Reports whether the banner ended up visible, which is true only for valid info.
        return ViewUtils.isVisible(bnView);
    }

    @Override
    public void onClick(View v)
    {
        // Without a listener, clicks are dropped. Each branch passes the last-bound ImageInfo,
        // which may be null.
        if (null == listener)
        {
            return;
        }
        if (v.getId() == R.id.iv_main_item_banner_middle_bg)
        {
            listener.onMiddlerViewBgImageViewClick(v, middleBanner);
        }
        else if (v.getId() == R.id.iv_main_item_banner_middle_left)
        {
            listener.onMiddlerViewLeftImageViewClick(v, leftBanner);
        } else if (v.getId() == R.id.iv_main_item_banner_middle_right)
        {
            listener.onMiddlerViewRightImageViewClick(v, rightBanner);
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public interface Listener
    {
        void onMiddlerViewBgImageViewClick(View view, ImageInfo info);

        void onMiddlerViewLeftImageViewClick(View view, ImageInfo info);

        void onMiddlerViewRightImageViewClick(View view, ImageInfo info);
    }
}
