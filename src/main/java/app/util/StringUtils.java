package app.util;

/**
 * 字符串拼接
 */
public class StringUtils {

    /**
     * 以 text 开头的 StringBuilder
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text == null ? "" : text);
    }

    /**
     * 依次拼接，null 按 "null" 拼接（与 StringBuilder.append 相同）
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
