package app.model;

/** 商城编码 (mall_code) */
public class ShareType {
    public static final int TAOBAO = 1;
    public static final int JD = 2;
    public static final int PDD = 3;
    public static final int VIP = 4;
    public static final int DOUYIN = 5;
    // 外卖 (饿了么)
    public static final int ELEME = 6;

    // 阿里系
    public static final int a = TAOBAO;
    // 外卖红包
    public static final int f = ELEME;
    // 外卖商城
    public static final int MALL = ELEME;
}
