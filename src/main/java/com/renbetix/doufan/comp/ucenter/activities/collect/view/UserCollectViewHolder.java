/*
 * Binds one collected GoodsItem into a card with its image, title, ticket and velrono amounts, and
 * either the price or an API status text. It also runs a countdown to the item's compare end time
 * and shows it in countdownView. The one task is posted on that view, tickCountdown reposts it
 * each second while time remains, and reaching zero notifies the Listener. countdownRunning stops
 * a second chain from being posted, attach restarts the countdown and detach stops it. A click
 * writes 1 or 2 into the item data's position field before the callback.
 */
package com.renbetix.doufan.comp.ucenter.activities.collect.view;

import app.common.CommonUtils;
import app.model.goods.GoodsItem;
import app.glide.wrapper.GlideImageLoader;
import app.recycler.item.RecyclerItem;
import app.ucenter.collect.listener.CollectHolderRunnable;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.renbetix.doufan.R;

public class UserCollectViewHolder extends MstRecyclerBaseViewHolder {

    public ImageView iconView;
    public TextView titleView, originalPriceView, returnPriceView, priceView, priceLabel, descView;
    public GoodsItem item;
    public TextView bottomButton;
    public TextView countdownView;
    /**
     * Set when the task is posted and cleared by stopCountdown or when the count reaches zero.
     * startCountdown checks it so that one holder never posts two chains.
     */
    public boolean countdownRunning;
    /**
     * Created once and reused, so that removeCallbacks in stopCountdown removes the same task that
     * was posted.
     */
    public Runnable countdownTask;
    public Listener listener;

