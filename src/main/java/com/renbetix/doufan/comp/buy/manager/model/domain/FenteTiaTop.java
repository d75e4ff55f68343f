/*
 * Top banner model mapped from JSON by Gson, made of display text, a rule label and the rule's
 * link.
 */
package com.renbetix.doufan.comp.buy.manager.model.domain;

import app.common.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenteTiaTop implements Serializable {

    @SerializedName("text")
    public String text;

    @SerializedName("rule")
    public String rule;

    @SerializedName("rule_link")
    public String ruleLink;

    /**
     * Only text counts, so a banner with a rule and link but empty text is invalid.
     */
    public boolean isValid() {
        return !CommonUtils.isEmpty(this.text);
    }

    public String getText() {
        return text;
    }

    public String getRule() {
        return rule;
    }

    public String getRuleLink() {
        return ruleLink;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setRuleLink(String ruleLink) {
        this.ruleLink = ruleLink;
    }
}
