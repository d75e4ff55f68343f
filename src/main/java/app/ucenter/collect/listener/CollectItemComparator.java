/*
 * Compares two GoodsItem objects by their compare fid using a null-safe check. It reports only
 * sameness, not order.
 */
package app.ucenter.collect.listener;

import app.common.CommonUtils;
import app.model.goods.GoodsItem;

import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectActivity;

import java.util.Comparator;

public class CollectItemComparator implements Comparator {
    public CollectItemComparator(UserCollectActivity activity){
    }
    @Override
    public int compare(Object newItem, Object oldItem) {
        GoodsItem gi = (GoodsItem) oldItem;
        GoodsItem gii = (GoodsItem) newItem;
        // Returns 0 when both fids match, including both null, and 1 otherwise. A non-GoodsItem
        // argument fails the casts above with ClassCastException.
        if(CommonUtils.equalsNullSafe(gii.getCompareFid(),gi.getCompareFid())){
            return 0;
        }
        return 1;
    }
}
