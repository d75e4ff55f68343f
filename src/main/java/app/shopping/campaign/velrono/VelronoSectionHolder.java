/*
 * Binds the velrono section from the shopping struct. A flag is true when the struct is non-null
 * and has promo info. When that flag differs from the last bind, the left and right background
 * resources are swapped. The struct is then handed to the list controller and the guide stub
 * holder.
 */
package app.shopping.campaign.velrono;

import app.shopping.campaign.velrono.list.VelronoRecyclerController;
import app.home.stub.StubViewHolder;
import app.shopping.home.model.ShoppingHomeStruct;

import android.view.View;
import android.view.ViewGroup;
import com.renbetix.doufan.R;

public class VelronoSectionHolder {
    public View leftView;
    public View rightView;

    public VelronoRecyclerController listHolder;
    public StubViewHolder tipHolder;

    /**
     * Starts false, so a first bind without promo info keeps the backgrounds from the layout and
     * only a change of state triggers setBackgroundResource.
     */
    public boolean selected;

    public VelronoSectionHolder(ViewGroup viewGroup) {
        leftView = viewGroup.findViewById(R.id.shop_home_velrono_left);
        rightView = viewGroup.findViewById(R.id.shop_home_velrono_right);
        listHolder = new VelronoRecyclerController(viewGroup.findViewById(R.id.shop_home_velrono_list));
        tipHolder = new StubViewHolder(viewGroup.findViewById(R.id.shop_home_guide_stub));
    }

    public void bind(ShoppingHomeStruct homeStruct) {
        boolean hasVelrono = homeStruct != null && homeStruct.hasPromInfo();
        // 更新选中状态
        if (selected != hasVelrono) {
            // 更新部分背景视图
            leftView.setBackgroundResource(hasVelrono ? R.color.rebate_tip_bg_on : R.color.rebate_tip_bg_off);
            // 更新右边背景
            rightView.setBackgroundResource(hasVelrono ? R.drawable.shop_velrono_right_prom_bg : R.drawable.shop_velrono_right_plain_bg);

            // Stored only after both backgrounds are updated, so the next bind compares against
            // what is actually displayed.
            this.selected = hasVelrono;
        }

        // The list and the tip are bound on every call, whether or not the state changed.
        if (listHolder != null) {
            listHolder.bindVelronoList(homeStruct);
        }

        if (tipHolder != null) {
            tipHolder.updateVisibility(homeStruct);
        }
    }
}
