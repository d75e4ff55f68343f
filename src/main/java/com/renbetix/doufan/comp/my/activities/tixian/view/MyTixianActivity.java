/*
 * Runs a cash-withdrawal screen: it builds the layout inside a LeafView that switches between
 * loading, failed and content states, wires each button to a listener class, and binds TixianInfo
 * into the balance, account, image and note views. The balance is shown in amountView with a
 * currency sign, and getAmountText strips that sign back off, so both the all-amount and the
 * submit clicks read the balance from the screen. Submitting checks the typed amount against the
 * minimum and the balance, then starts a request through a chain of callbacks that carries the
 * amount to the submit step. onCreateContentView must run before any bind method, because bindInfo
 * uses several views without null checks.
 */
package com.renbetix.doufan.comp.my.activities.tixian.view;

import a.c.a.c.d.a.h;
import a.c.a.c.d.a.u;
import a.c.a.h_2;
import base.app.module.main.common.entity.image.ImageInfo;
import base.app.module.main.comp.my.withdraw.RealAuthCheckCallback;
import base.app.module.main.comp.my.withdraw.TixianController;
import base.app.module.main.comp.my.withdraw.WithdrawSubmitCallback;
import base.app.module.main.comp.my.withdraw.model.TixianModel;
import base.app.module.main.comp.my.withdraw.model.WithdrawResponseCallback;
import base.app.module.main.comp.my.withdraw.model.bean.TixianInfo;
import base.app.module.main.comp.my.withdraw.model.bean.TixianResult;
import base.app.module.main.comp.my.withdraw.view.AllAmountClickListener;
import base.app.module.main.comp.my.withdraw.view.BackClickListener;
import base.app.module.main.comp.my.withdraw.view.HelpClickListener;
import base.app.module.main.comp.my.withdraw.view.ImageClickListener;
import base.app.module.main.comp.my.withdraw.view.RealAuthClickListener;
import base.app.module.main.comp.my.withdraw.view.RefreshClickListener;
import base.app.module.main.comp.my.withdraw.view.SubmitClickListener;
import base.library.android.kit.image.loader.ImageLoader;
import base.library.android.kit.net.RequestParams;
import base.library.android.kit.util.density.DensityUtils;
import base.library.android.kit.util.screen.ScreenUtils;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseActivity;
import com.zenderex.library.android.structure.mvc.intfc.MonsterViewController;
import com.zenderex.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.R;

import java.math.BigDecimal;

/**
 * The activity is its own InputFilter and is the only filter on amountInput, so amounts are capped
 * at two decimal places.
 */
public class MyTixianActivity extends MonsterBaseActivity<TixianController> implements InputFilter {

    /**
     * Wraps the whole layout, so showLoading, showError and showContent swap the entire screen
     * rather than one view.
     */
    public LeafView stateView;
    public ImageView imageView;
    public EditText amountInput;
    public TextView allButton;
    public TextView amountView;
    public TextView accountView;
    public TextView nameView;
    public TextView noteView;

    // Lets the click listener classes reach the controller.
    public static MonsterViewController controllerOf(MyTixianActivity activity) {
        return activity.getController();
    }

    public static MonsterViewController obtainController(MyTixianActivity activity) {
        return activity.getController();
    }

    public static MonsterViewController lookupController(MyTixianActivity activity) {
        return activity.getController();
    }

    public void showLoading() {
        stateView.switchLoading();
    }

    public void showError() {
        stateView.switchFailed();
    }

    public void showContent() {
        stateView.switchContent();
    }

