/*
 * Binds one OrderItemData into an order row: icon, title, subtitle, price, a composed rebate-rule
 * line, status icon, shop name, detail, count and an optional footer. Clicks on the rule, detail
 * and action views record a clickType on the item data before the shared click callback, which the
 * list fragment forwards to its controller. onInitItemView looks up the views that
 * onInvalidateItemView later writes into, so it must run first.
 */
package com.renbetix.doufan.comp.my.activities.order.pager.view;

import shared.support.util.CommonUtils;
import shared.monster.android.core.image.loader.ImageRequest;
import shared.monster.android.core.ui.recycler.adapter.data.RecyclerItemData;
import shared.monster.android.core.utils.text.RuleTextBuilder;
import shared.doufan.app.comp.my.activities.order.pager.model.item.OrderItemData;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;

import java.util.List;

/**
 * 我的订单界面列表项的 ViewHolder
 */
public class MyOrderViewItemHolder extends MonsterRecyclerBaseViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;

    public TextView ruleView;

    public View footerView;
    public ImageView statusIconView;
    public TextView nameView;
    public TextView detailView;
    public TextView actionView;
    public TextView countView;


    public MyOrderViewItemHolder(@NonNull ViewGroup parent) {
        super(parent, 2131427436);
    }

    /**
     * clickType is written before callbackClickListener so the receiver reads the value for this
     * click. Any other view resets it to 0, so a value from an earlier click does not linger.
     */
    @Override
    public void onClick(View v) {
        // 点击类型：1 返利规则，2 详情/操作按钮，0 其他
        if (ruleView == v) {
            getItemData().clickType = 1;
        } else if (actionView == v || detailView == v) {
            getItemData().clickType = 2;
        } else {
            getItemData().clickType = 0;
        }
        callbackClickListener();
    }

    @Override
    public void onInitItemView(View itemView) {
        iconView = (ImageView) itemView.findViewById(2131231048);
        titleView = (TextView) itemView.findViewById(2131231060);
        subtitleView = (TextView) itemView.findViewById(2131231160);
        priceView = (TextView) itemView.findViewById(2131231020);

        ruleView = (TextView) itemView.findViewById(2131230966);
        ruleView.setOnClickListener(this);

        footerView = itemView.findViewById(2131231188);
        statusIconView = (ImageView) itemView.findViewById(2131231181);
        nameView = (TextView) itemView.findViewById(2131231185);
        detailView = (TextView) itemView.findViewById(2131231158);
        detailView.setOnClickListener(this);
        actionView = (TextView) itemView.findViewById(2131231159);
        actionView.setOnClickListener(this);
        countView = (TextView) itemView.findViewById(2131231161);
    }

    @Override
    public void onInvalidateItemView(RecyclerItemData itemData) {
        OrderItemData data = (OrderItemData) itemData.data;

        ImageRequest iconRequest = new ImageRequest(iconView);
        iconRequest.setSource(data.getIconUrl());
        iconRequest.display();

        titleView.setText(data.getTitle());
        subtitleView.setText(data.getSubtitle());
        priceView.setText(data.getPrice());

        TextView textView = ruleView;
        // ruleSpan stays null unless some rule is non-empty. setText(null) then clears text left
        // by a recycled row, and the visibility check below hides the view.
        SpannableStringBuilder ruleSpan = null;
        if (!CommonUtils.isListEmpty(data.getRules())) {
            List<String> rules = data.getRules();
            String ruleText = "";

            if (!CommonUtils.isListEmpty(rules)) {
                StringBuilder stringBuilder = new StringBuilder();
                boolean needSign = false;
                // Joins the non-empty rules with a full-width comma. needSign defers each comma
                // until another non-empty rule follows, so null or empty entries add no
                // separators: ["A", null, "", "B"] becomes "A，B".
                for (int i = 0; i < rules.size(); i++) {
                    if (needSign) {
                        stringBuilder.append("，");
                        needSign = false;
                    }
                    Object o = rules.get(i);
                    String ruleItem;
                    if (o == null) ruleItem = "";
                    else ruleItem = (String) o;
                    if (!CommonUtils.isTextEmpty(ruleItem)) {
                        stringBuilder.append(ruleItem);
                        needSign = true;
                    }
                }
                ruleText = stringBuilder.toString();
            }

            // When every rule is null or empty, ruleText is "" and no span is built.
            if (!CommonUtils.isTextEmpty((CharSequence) ruleText)) {
                // The span is appended in three parts: a label, the joined rules, then a trailing
                // link-style hint. The color field is set only before the third append.
                RuleTextBuilder ruleTextBuilder = new RuleTextBuilder();
                ruleTextBuilder.text = "返利说明：";
                ruleTextBuilder.append();
                ruleTextBuilder.text = ruleText;
                ruleTextBuilder.append();
                ruleTextBuilder.text = "  查看返利规则>>";
                ruleTextBuilder.color = -44285;
                ruleTextBuilder.append();
                ruleSpan = ruleTextBuilder.builder;
            }
        }
        textView.setText(ruleSpan);

        TextView currentRuleView = ruleView;
        // Visibility follows the text actually in the view rather than ruleSpan, and a null view
        // counts as empty.
        if (currentRuleView != null ? CommonUtils.isTextEmpty((CharSequence) CommonUtils.getText(currentRuleView)) : true) {
            CommonUtils.hideView(ruleView);
        } else {
            CommonUtils.showView(ruleView);
        }

        ImageRequest statusRequest = new ImageRequest(statusIconView);
        statusRequest.setSource(data.getStatusIconUrl());
        statusRequest.display();

        nameView.setText(data.getShopName());
        detailView.setText(data.getDetail());
        countView.setText(data.getCount());

        // The footer is toggled both ways, so a recycled row does not keep the previous item's
        // visibility.
        if (data.isFooterHidden()) {
            CommonUtils.hideView(footerView);
        } else {
            CommonUtils.showView(footerView);
        }
    }

}
