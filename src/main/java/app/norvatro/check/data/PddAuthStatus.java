/*
 * Gson model for the auth status reply; isPddAuthed is true only when pdd_auth equals 1.
 */
package app.norvatro.check.data;

import com.google.gson.annotations.SerializedName;

public class PddAuthStatus {
    /** 拼多多授权状态 */
    @SerializedName("pdd_auth")
    public int pddAuth;

    public int getPddAuthValue() {
        return pddAuth;
    }

    public boolean isPddAuthed()
    {
    	return 1 == getPddAuthValue();
    }
}
