package com.lanlelio.library.android.utils.text;

/**
 * 回调
 */
public interface TextSpanUtil$SpannableMatchCallback {
}
