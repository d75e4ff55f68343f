/*
 * A plain loading dialog with no title bar that shows dialog_velrono_progress on a transparent
 * window background.
 */
package app.velrono.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.renbetix.doufan.R;

/**
 * 查询中的加载框
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_velrono_progress);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible around
            // it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
