/*
 * Holds the top banner section of the share payload: display text plus a rule string and its link,
 * each bound to its own JSON key. isValid checks text alone, so a banner with text but no rule or
 * link still passes.
 */
package com.renbetix.doufan.comp.norvatro.model.domain;

import com.common.util.ViewUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenteTiaTop implements Serializable {
    @SerializedName("rule") public String rule;
    @SerializedName("rule_link") public String ruleLink;
    @SerializedName("text") public String text;

    public String getRule() {
        return rule;
    }

    public String getRuleLink() {
        return ruleLink;
    }

    public String getText() {
        return text;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setRuleLink(String ruleLink) {
        this.ruleLink = ruleLink;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isValid() {
        return !ViewUtils.isEmpty((CharSequence) text);
    }
}
