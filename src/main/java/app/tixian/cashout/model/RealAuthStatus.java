/*
 * Gson model of a verification state code, with predicates for the values 0, 1 and 2.
 */
package app.tixian.cashout.model;

import com.google.gson.annotations.SerializedName;

public class RealAuthStatus {
    /**
     * A missing key leaves this at 0, so isUnverified is true by default; codes outside 0 to 2
     * make all three predicates false.
     */
    @SerializedName("real_auth")
    public int realAuth;

    public int getRealAuth() {
        return realAuth;
    }

    public boolean isUnverified() {
        return getRealAuth() == 0;
    }

    public boolean isVerifying() {
        return getRealAuth() == 1;
    }

    public boolean isVerified() {
        return getRealAuth() == 2;
    }
}
