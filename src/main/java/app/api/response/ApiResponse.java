/*
 * Gson-mapped envelope for API replies: the code, msg and struct fields land in code, message and
 * data, and isSuccess treats only code 0 as success.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求响应通用字段
 *
 * @param <STRUCT> 业务数据
 */
public class ApiResponse<STRUCT> {

    // 响应结果码
    @SerializedName("code")
    public int code = -1;

    // 响应信息
    @SerializedName("msg")
    public String message;

    // 业务数据
    @SerializedName("struct")
    public STRUCT data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public STRUCT getData() {
        return data;
    }

    /**
     * code starts at -1, so a reply with no code field is never reported as successful.
     */
    public boolean isSuccess() {
        return getCode() == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(STRUCT data) {
        this.data = data;
    }
}
