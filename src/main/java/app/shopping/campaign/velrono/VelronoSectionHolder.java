package app.shopping.campaign.velrono;

import app.shopping.campaign.velrono.list.VelronoRecyclerController;
import app.home.stub.StubViewHolder;
import app.shopping.home.model.ShoppingHomeStruct;

import android.view.View;
import android.view.ViewGroup;

public class VelronoSectionHolder {
    public View leftView;
    public View rightView;

    public VelronoRecyclerController listHolder;
    public StubViewHolder tipHolder;

    public boolean selected;

    public VelronoSectionHolder(ViewGroup viewGroup) {
        leftView = viewGroup.findViewById(2131231247);
        rightView = viewGroup.findViewById(2131231248);
        listHolder = new VelronoRecyclerController(viewGroup.findViewById(2131231249));
        tipHolder = new StubViewHolder(viewGroup.findViewById(2131231250));
    }

    /**
     * A null struct counts as no prom info, but the list and tip are still bound with it.
     */
    public void bind(ShoppingHomeStruct homeStruct) {
        boolean hasVelrono = homeStruct != null && homeStruct.hasPromInfo();
        // 更新选中状态
        if (selected != hasVelrono) {
            // 更新部分背景视图
            leftView.setBackgroundResource(hasVelrono ? 2131034345 : 2131034346);
            // 更新右边背景
            rightView.setBackgroundResource(hasVelrono ? 2131165301 : 2131165300);

            this.selected = hasVelrono;
        }

        if (listHolder != null) {
            listHolder.bindVelronoList(homeStruct);
        }

        if (tipHolder != null) {
            tipHolder.updateVisibility(homeStruct);
        }
    }
}