    // Rejects input that would leave more than two digits after the decimal point.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source is a deletion, and it passes unchanged, so removing characters is never
        // blocked.
        if (source != null && source.length() > 0) {
            StringBuilder builder = new StringBuilder();
            if (dest != null) {
                builder.append(dest);
            }
            // The check runs on the candidate text formed by putting source into dest in place of dstart to dend.
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            String value = builder.toString();
            // Candidate text with no decimal point cannot have too many decimals, so it is
            // accepted.
            if (h_2.a(value) || !value.contains(".")) {
                return source;
            }
            // split drops trailing empty strings, so "12." gives a single part and passes, which
            // lets the user type the dot before any decimals.
            String[] values = value.split("\\.");
            if ((values == null ? 0 : values.length) <= 1) {
                return source;
            }
            // Only the part after the last dot is measured: inserting "4" into "12.3" gives
            // "12.34" with suffix "34" and passes, while inserting "5" into "12.34" gives suffix
            // "345" and is rejected.
            CharSequence suffix = values[values.length - 1];
            if (!(suffix != null && suffix.length() > 2)) {
                return source;
            }
            // Returning "" drops the whole insertion, so a pasted "1.234" adds nothing at all
            // rather than a trimmed "1.23".
            return "";
        }
        return source;
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        // The layout is wrapped in the state view together with its retry button id, so the retry
        // button lives inside the same layout.
        stateView = h_2.b(this, R.layout.my_tixian, R.id.my_tixian_button_retry);
        // Must come before the findViewById calls, which only resolve once this view is the
        // window's content.
        setContentView(stateView);
        ((ImageView) findViewById(R.id.my_tixian_button_back)).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.my_tixian_button_help).setOnClickListener(new HelpClickListener(this));
        allButton = (TextView) findViewById(R.id.my_tixian_text_all);
        allButton.setOnClickListener(new AllAmountClickListener(this));
        amountView = (TextView) findViewById(R.id.my_tixian_text_amount);
        accountView = (TextView) findViewById(R.id.my_tixian_text_account);
        findViewById(R.id.my_tixian_button_confirm).setOnClickListener(new SubmitClickListener(this));
        amountInput = (EditText) findViewById(R.id.my_tixian_edit_amount);
        // setFilters replaces the view's whole filter array, so any filter declared in the layout
        // no longer applies.
        amountInput.setFilters(new InputFilter[] { this });
        findViewById(R.id.my_tixian_button_change_real).setOnClickListener(new RealAuthClickListener(this));
        imageView = (ImageView) findViewById(R.id.my_tixian_image);
        imageView.setOnClickListener(new ImageClickListener(this));
        nameView = (TextView) findViewById(R.id.my_tixian_text_aname);
        noteView = (TextView) findViewById(R.id.my_tixian_text_anote);
        findViewById(R.id.my_tixian_button_refresh).setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    public void onCreateContentViewController() {
        setController(new TixianController(this));
    }

    public void setAmountText(String value) {
        if (amountView != null) {
            // A null value shows only the sign; "12.5" shows as "￥12.5", which getAmountText turns
            // back into "12.5".
            amountView.setText(String.format("￥%s", value == null ? "" : value));
        }
    }

    public final String getAmountText() {
        String value = amountView != null && amountView.getText() != null ? amountView.getText().toString() : "";
        // Removes every currency sign, so the result can be parsed as a number or passed to
        // BigDecimal.
        return (value == null ? "" : value).replaceAll("￥", "");
    }

    public void setAllButtonText(String value) {
        if (allButton != null) {
            allButton.setText(value);
            if (h_2.a(value)) {
                h_2.e(allButton);
            } else {
                h_2.i(allButton);
            }
        }
    }

    /**
     * Updates only the all-amount button and the balance, leaving the account, image, name and
     * note views as they were.
     */
    public void bindData(TixianInfo data) {
        setAllButtonText(data == null ? "" : data.getAllText());
        setAmountText(data == null ? "0" : data.getBalance());
    }

    public void clearInput() {
        if (amountInput != null) {
            amountInput.setText("");
        }
    }

    /**
     * A null info still clears the account text and shows the balance as "0"; accountView,
     * nameView and noteView are used without checks, so they must already be bound.
     */
    public void bindInfo(TixianInfo info) {
        setAllButtonText(info == null ? "" : info.getAllText());
        setAmountText(info == null ? "0" : String.valueOf(info.getBalance()));
        accountView.setText(info != null ? info.getAccountText() : "");
        ImageInfo imageInfo = info == null ? null : info.getImageInfo();
        if (imageInfo == null || !imageInfo.isValid()) {
            h_2.e(imageView);
        } else {
            h_2.i(imageView);
            // The image fills the screen width minus 24dp and keeps its aspect ratio: on a 1080px
            // screen at density 3 the width is 1008, and a 600x300 image gets a height of
            // 300/600*1008 = 504.
            int width = ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getActivity(), 24.0F);
            int height = (int) (imageInfo.getHeight() / (imageInfo.getWidth() * 1.0F) * width);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            ImageLoader loader = new ImageLoader(imageView);
            loader.url(imageInfo.getUrl());
            Transformation[] transformations = { new h(), new u(DensityUtils.dpToPx(getActivity(), 12.0F)) };
            // The corner transformations are applied only when the loader has request options;
            // otherwise the image loads without them.
            BaseRequestOptions options = loader.options;
            if (options != null) {
                options.a(transformations);
            }
            loader.load();
        }
        String name = info == null ? null : info.getNameText();
        String note = info != null ? info.getNoteText() : null;
        // A null name or note leaves the view empty.
        nameView.setText(name);
        noteView.setText(note);
    }

    public void showRealAuthDialog(String url, MyTixianRealAuthDialog.Listener listener) {
        // Skipped while the activity is finishing, because a dialog shown on a closing window
        // fails to attach.
        if (isFinishing()) {
            return;
        }
        MyTixianRealAuthDialog dialog = new MyTixianRealAuthDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable by back or an outside touch, so the dialog only closes through its own
        // buttons or the listener.
        dialog.listener = listener;
        dialog.url = url;
        dialog.show();
    }

    public void showSuccessDialog(TixianResult result, boolean showPulse, MyTixianSucDialog.Listener listener) {
        if (isFinishing()) {
            return;
        }
        MyTixianSucDialog dialog = new MyTixianSucDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // These fields must be set before show(), because the dialog reads result and showPulse in
        // onCreate, which runs on the first show.
        dialog.result = result;
        dialog.showPulse = showPulse;
        dialog.listener = listener;
        dialog.show();
    }

    public static void onAllAmountClick(MyTixianActivity activity, View view) {
        String amount = activity.getAmountText();
        // Any value below zero, including the -123 passed in, ends the click with no message; 0.5
        // gets the minimum-amount message, and 1 or more is copied into the input.
        double value = h_2.a(amount, -123.0F);
        if (value < 0) {
            return;
        }
        if (value >= 1) {
            activity.amountInput.setText(amount);
            // Moves the cursor to the end of the copied amount.
            activity.amountInput.setSelection(amount.length());
        } else {
            h_2.b(activity.getActivity(), "每笔提现最小金额1元");
        }
    }

    public static void onSubmitClick(MyTixianActivity activity, View view) {
        String amount = h_2.a(activity.amountInput);
        if (h_2.a(amount)) {
            h_2.b(activity, "请填写提现金额");
            return;
        }
        // Checks run in this order: empty, below 1, then above the balance, and each failure stops
        // with its own message.
        if (h_2.a(amount, -1E08F) < 1.0F) {
            h_2.b(activity, "每笔提现最小金额1元");
            return;
        }
        String result;
        try {
            // BigDecimal subtracts exactly: a balance of "10.00" minus "10.01" gives "-0.01" and
            // is blocked, while "10.00" minus "3.5" gives "6.50"; if parsing throws, an empty
            // string goes through the same check.
            result = new BigDecimal(activity.getAmountText()).subtract(new BigDecimal(amount)).toString();
        } catch (Exception e) {
            result = "";
        }
        if (h_2.a(result, -1E08F) < 0.0F) {
            h_2.b(activity, "提现金额不能超过账户余额");
            return;
        }
        TixianController controller = activity.getController();
        // Skips the tap while a request is in flight, so double taps send a single request.
        if (!controller.model.isRequesting()) {
            WithdrawSubmitCallback submitCallback = new WithdrawSubmitCallback(controller, amount);
            TixianModel model = controller.model;
            RealAuthCheckCallback checkCallback = new RealAuthCheckCallback(controller, submitCallback);
            if (!model.isRequesting()) {
                RequestParams params = h_2.b("api/accounts/check_realauth");
                // Caching is off, so the check goes to the server on every submit.
                params.useCache = false;
                // The response is handled by the check callback, which wraps the submit callback
                // holding the amount, so the amount is only submitted through that chain.
                model.request(110, params, new WithdrawResponseCallback(model, checkCallback));
            }
        }
    }

}
