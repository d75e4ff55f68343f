/*
 * Sets up a horizontal list of ProductMall items with padding, a spacing decoration and an adapter
 * that reports binds back here. Each bind derives the promo flag and picks one of three item
 * widths from the largest parsed mall amount. That width is kept in a static field on the view
 * holder class, shared by all holders. A change in width or flag resets the whole list; otherwise
 * the list is diffed. onBound pushes the flag into every velrono holder.
 */
package app.shopping.campaign.velrono.list;

import app.common.CommonUtils;
import app.display.density.DensityUtils;
import app.display.DisplayUtils;
import app.shopping.home.model.ProductMall;
import app.shopping.home.model.ShoppingHomeStruct;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.ui.view.recycler.MstRecyclerView;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerSimpleAdapter;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerViewHolderListener;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.header.velrono.ShoppingHomeHeadVelronoDecoration;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.header.velrono.ShoppingHomeHeadVelronoViewHolder;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.header.velrono.ShoppingHomeHeadVelronoDiffCallback;

import java.util.List;

public class VelronoRecyclerController implements MstRecyclerViewHolderListener {
    public MstRecyclerView recyclerView;

    public int paddingPx = 0;
    public int spacingPx = 0;
    public int itemWidthMin = 0;
    public int itemWidthMiddle = 0;
    public int itemWidthMax = 0;
    public boolean hasVelrono;

    public VelronoRecyclerController(MstRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        Context context = this.recyclerView.getContext();

        paddingPx = DensityUtils.dpToPx(context, 12);
        spacingPx = DensityUtils.dpToPx(context, 5);

        // Fits three items across the smaller screen side. For example, 1080px at density 3 gives
        // padding 36 and spacing 15, so (1080 - 72 - 30) / 3 = 326; min = 293, middle = 320, max =
        // 347.
        int itemWidth = (DisplayUtils.getMinScreenSize(context) - paddingPx * 2 - spacingPx * 2) / 3;

        itemWidthMin = itemWidth - DensityUtils.dpToPx(context, 11);
        itemWidthMiddle = itemWidth - DensityUtils.dpToPx(context, 2);
        itemWidthMax = itemWidth + DensityUtils.dpToPx(context, 7);

        /**
         * 优惠商城横向滑动列表
         */
        // 内边距
        recyclerView.setPadding(paddingPx, 0, paddingPx, paddingPx);
        // Turning off clipping lets items scroll through the padded area instead of being cut at
        // its edge.
        recyclerView.setClipToPadding(false);
        // 布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 间距
        recyclerView.addItemDecoration(new ShoppingHomeHeadVelronoDecoration(spacingPx));
        // 初始化Item
        ShoppingHomeHeadVelronoViewHolder.setItemWidth(itemWidthMin);
        // 创建一个Adapter
        MstRecyclerSimpleAdapter adapter = new MstRecyclerSimpleAdapter();
        // Routes bind callbacks to onBound so each holder receives the current promo flag.
        adapter.setHolderListener(this);
        adapter.registerType(ProductMall.class, 1, ShoppingHomeHeadVelronoViewHolder.class);
        recyclerView.setMonsterAdapter(adapter);
    }

    /**
     * 商场返利绑定事件
     */
    public void bindVelronoList(ShoppingHomeStruct shoppingHomeStruct) {
        boolean hasVelrono = shoppingHomeStruct != null && shoppingHomeStruct.hasPromInfo();
        // A state change forces a full refresh because onBound pushes hasVelrono into every holder,
        // and a diff would not rebind unchanged items.
        boolean stateChanged = this.hasVelrono != hasVelrono;
        this.hasVelrono = hasVelrono;

        List<ProductMall> mProductMalls = shoppingHomeStruct == null ? null : shoppingHomeStruct.getMalls();
        // Current shared width, read before it may be overwritten below.
        int itemWidth = ShoppingHomeHeadVelronoViewHolder.itemWidth;

        // 根据最大返利金额计算Item宽度
        int desItemWidth = calcItemWidth(shoppingHomeStruct == null ? null : shoppingHomeStruct.getMalls());

        // Existing holders keep the old width and flag unless rebound, and a diff rebinds only
        // changed items, so either change forces a full refresh.
        if (itemWidth != desItemWidth || stateChanged) {
            // 刷新所有的Item
            ShoppingHomeHeadVelronoViewHolder.itemWidth = desItemWidth;

            recyclerView.getMonsterAdapter().setItems(mProductMalls);
            recyclerView.getMonsterAdapter().notifyDataSetChanged();
        } else {
            // 刷新当前的Item
            ShoppingHomeHeadVelronoDiffCallback diffCallback = new ShoppingHomeHeadVelronoDiffCallback();
            // The diff must be computed against the old items before setItems replaces them.
            diffCallback.setLists(recyclerView.getMonsterAdapter().getItems(), mProductMalls);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

            recyclerView.getMonsterAdapter().setItems(mProductMalls);
            diffResult.dispatchUpdatesTo(recyclerView.getMonsterAdapter());
        }

        // When the guide is shown, the list is made invisible through invisibleView; otherwise it
        // is shown.
        if (shoppingHomeStruct != null && shoppingHomeStruct.isShowGuide()) {
            CommonUtils.invisibleView(recyclerView);
        } else {
            CommonUtils.showView(recyclerView);
        }
    }

    private int calcItemWidth(List<ProductMall> productMallList) {
        String itemWidthDesc = "max";
        int desItemWidth = itemWidthMax;
        float maxVelronoAmount = getMaxVelronoAmount(productMallList);

        // Below 1000 gives min, below 10000 gives middle, anything else gives max. For example,
        // amounts "850" and "12000.5" give 12000.5, which selects max; a null list gives 0, which
        // selects min.
        if (maxVelronoAmount < 1000) {
            itemWidthDesc = "min";
            desItemWidth = itemWidthMin;
        } else if (maxVelronoAmount < 10000) {
            itemWidthDesc = "middle";
            desItemWidth = itemWidthMiddle;
        }

        if (CommonUtils.debugEnabled) {
            Log.d(VelronoRecyclerController.class.getSimpleName(), "calcItemWidth itemWidthDesc = " + itemWidthDesc + ", amount = " + maxVelronoAmount);
        }

        return desItemWidth;
    }

    private float getMaxVelronoAmount(List<ProductMall> productMallList) {
        // Starting at 0 means negative amounts never lower the result.
        float result = 0;
        if (CommonUtils.isCollectionEmpty(productMallList)) {
            return result;
        }

        for (int index = 0; index < CommonUtils.sizeOf(productMallList); index++) {
            ProductMall mall = CommonUtils.getListElementOrNull(productMallList, index);

            if (mall == null) {
                continue;
            }

            // A mall amount that cannot be parsed counts as 0.
            float amount = CommonUtils.parseFloatOrDefault(mall.getAmount(), 0f);

            if (amount > result) {
                result = amount;
            }

            if (CommonUtils.debugEnabled) {
                Log.d(VelronoRecyclerController.class.getSimpleName(), "getMaxVelronoAmount item = " + amount);
            }
        }

        return result;
    }

    @Override
    public void onCreated(MstRecyclerBaseViewHolder holder) {

    }

    @Override
    public void onBound(MstRecyclerBaseViewHolder holder, int position) {
        // Only velrono holders receive the selected state.
        if (holder instanceof ShoppingHomeHeadVelronoViewHolder) {
            ((ShoppingHomeHeadVelronoViewHolder) holder).setSelectedState(hasVelrono);
        }
    }
}
