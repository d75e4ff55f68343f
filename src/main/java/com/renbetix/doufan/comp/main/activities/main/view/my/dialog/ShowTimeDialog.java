/*
 * Full-screen dialog that shows the velrono total and hands a bitmap of its content to a listener.
 * onCreate stretches the window to match the parent and fills the text views. It then attaches the
 * capture and cancel buttons through listener objects that take this dialog. captureAndDismiss
 * renders the root container to a bitmap, passes it to the listener, then dismisses.
 */
package com.renbetix.doufan.comp.main.activities.main.view.my.dialog;

import core.ui.util.ViewUtils;
import core.base.android.ui.dialog.base.BaseDialog;
import core.app.client.module.home.page.main.view.my.dialog.CaptureClickListener;
import core.app.client.module.home.page.main.view.my.dialog.DismissClickListener;
import core.app.client.module.home.page.main.view.my.data.model.MyHomeStruct;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.umzid.R;

/**
 * Full-screen dialog that shows the velrono total and offers a capture button. Set orderStruct and
 * listener before show(), because onCreate reads orderStruct.
 */
public class ShowTimeDialog extends BaseDialog {
    public MyHomeStruct orderStruct;

    public Listener listener;

    public ShowTimeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);

        // getWindow() is checked for null before the decor padding is zeroed. The dialog then
        // fills the whole window edge to edge.
        View dVew = getWindow()==null?null:getWindow().getDecorView();
        if(dVew!=null) {
            dVew.setPadding(0, 0, 0, 0);
        }

        //设置整个dialog的宽高
        WindowManager.LayoutParams lp = getWindow()==null?null:getWindow().getAttributes();
        if (lp!=null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The window is checked again before setAttributes, so a missing window skips the
            // resize without failing.
            if(getWindow()!=null)
            this.getWindow().setAttributes(lp);
        }

        TextView yueView = findViewById(R.id.my_yue_item);
        // A null orderStruct shows empty text here; there is no "0" default as on the profile
        // page.
        yueView.setText(orderStruct==null?"":orderStruct.getTotalVelrono());

        //适配显单海报中底部的文本
        TextView buttomDescView = findViewById(R.id.coupon_info_desc);
        buttomDescView.setText(getContext().getString(R.string.app_name));

        // The capture button's listener receives this dialog, and captureAndDismiss takes a
        // dialog, so the capture path can act on this instance.
        findViewById(R.id.share_kefu).setOnClickListener(new CaptureClickListener(this));
        findViewById(R.id.share_cancel).setOnClickListener(new DismissClickListener(this));
    }

    /**
     * With no listener set, nothing is captured and the dialog stays open. The bitmap is taken
     * before dismiss(), while the views are still attached.
     */
    public static void captureAndDismiss(ShowTimeDialog dialog)
    {
        if (null != dialog.listener)
        {
            Bitmap bitmap1 = ViewUtils.createBitmapFromView(dialog.findViewById(R.id.share_root_container));
            dialog.listener.onScreenshotCaptured(dialog, bitmap1);
            dialog.dismiss();
        }
    }

    public interface Listener
    {
        void onScreenshotCaptured(ShowTimeDialog dialog, Bitmap bitmap);
    }
}
