/*
 * Gson model of a tax notice: a title, a description, the tax body text and the labels of two
 * buttons. hasTaxContent tells whether the body text is present.
 */
package app.tixian.cashout.model;

import app.common.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class TaxInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("tax_content")
    public String taxContent;
    @SerializedName("continue_cashout_btn_text")
    public String continueBtnText;
    @SerializedName("next_month_cashout_btn_text")
    public String nextMonthBtnText;

    public String getNextMonthBtnText() {
        return nextMonthBtnText;
    }

    public String getContinueBtnText() {
        return continueBtnText;
    }

    public String getDesc() {
        return desc;
    }

    public String getTaxContent() {
        return taxContent;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Negates CommonUtils.isEmpty on the tax body, so that method's rules on null and blank text
     * decide the answer.
     */
    public boolean hasTaxContent() {
        return !CommonUtils.isEmpty(getTaxContent());
    }
}
