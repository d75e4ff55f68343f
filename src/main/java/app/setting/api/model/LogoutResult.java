package app.setting.api.model;

/**
 * 注销结果
 */
public class LogoutResult {
}
