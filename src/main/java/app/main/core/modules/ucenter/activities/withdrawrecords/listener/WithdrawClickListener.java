/*
 * Click handler bound to a tips link. On click it fetches the screen's RecordsPresenter through
 * MyTixianJiluActivity.getControllerOf and hands the link's target to openUrl. openUrl ignores an
 * empty target and otherwise routes it.
 */
package app.main.core.modules.ucenter.activities.withdrawrecords.listener;

import android.view.View;

import app.model.link.TextLink;

import app.main.core.modules.ucenter.activities.withdrawrecords.controller.RecordsPresenter;

import com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view.MyTixianJiluActivity;

public class WithdrawClickListener implements View.OnClickListener {
    public final MyTixianJiluActivity activity;
    public final TextLink link;

    public WithdrawClickListener(MyTixianJiluActivity myTixianJiluActivity, TextLink textLink) {
        this.activity = myTixianJiluActivity;
        this.link = textLink;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((RecordsPresenter) MyTixianJiluActivity.getControllerOf(this.activity)).openUrl(this.link.getLink());
    }
}
