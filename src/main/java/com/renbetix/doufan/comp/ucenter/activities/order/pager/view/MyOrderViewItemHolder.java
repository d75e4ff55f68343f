/*
 * Binds one order card. It holds the store icon and name, a status line, an amount and an optional
 * rebate-rule line, the goods picture and title, the order number and time, and a bar with up to
 * two outlined action buttons. onInitItemView finds the views once and makes the holder their
 * click listener. onInvalidateItemView fills them from an OrderItem on every bind and sets each
 * toggled view in both branches, so a recycled holder keeps nothing from its last item. Clicks
 * store a code in the item's position field before the item is passed on.
 */
package com.renbetix.doufan.comp.ucenter.activities.order.pager.view;

import app.common.CommonUtils;
import app.order.model.OrderItem;
import app.display.density.DensityUtils;
import app.text.RichTextBuilder;
import app.glide.wrapper.GlideImageLoader;
import app.recycler.item.RecyclerItem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.renbetix.doufan.R;

import java.util.List;

public class MyOrderViewItemHolder extends MstRecyclerBaseViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView ruleTextView;
    public View dividerView;
    public ImageView badgeView;
    public TextView statusText;
    public TextView cancelButton;
    public TextView payButton;
    public TextView infoText;
    public ConstraintLayout actionBar;
    public TextView firstActionButton;
    public TextView secondActionButton;

    public MyOrderViewItemHolder(@NonNull ViewGroup itemContainer) {
        super(itemContainer, R.layout.my_order_view_item_layout);
    }

    @Override
    public void onClick(View v) {
        // Codes: 1 rule text, 2 pay or cancel (both share one code), 3 first action, 4 second
        // action, 0 for any other view. The code must be written before callbackClickListener so
        // the listener sees it.
        if (ruleTextView == v)
            getItemData().position = 1;
        else if (payButton == v || cancelButton == v)
            getItemData().position = 2;
        else if (v == firstActionButton)
            getItemData().position = 3;
        else if (v == secondActionButton)
            getItemData().position = 4;
        else
            getItemData().position = 0;

        callbackClickListener();
    }

    @Override
    public void onInitItemView(View itemView) {
        iconView = itemView.findViewById(R.id.icon_view);
        titleView = itemView.findViewById(R.id.title_view);
        subtitleView = itemView.findViewById(R.id.sub_title_view);
        priceView = itemView.findViewById(R.id.price_view);
        ruleTextView = itemView.findViewById(R.id.rule_text_view);
        ruleTextView.setOnClickListener(this);
        dividerView = itemView.findViewById(R.id.divider_view);
        badgeView = itemView.findViewById(R.id.badge_view);
        statusText = itemView.findViewById(R.id.status_text_view);
        cancelButton = itemView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        payButton = itemView.findViewById(R.id.pay_button);
        payButton.setOnClickListener(this);
        infoText = itemView.findViewById(R.id.info_text_view);
        actionBar = itemView.findViewById(R.id.action_bar_view);

        firstActionButton = itemView.findViewById(R.id.first_action_text_view);
        firstActionButton.setOnClickListener(this);
        // Both action buttons get the same outline, a 1dp stroke in text_color_252426 with a 15dp
        // radius, built once here rather than on each bind.
        ViewCompat.setBackground(firstActionButton, buildDrawable(itemView.getContext(),
                itemView.getContext().getColor(R.color.text_color_252426),1,15));
        secondActionButton = itemView.findViewById(R.id.second_action_text_view);
        secondActionButton.setOnClickListener(this);
        ViewCompat.setBackground(secondActionButton, buildDrawable(itemView.getContext(),
                itemView.getContext().getColor(R.color.text_color_252426),1,15));
    }

    @Override
    public void onInvalidateItemView(RecyclerItem orderItemRecyclerItem) {
        // The cast relies on the adapter sending only OrderItem data to this holder, as
        // MyOrderListFragment registers it for type 2.
        OrderItem item = (OrderItem) orderItemRecyclerItem.data;
        GlideImageLoader imageLoader = new GlideImageLoader(iconView);
        imageLoader.load(item.getMallIcon());
        imageLoader.display();
        titleView.setText(item.getMallTitle());
        subtitleView.setText(item.getOrderStatusDesc());
        priceView.setText(item.getFlAmount());

        // buildRuleSpan returns null when there is nothing to show; the text read back is then
        // empty and the line is hidden.
        ruleTextView.setText(buildRuleSpan(item));
        if (CommonUtils.isEmpty(CommonUtils.getTextString(ruleTextView)))
            CommonUtils.hideView(ruleTextView);
        else
            CommonUtils.showView(ruleTextView);

        imageLoader = new GlideImageLoader(badgeView);
        imageLoader.load(item.getGoodsPic());
        imageLoader.display();

        statusText.setText(item.getGoodsTitle());
        cancelButton.setText(item.getOrderNoDesc());
        infoText.setText(item.getOrderTime());

        // Special-style items show no divider.
        if (item.isSpecialStyle()){
            CommonUtils.hideView(dividerView);
        } else {
            CommonUtils.showView(dividerView);
        }

        if (!item.hasAction()){
            CommonUtils.hideView(actionBar);
        } else {
            CommonUtils.showView(actionBar);
            // Without an order number the first button becomes invisible rather than gone, so it
            // keeps its space in the layout. The second button is hidden when there is no
            // buy-one-more text.
            if (item.hasOrderNo())
                CommonUtils.showView(firstActionButton);
            else
                CommonUtils.invisibleView(firstActionButton);
            if (item.hasBuyOneMore()){
                secondActionButton.setText(item.getBuyOneMore());
                CommonUtils.showView(secondActionButton);
            } else
                CommonUtils.hideView(secondActionButton);

        }
    }

    // Outlined background; stroke width and corner radius are given in dp.
    GradientDrawable buildDrawable(Context context,int color,int width,int radius){
        width = DensityUtils.dpToPx(context,width);
        radius = DensityUtils.dpToPx(context,radius);
        GradientDrawable drawable = new GradientDrawable();
        // A zero or negative size skips the stroke or the rounding; e.g. 1dp and 15dp at density 3
        // become 3px and 45px if dpToPx scales by density.
        if (width > 0)
            drawable.setStroke(width,color);
        if (radius > 0){
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * Builds the rebate-rule text: a fixed leading label, the non-empty entries of getExcepsInfo
     * joined with a full-width comma, and a trailing label in 0xFFFF5303. It returns null when the
     * list is empty or the joined text is empty.
     */
    SpannableStringBuilder buildRuleSpan(OrderItem item){
        SpannableStringBuilder spanStringBuilder = null;
        if (!CommonUtils.isCollectionEmpty(item.getExcepsInfo())){
            List<String> excepsInfoList = item.getExcepsInfo();
            String ruleInfoText = "";
            if (!CommonUtils.isCollectionEmpty(excepsInfoList)){
                StringBuilder stringBuilder = new StringBuilder();
                boolean addedElement = false;
                for (int idx = 0; idx < excepsInfoList.size(); idx++){
                    // A separator is written before an entry only when the previous entry was
                    // added; e.g. ["a", null, "b"] gives "a，b", because the null counts as empty
                    // and clears the flag.
                    if (addedElement){
                        stringBuilder.append("，");
                    }
                    String robotSummary = excepsInfoList.get(idx);
                    if (robotSummary == null)
                        robotSummary = "";
                    if (!CommonUtils.isEmpty(robotSummary)){
                        stringBuilder.append(robotSummary);
                        addedElement = true;
                    } else {
                        addedElement = false;
                    }
                }
                ruleInfoText = stringBuilder.toString();

            }
            if (!CommonUtils.isEmpty(ruleInfoText)){
                RichTextBuilder spanTextBuilder = new RichTextBuilder();
                // Each append() adds the text set at that moment, so text is assigned before every
                // call; color is set only before the last segment, so the first two are appended
                // before any color is set.
                spanTextBuilder.text = "返利说明：";
                spanTextBuilder.append();
                spanTextBuilder.text = ruleInfoText;
                spanTextBuilder.append();
                spanTextBuilder.text = "  查看返利规则>>";
                spanTextBuilder.color = 0xFFFF5303;
                spanTextBuilder.append();
                spanStringBuilder = spanTextBuilder.result;
            }
        }
        return spanStringBuilder;
    }
}
