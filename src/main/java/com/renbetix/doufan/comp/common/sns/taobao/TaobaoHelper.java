package com.renbetix.doufan.comp.common.sns.taobao;

import android.content.Context;

/**
 * Taobao helper that TaobaoManager creates on first use with its application context.
 */
public class TaobaoHelper {
    public final Context context;

    public TaobaoHelper(Context context) {
        this.context = context;
    }
}
