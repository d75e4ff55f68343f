package app.user.data.model;

/**
 * 返回为空的数据
 */
public class EmptyBean { }
