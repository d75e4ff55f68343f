/*
 * Integer mall codes from 1 to 7, as sent in the goods' mall_code field.
 */
package app.model;

/** 商城编码 (mall_code) */
public class ShareType {
    public static final int TAOBAO = 1;
    public static final int JD = 2;
    public static final int PDD = 3;
    public static final int VIP = 4;
    public static final int DOUYIN = 5;
    // 外卖
    public static final int ELEME = 6;
    public static final int MEITUAN = 7;
}
