/*
 * Builds each banner page as a center-cropped ImageView of a fixed size, showing either a bundled
 * drawable or a remote image loaded by URL. Taps are passed to the base adapter's click callback
 * along with the page position.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenderex.library.android.ui.view.pager.MonsterPagerAdapter;

import banner.BannerItem;

import imageloader.ImageLoader;

public class ShoppingHomeBannerAdapter extends MonsterPagerAdapter<BannerItem> {

    /**
     * Passed straight into ViewGroup.LayoutParams, so each size is either a pixel value or a
     * layout constant such as MATCH_PARENT.
     */
    public int itemWidth;
    public int itemHeight;

    public ShoppingHomeBannerAdapter(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int viewType, final int position) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the view is created, so a click reports the index
                // this page was built for.
                callbackItemViewClick(v, position);
            }
        });

        BannerItem item = getItem(position);
        // A local drawable resource takes precedence over the remote image
        if (0 != item.getImageResId()) {
            imageView.setImageResource(item.getImageResId());

        } else {
            ImageLoader.with(imageView).load(item.getImageUrl()).display();
        }

        return imageView;
    }

}
