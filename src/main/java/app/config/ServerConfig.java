/*
 * Plain data holder that Gson fills from the JSON key prod_check_loading_rule into a list of
 * strings.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerConfig {

    /**
     * 规则模版
     */
    @SerializedName("prod_check_loading_rule")
    public List<String> promptLoadingRules;

    public List<String> getPromptLoadingRules() {
        return promptLoadingRules;
    }
}
