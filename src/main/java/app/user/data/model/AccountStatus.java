/*
 * Gson model whose active flag is read from the JSON field "is_active".
 */
package app.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 账号状态
 */
public class AccountStatus {

    @SerializedName("is_active")
    public boolean active;

    public boolean isActive() {
        return active;
    }

}
