/*
 * Shows either a campaign promo panel or a plain header ad image, depending on whether the
 * shopping struct has promo info. On the first promo bind, the stub is inflated into a white
 * container with rounded corners. The promo image is then sized and filled with the explain image,
 * or with a placeholder when that image is missing or invalid. The promImage tag under R.id.info
 * tracks what is shown: null means nothing yet, false means a real image and true means the
 * placeholder. The other branch sizes the header image once, shows it and hides the promo
 * container.
 */
package app.shopping.campaign.banner;

import app.common.CommonUtils;
import app.display.density.DensityUtils;
import app.display.DisplayUtils;
import app.glide.wrapper.GlideImageLoader;
import app.model.image.ImageInfo;
import app.shopping.home.model.ShoppingHomeStruct;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import com.renbetix.doufan.R;

public class CampaignBannerHolder {
    public ImageView headerImage;
    public ViewStub promStub;
    public FrameLayout promContainer;
    public ImageView promImage;

    public CampaignBannerHolder(ViewGroup view) {
        headerImage = view.findViewById(R.id.shop_home_header_image);
        promStub = view.findViewById(R.id.shop_home_prom_stub);
    }

    public void bind(ShoppingHomeStruct shoppingHomeStruct, boolean hasCampaignProduct) {
        if (shoppingHomeStruct != null && shoppingHomeStruct.hasPromInfo()) {

            ImageInfo explainImage = shoppingHomeStruct == null ? null : shoppingHomeStruct.getExplainImage();

            /** 优惠活动布局 */
            if (promStub != null) {
                // ViewStub can be inflated only once, so promStub is set to null below; later
                // binds skip this block and reuse promContainer and promImage.
                promContainer = (FrameLayout) promStub.inflate();
                FrameLayout campaignContainer = promContainer;
                // Corner radius is 10dp and is applied only when positive.
                float radius = app.display.density.DensityUtils.dpToPx(promStub.getContext(), 10);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.WHITE);
                if (radius > 0) {
                    gradientDrawable.setCornerRadius(radius);
                }
                if (campaignContainer != null) {
                    ViewCompat.setBackground(campaignContainer, gradientDrawable);
                }
                promImage = promContainer.findViewById(R.id.shop_home_prom_image);
                promStub = null;
            }

            if (promImage != null) {
                Context context = promImage.getContext();
                // Target width is the smaller screen side minus 48dp; for example, 1080px at
                // density 3 gives 1080 - 144 = 936px.
                int width = DisplayUtils.getMinScreenSize(context) - DensityUtils.dpToPx(context, 24 + 24);
                if (explainImage != null && explainImage.isValid()) {

                    // 按图片宽高设置尺寸
                    CommonUtils.setAspectRatioSize(promImage, explainImage.getWidth(), explainImage.getHeight(), width, 0);

                    GlideImageLoader imageLoader = new GlideImageLoader(promImage);
                    imageLoader.load(explainImage.getImage());
                    imageLoader.display();
                    // Marking a real image as false makes a later missing image go through the
                    // clear-and-placeholder branch instead of being skipped.
                    promImage.setTag(R.id.info, false);

                } else {

                    // A null tag means nothing was shown yet, so the placeholder is set directly;
                    // false means a real image was loaded and must be replaced; true means the
                    // placeholder is already showing, so nothing is done.
                    Boolean shoperror = (Boolean) promImage.getTag(R.id.info);
                    if (shoperror == null) {

                        // 显示空视图
                        CommonUtils.setAspectRatioSize(promImage, 957, 1242, width, 0);
                        promImage.setImageResource(R.mipmap.shop_prom_placeholder);
                        promImage.setTag(R.id.info, true);

                    } else if (!shoperror) {

                        // 加载空数据
                        GlideImageLoader imageLoader2 = new GlideImageLoader(promImage);
                        // The previous image came through the same loader, so a null source is
                        // loaded through it before the placeholder is set.
                        imageLoader2.load(null);
                        imageLoader2.display();

                        // 修改宽高为标准 957/1242
                        CommonUtils.setAspectRatioSize(promImage, 957, 1242, width, 0);

                        // Posting defers setting the placeholder to a later main-thread pass,
                        // after the null load above.
                        promImage.post(new PlaceholderImageRunnable(this));

                        promImage.setTag(R.id.info, true);
                    }
                }
            }

            CommonUtils.showView(promContainer);

            if (promContainer != null) {
                // Top margin is 12dp when there are campaign products and 0 otherwise; layout is
                // requested only when the value actually changes.
                int topSpace = 0;
                if (hasCampaignProduct) {
                    topSpace = DensityUtils.dpToPx(promContainer.getContext(), 12);
                }
                // The cast assumes the container's parent supplies margin layout params.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) promContainer.getLayoutParams();
                if (params.topMargin != topSpace) {
                    params.topMargin = topSpace;
                    promContainer.requestLayout();
                }
            }

            CommonUtils.hideView(headerImage);
        } else {
            // A width of zero or less means the size has not been computed yet; it is set once.
            // For example, 1080px at density 3 gives width 1080 - 72 = 1008 and height (int)(1008
            // * 1.27) = 1280.
            if (headerImage.getLayoutParams().width <= 0) {
                // 计算广告图宽高
                Context context = headerImage.getContext();
                int width = DisplayUtils.getMinScreenSize(context) - DensityUtils.dpToPx(context, 24);
                ViewGroup.LayoutParams params = headerImage.getLayoutParams();
                params.width = width;
                params.height = (int) (width * 1.27f);
                headerImage.requestLayout();
            }

            // 无活动显示广告
            CommonUtils.showView(headerImage);
            // promContainer is still null here if the promo stub was never inflated.
            CommonUtils.hideView(promContainer);
        }
    }
}
