/*
 * Base view model that holds a context obtained through CommonUtils.getAppContext, with an empty
 * onClear for subclasses to override.
 */
package com.lanlelio.library.android.structure.mvc.abs.model;

import app.common.CommonUtils;

import android.content.Context;

import com.lanlelio.library.android.structure.mvc.intfc.MstViewModel;

public abstract class MstBaseViewModel implements MstViewModel {

    public Context context;

    public Context getContext() {
        return context;
    }

    public MstBaseViewModel() {
        this(null);
    }

    public MstBaseViewModel(Context context) {

        this.context = CommonUtils.getAppContext(context);

    }

    @Override
    public void onClear() {

    }

}
