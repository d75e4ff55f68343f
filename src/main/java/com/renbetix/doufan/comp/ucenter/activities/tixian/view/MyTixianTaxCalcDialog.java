/*
 * Presents a tax calculation from a TaxInfo with two buttons, labelled by its continue text and
 * next-month text, and reports taps on them to its Listener as onConfirm and onCancel. taxInfo
 * must be set before show(), since onCreate fills every text from it at once. When taxInfo is
 * null, all texts are blank.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixian.view;

import app.tixian.cashout.model.TaxInfo;
import app.tixian.listener.TaxCalcConfirmClickListener;
import app.tixian.listener.TaxCalcDismissListener;
import app.tixian.listener.TaxCalcCancelClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class MyTixianTaxCalcDialog extends MstAbsDialog
{
    /**
     * onConfirm is tied to the detail_container button and onCancel to next_action; the close
     * button has its own separate listener object.
     */
    public interface Listener
    {
        void onConfirm(MyTixianTaxCalcDialog propertiesDialog);
        void onCancel(MyTixianTaxCalcDialog propertiesDialog);
    }

    public TaxInfo taxInfo;
    public Listener listener;

    public TextView titleText;
    public TextView taxText;
    public TextView incomeText;
    public TextView detailButton;

    public TextView actionText;

    public MyTixianTaxCalcDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.dialog_tax_calc);

        // 标题
        titleText = findViewById(R.id.title);
        titleText.setText(taxInfo == null ? "" : taxInfo.getTitle());

        taxText = findViewById(R.id.tax_text);
        taxText.setText(taxInfo == null ? "" : taxInfo.getDesc());

        incomeText = findViewById(R.id.income_text);
        incomeText.setText(taxInfo == null ? "" : taxInfo.getTaxContent());

        detailButton = findViewById(R.id.detail_container);
        detailButton.setText(taxInfo == null ? "" : taxInfo.getContinueBtnText());
        detailButton.setOnClickListener(new TaxCalcConfirmClickListener(this));

        actionText = findViewById(R.id.next_action);
        actionText.setText(taxInfo == null ? "" : taxInfo.getNextMonthBtnText());
        actionText.setOnClickListener(new TaxCalcCancelClickListener(this));

        findViewById(R.id.close).setOnClickListener(new TaxCalcDismissListener(this));
    }

    /**
     * Without a listener the tap does nothing; neither this method nor onCancelClick dismisses, so
     * the dialog stays open unless the Listener closes it.
     */
    public static void onConfirmClick(MyTixianTaxCalcDialog dialog, View view)
    {
        if(dialog.listener != null)
        {
            dialog.listener.onConfirm(dialog);
        }
    }

    public static void onCancelClick(MyTixianTaxCalcDialog dialog, View view)
    {
        if(dialog.listener != null)
        {
            dialog.listener.onCancel(dialog);
        }
    }
}