    public UserCollectViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.view_user_collect_item);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onCountdownEnd(UserCollectViewHolder viewHolder, RecyclerItem itemData);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view keep the previous code but still call back.
        if (v.getId() == R.id.collect_goods_item_root_view) {
            // 收藏夹条目点击
            getItemData().position = 1;
        } else if (v.getId() == R.id.buy_or_cancel_tv) {
            // 底部按钮点击
            getItemData().position = 2;
        }
        callbackClickListener();
    }

    @Override
    public void onInitItemView(View itemView) {
        itemView.setOnClickListener(this);
        iconView = itemView.findViewById(R.id.category_logo_iv);
        titleView = itemView.findViewById(R.id.goods_name_tv);
        originalPriceView = itemView.findViewById(R.id.lowest_original_price_tv);
        returnPriceView = itemView.findViewById(R.id.lowest_return_price_tv);
        priceView = itemView.findViewById(R.id.lowest_price_tv);
        priceLabel = itemView.findViewById(R.id.lowest_price_label);
        descView = itemView.findViewById(R.id.desc_tv);
        bottomButton = itemView.findViewById(R.id.buy_or_cancel_tv);
        bottomButton.setOnClickListener(this);
        countdownView = itemView.findViewById(R.id.colect_countdown_text);
    }

    @Override
    public void onInvalidateItemView(RecyclerItem itemData) {
        item = (GoodsItem) itemData.data;
        titleView.setText(item.getTitle());

        GlideImageLoader imageLoader = new GlideImageLoader(iconView);
        imageLoader.placeholder(R.drawable.image_loading_default_new);
        imageLoader.load(item.getImage());
        imageLoader.display();

        originalPriceView.setText(String.format("%s元", item.getTicketAmount()));
        // A ticket or velrono amount that is empty or zero is hidden.
        if (CommonUtils.isEmptyOrZero(item.getTicketAmount())) {
            CommonUtils.hideView(originalPriceView);
        } else {
            CommonUtils.showView(originalPriceView);
        }

        returnPriceView.setText(String.format("%s元", item.getVelronoAmount()));
        if (CommonUtils.isEmptyOrZero(item.getVelronoAmount())) {
            CommonUtils.hideView(returnPriceView);
        } else {
            CommonUtils.showView(returnPriceView);
        }

        priceView.setText(item.getPrice());
        descView.setText(item.getApiText());

        if (item.isApiStatusOk()) {
            CommonUtils.showView(priceView);
            CommonUtils.showView(priceLabel);
            CommonUtils.invisibleView(descView);
        } else {
            CommonUtils.invisibleView(priceView);
            CommonUtils.invisibleView(priceLabel);
            CommonUtils.showView(descView);
        }

        // Stopping first keeps a recycled holder from running the previous item's task.
        // remainingMillis returns -1 when there is no end time, so the countdown starts only for
        // items that have one, including items already past their end.
        stopCountdown();
        if (remainingMillis(item) >= 0) {
            // 存在倒计时
            startCountdown();
        }
    }

    public final void startCountdown() {
        // Skipped when the item is unbound, has no end time, or already has a running chain.
        if (item != null && item.getCompareEndTime() > 0 && !countdownRunning) {
            countdownView.post(getCountdownTask());
            countdownRunning = true;
        }
    }

    public final void stopCountdown() {
        if (countdownTask != null && countdownRunning) {
            countdownView.removeCallbacks(countdownTask);
            countdownRunning = false;
        }
    }

    public final Runnable getCountdownTask() {
        if (countdownTask == null) {
            countdownTask = new CollectHolderRunnable(this);
        }
        return countdownTask;
    }

    public static void tickCountdown(UserCollectViewHolder gviewHolder) {
        long timeDelta = gviewHolder.remainingMillis(gviewHolder.item);
        // Exactly 0 marks the end, because remainingMillis turns any past time into 0. -1 (no end
        // time) ends the chain without a callback. Example: with 2500 ms left the task reposts at
        // about 2500, 1500 and 500, and the next run finds the time past and reports the end.
        if (timeDelta == 0) {
            // 倒计时结束
            gviewHolder.countdownRunning = false;
            if (gviewHolder.listener != null) {
                gviewHolder.listener.onCountdownEnd(gviewHolder, gviewHolder.getItemData());
            }
        } else if (timeDelta > 0) {
            gviewHolder.countdownView.postDelayed(gviewHolder.getCountdownTask(), 1000);
        }
    }

    @Override
    public void onItemViewAttached() {
        if (CommonUtils.debugEnabled) {
            Log.d(this.simpleTag(), "onItemViewAttached");
        }
        // Stop then start leaves exactly one posted chain after the view is attached again.
        stopCountdown();
        startCountdown();
    }

    @Override
    public void onItemViewDetached() {
        if (CommonUtils.debugEnabled) {
            Log.d(this.simpleTag(), "onItemViewDetached this=" + this);
        }
        stopCountdown();
    }

    /**
     * Besides returning the remaining milliseconds (0 once past, -1 without an end time), this
     * updates countdownView's text and visibility, so each call also refreshes the display.
     */
    public final long remainingMillis(GoodsItem productDetailItem) {
        long timeDelta;
        if (productDetailItem != null && productDetailItem.getCompareEndTime() > 0) {
            timeDelta = productDetailItem.getCompareEndTime() - System.currentTimeMillis();
            if (timeDelta <= 0) {
                if (CommonUtils.debugEnabled) {
                    Log.d(this.simpleTag(),
                            "onCompareCountdownTimer refresh TimeMillis = " + timeDelta + ", title = " + item.getTitle()
                                    + ", text=" + String.format("预计%s后来收藏夹购买，可正常返利", CommonUtils.formatDuration(timeDelta)));
                }
                // Clamping to 0 makes the display show zero and lets tickCountdown recognise the
                // end.
                timeDelta = 0;
            }
            countdownView.setText(
                    String.format("预计%s后来收藏夹购买，可正常返利", CommonUtils.formatDuration(timeDelta)));
            CommonUtils.showView(countdownView);
        } else {
            timeDelta = -1;
            countdownView.setText("");
            CommonUtils.hideView(countdownView);
        }
        return timeDelta;
    }
}
