/*
 * Gson model of the cash-out page data: a banner image, the user name, tax texts, a description
 * block, agreement and error links, a refresh flag and a balance string. The description getters
 * fall back to an empty string when cashoutDesc is absent, and the other getters return fields as
 * parsed.
 */
package app.tixian.cashout.model;

import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

public class CashoutInfo {
    @SerializedName("banner")
    public ImageInfo banner;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("tax_desc")
    public String taxDesc;
    @SerializedName("cashout_desc")
    public CashoutDesc cashoutDesc;
    @SerializedName("cashout_agreement_link")
    public String agreementLink;
    @SerializedName("cashout_user_errormsg")
    public String errorMsg;
    /**
     * CashoutLinkClickListener routes to this link when clicked.
     */
    @SerializedName("cashout_user_errormsg_link")
    public String errorMsgLink;
    /**
     * A primitive, so a missing key leaves it false.
     */
    @SerializedName("auto_fresh")
    public boolean autoFresh;
    @SerializedName("add_phone_tax_desc")
    public String addPhoneTaxDesc;

    public String getAddPhoneTaxDesc() {
        return addPhoneTaxDesc;
    }

    public String getAgreementLink() {
        return agreementLink;
    }

    public String getVelronoBalanceAmount() {
        return velronoBalanceAmount;
    }

    /**
     * Defaults to "0" when the key is missing. The field is declared after its getter, which does
     * not affect access.
     */
    @SerializedName("velrono_balance_amount")
    public String velronoBalanceAmount = "0";

    /**
     * Gson calls this no-argument constructor, so field initializers run and velronoBalanceAmount
     * keeps "0" when the key is absent.
     */
    public CashoutInfo() {
    }

    public ImageInfo getBanner() {
        return banner;
    }

    public String getTaxDesc() {
        return taxDesc;
    }

    public CashoutDesc getCashoutDesc() {
        return cashoutDesc;
    }

    public String getCashoutDescTitle() {
        CashoutDesc desc = getCashoutDesc();
        // The check covers only a missing block; a block without a title still yields null.
        if (desc == null) return "";
        return desc.getTitle();
    }

    public String getCashoutDescContent() {
        CashoutDesc desc = getCashoutDesc();
        if (desc == null) return "";
        return desc.getContent();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorMsgLink() {
        return errorMsgLink;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAutoFresh() {
        return autoFresh;
    }
}
