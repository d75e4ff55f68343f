/*
 * Stand-in for the Taobao trade SDK, which is not served: the signed-in Taobao account.
 */
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
}
