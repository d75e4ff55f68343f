package app.common;

/**
 * 通用方法的另一个名字，方法都在 CommonUtils 中
 */
public class Utils extends CommonUtils {
}
