/*
 * Drives the withdrawal screen: it shows the withdrawable balance, user name and banner from a
 * CashoutInfo, limits the amount field to two decimals, and starts a withdrawal after local
 * checks. The WithdrawPresenter created in onCreateContentViewController owns a CashoutRequester
 * model, and submitWithdraw hands that model a real-name check whose callback leads on to a tax
 * calculation. The balance exists only as the text of amountText, so getAmountValue reads it back
 * from there for the fill and submit checks. The public show methods switch the LeafView between
 * loading, content and failed. The dialog methods build and show the real-name, tax and result
 * dialogs with the listeners they are given.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixian.view;

import app.http.HttpRequest;
import app.glide.wrapper.GlideImageLoader;
import app.display.density.DensityUtils;
import app.display.DisplayUtils;
import app.common.CommonUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.api.ApiRequests;
import app.model.image.ImageInfo;
import app.withdraw.AuthTypeRunnable;
import app.withdraw.TaxCalcTask;
import app.withdraw.WithdrawPresenter;
import app.tixian.cashout.CashoutRequester;
import app.tixian.cashout.RealAuthCallback;
import app.tixian.cashout.model.BalanceInfo;
import app.tixian.cashout.model.CashoutInfo;
import app.tixian.cashout.model.TaxInfo;
import app.tixian.listener.CashoutLinkClickListener;
import app.tixian.listener.FinishClickListener;
import app.tixian.listener.KefuClickListener;
import app.tixian.listener.RecordClickListener;
import app.tixian.listener.TaxLinkClickListener;
import app.tixian.listener.TixianFillAmountListener;
import app.tixian.listener.TixianSubmitListener;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.R;

import java.math.BigDecimal;

public class MyTixianActivity extends MstBaseActivity<WithdrawPresenter> implements InputFilter
{
    public LeafView leafView;
    public TextView hintText;
    public TextView amountText;
    public TextView nameText;
    public EditText amountInput;
    public ImageView imageView;
    public TextView accountText;
    public TextView detailText;

    /**
     * Lighter update than showAccountDetails, touching only the hint and balance. A null info
     * gives an empty hint, which hides hintText, and a balance of "0", shown as ￥0.
     */
    public void setAccountInfo(CashoutInfo info)
    {
        String message = "";
        String balance = "0";
        if(info != null)
        {
            message = info.getErrorMsg();
            balance = info.getVelronoBalanceAmount();
        }

        setHintText(message);
        setAmountText(balance);
    }

    public void setAmountText(String amount)
    {
        if(amountText != null)
        {
            // A null amount shows only the ￥ sign; getAmountValue strips this same prefix again,
            // so the two must use the same symbol.
            String num = amount != null ? amount : "";
            amountText.setText(String.format("￥%s", num));
        }
    }

    public void setHintText(String hint)
    {
        if(hintText != null)
        {
            hintText.setText(hint);

            // An empty or null hint hides the view; any other text shows it.
            if(CommonUtils.isEmpty(hint))
            {
                CommonUtils.hideView(hintText);
            }
            else
            {
                CommonUtils.showView(hintText);
            }
        }
    }

    /**
     * Fills the whole account section; unlike setAccountInfo it also sets the name, banner and
     * description. It writes to nameText, accountText and detailText without null checks, so it
     * must run only after onCreateContentView has bound them.
     */
    public void showAccountDetails(CashoutInfo info)
    {
        String message = "";
        String balance = "0";
        if(info != null)
        {
            message = info.getErrorMsg();
            balance = String.valueOf(info.getVelronoBalanceAmount());
        }

        setHintText(message);
        setAmountText(balance);

        String name = info != null ? info.getUserName() : "";
        nameText.setText(name);

        ImageInfo image = info == null ?  null : info.getBanner();
        if(image != null && image.isValid())
        {
            CommonUtils.showView(imageView);

            // 按比例计算高度
            int width = DisplayUtils.getMinScreenSize(getActivity()) - DensityUtils.dpToPx(getActivity(), 24.0f);
            // The height keeps the banner's aspect ratio at a width equal to the shorter screen
            // side minus 24dp. The 1.0f makes the division floating-point so the ratio is not cut
            // to zero. Example: a shorter side of 1080px with 24dp at density 3 (72px) gives width
            // 1008, and a 750x300 image then gives 300/750*1008 = 403.2, cast to 403.
            int height = (int) (image.getHeight() / (image.getWidth() * 1.0f) * width);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);

            // 多种图片变换
            GlideImageLoader loader = new GlideImageLoader(imageView);
            loader.load(image.getImage());
            // CenterCrop is listed before RoundedCorners so the corners are rounded on the already
            // cropped image. The transforms are applied only when the loader has request options,
            // and always before display().
            Transformation[] transformations = { new CenterCrop(),
                    new RoundedCorners(DensityUtils.dpToPx(getActivity(), 12.0f)) };
            BaseRequestOptions requestOptions = loader.requestOptions;
            if(requestOptions != null)
            {
                requestOptions.transform(transformations);
            }
            loader.display();
        }
        else
        {
            CommonUtils.hideView(imageView);
        }

        // With a null info both strings are null, and both views are given null.
        String detailContent = info == null ? null : info.getCashoutDescContent();
        String detailTitle = info == null ? null : info.getCashoutDescTitle();
        accountText.setText(detailTitle);
        detailText.setText(detailContent);
    }

    public void showContent()
    {
        leafView.switchContent();
    }

    public void showFailed()
    {
        leafView.switchFailed();
    }

    public void showLoading()
    {
        leafView.switchLoading();
    }

    public void clearAmountInput()
    {
        if(amountInput != null)
        {
            amountInput.setText("");
        }
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState)
    {
        // The layout is wrapped in a LeafView and that wrapper becomes the content view, so the
        // findViewById calls below find views inside the wrapped layout.
        leafView = CommonUtils.createLeafView(this, R.layout.af_tixian_content, R.id.content_text);
        setContentView(leafView);

        findViewById(R.id.back_container).setOnClickListener(new FinishClickListener(this));

        findViewById(R.id.add_container).setOnClickListener(new RecordClickListener(this));

        hintText = findViewById(R.id.hint_text);
        hintText.setOnClickListener(new CashoutLinkClickListener(this));

        // 可提现
        amountText = findViewById(R.id.amount_text);

        nameText = findViewById(R.id.name_text);

        findViewById(R.id.selection_container).setOnClickListener(new TixianFillAmountListener(this));

        // 金额
        amountInput = findViewById(R.id.amount_input);
        // setFilters replaces any filters declared in the layout, so this activity's two-decimal
        // filter is the only one on the field.
        amountInput.setFilters(new InputFilter[] { this });

        findViewById(R.id.add_text).setOnClickListener(new TixianSubmitListener(this));

        // 图片
        imageView = findViewById(R.id.image);
        imageView.setOnClickListener(new TaxLinkClickListener(this));

        accountText = findViewById(R.id.account_text);

        detailText = findViewById(R.id.detail_text);

        findViewById(R.id.call).setOnClickListener(new KefuClickListener(this));
    }

    @Override
    public void onCreateContentViewController() {
        setController(new WithdrawPresenter(this));
    }

    // 小数点后最多两位
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Rebuilds the text as it would read after the edit, with the characters from dstart to
        // dend replaced. "12.3" plus "45" typed at the end gives "12.345", which has three
        // decimals and is rejected by returning "".
        if(source == null || source.length() == 0)
            return source;

        // The check runs on the whole field text after the edit, not just on the typed characters;
        // an empty source is a deletion and was already let through above, so deleting is never
        // blocked.
        StringBuilder builder = new StringBuilder();
        if(dest != null) builder.append(dest);
        builder.replace(dstart, dend, source.subSequence(start, end).toString());

        String contents = builder.toString();
        if(CommonUtils.isEmpty(contents)) return source;

        if(contents.contains("."))
        {
            // split drops trailing empty strings, so "12." gives one element and is accepted,
            // which lets the dot be typed before its decimals; ".5" gives "" and "5" and is
            // checked normally.
            String[] array = contents.split("\\.");
            if(CommonUtils.arrayLength(array) <= 1) return source;

            // Only the part after the last dot is measured, so "1.2.3" passes because "3" has one
            // digit.
            String last = array[array.length - 1];
            if(CommonUtils.lengthOrZero(last) > 2) return "";
        }

        return source;
    }

    /**
     * Copies the displayed balance into the amount field. A balance that yields the -123 default
     * or any negative value does nothing. A balance of 1 or more, such as 25.60, is written in
     * with the cursor at its end. Below 1, such as 0.80, only the minimum-amount toast appears.
     */
    public static void fillWithdrawAmount(MyTixianActivity activity, View view)
    {
        String amount = activity.getAmountValue();
        double velrono = CommonUtils.parseFloatOrDefault(amount, -123.0f);
        if(velrono < 0)
            return;
        if(velrono >= 1.0f)
        {
            activity.amountInput.setText(amount);
            activity.amountInput.setSelection(amount.length());
        }
        else
        {
            CommonUtils.showToast(activity.getActivity(), "每笔提现最小金额1元", Gravity.NO_GRAVITY, 0,0);
        }
    }

    /**
     * Reads the balance back by removing every ￥, so "￥12.50" gives "12.50"; before binding, or
     * with no text, it returns "".
     */
    public final String getAmountValue()
    {
        CharSequence text = amountText != null ? amountText.getText() : null;
        String money = text != null ? text.toString() : "";
        money = money == null ? "" : money;
        return money.replaceAll("￥", "");
    }

    /**
     * Local checks run in order: empty amount, amount under 1, then amount over balance, and each
     * failure shows a toast and returns. An unparseable amount gets the -1e8 default and so fails
     * the under-1 check.
     */
    public static void submitWithdraw(MyTixianActivity activity, View view)
    {
        // 提现金额
        String withdraw = CommonUtils.getEditableString(activity.amountInput);
        if(CommonUtils.isEmpty(withdraw))
        {
            CommonUtils.showToast(activity, "请填写提现金额", Gravity.NO_GRAVITY, 0, 0);
            return;
        }

        if(CommonUtils.parseFloatOrDefault(withdraw, -1.0e8f) < 1.0f)
        {
            CommonUtils.showToast(activity, "每笔提现最小金额1元", Gravity.NO_GRAVITY, 0,0);
            return;
        }

        // 账户余额
        String count = activity.getAmountValue();
        String result = "";
        try
        {
            // BigDecimal keeps decimal amounts exact: balance 12.50 minus 13 gives -0.50, which is
            // below zero and rejected, while 12.50 minus 12.50 gives 0.00 and passes. If either
            // string cannot be parsed, result stays "" and the check below depends on how
            // parseFloatOrDefault treats "".
            BigDecimal amount = new BigDecimal(count);
            BigDecimal inputed = new BigDecimal(withdraw);
            result = amount.subtract(inputed).toString();
        }
        catch (Exception ignored) {}

        if(CommonUtils.parseFloatOrDefault(result, -1.0e8f) < 0)
        {
            CommonUtils.showToast(activity, "提现金额不能超过账户余额", Gravity.NO_GRAVITY, 0, 0);
            return;
        }

        // While a real-name check (request 110) is still running, this method sends nothing.
        // Otherwise, request 110 checks real-name auth, and authTask is handed the tax calculation
        // to run afterwards.
        WithdrawPresenter presenter = activity.getController();

        // 确保实名认证通过
        if(!presenter.model.isRealAuthCheckRunning())
        {
            // The withdraw string is captured here, so edits to the field after the tap do not
            // change the amount the tax step works with.
            TaxCalcTask calcTask = new TaxCalcTask(presenter, withdraw);
            CashoutRequester model = presenter.model;
            AuthTypeRunnable authTask = new AuthTypeRunnable(presenter, calcTask);
            if(!model.isRealAuthCheckRunning())
            {
                HttpRequest request = ApiRequests.buildRequest("api/accounts/check_realauth");
                request.cacheable = false;
                model.startRequest(110, request, new RealAuthCallback(model, authTask));
            }
        }
    }

    public void showRealAuthPhoneDialog(String title, MyTixianRealAuthPhoneDialog.Listener listener)
    {
        // The isFinishing guard keeps a dialog from being shown on a closing activity, which
        // Android rejects. Fields are set before show() because the dialog's onCreate, run on
        // first show, reads title.
        if(isFinishing()) return;
        MyTixianRealAuthPhoneDialog dialog = new MyTixianRealAuthPhoneDialog(this);
        dialog.title = title;
        // Back and outside touches cannot cancel it, so the dialog stays until something dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.listener = listener;
        dialog.show();
    }

    public void showRealAuthIdentityDialog(String title, String agreementLink, MyTixianRealAuthIdentityDialog.Listener listener)
    {
        // Same guard and field order as the phone dialog; agreementUrl is read only when the
        // agreement link is tapped.
        if(isFinishing()) return;
        MyTixianRealAuthIdentityDialog dialog = new MyTixianRealAuthIdentityDialog(this);
        dialog.title = title;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.listener = listener;
        dialog.agreementUrl = agreementLink;
        dialog.show();
    }

    public void showTaxCalcDialog(TaxInfo taxInfo, MyTixianTaxCalcDialog.Listener listener)
    {
        // taxInfo is set before show() because the dialog's onCreate fills every text from it; a
        // null taxInfo leaves all texts empty.
        if(isFinishing()) return;
        MyTixianTaxCalcDialog dialog = new MyTixianTaxCalcDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.taxInfo = taxInfo;
        dialog.listener = listener;
        dialog.show();
    }

    public void showSucDialog(BalanceInfo info, boolean isFirst, MyTixianSucDialog.Listener listener)
    {
        // isFirst turns on the pulsing button, which the dialog sets up only in onCreate, so it
        // must be assigned before show().
        if(isFinishing()) return;
        MyTixianSucDialog dialog = new MyTixianSucDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.resultInfo = info;
        dialog.pulseEnabled = isFirst;
        dialog.listener = listener;
        dialog.show();
    }
}
