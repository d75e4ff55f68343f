/*
 * Base model that holds a Context resolved through CommonUtils.resolveContext and gives subclasses
 * an empty release hook.
 */
package com.zenderex.library.android.structure.mvc.abs.model;

import lib.common.core.CommonUtils;

import android.content.Context;

import com.zenderex.library.android.structure.mvc.intfc.MonsterViewModel;

public abstract class MonsterBaseViewModel
    implements MonsterViewModel {

  public Context context;

  public Context getContext() {
    return context;
  }

  public MonsterBaseViewModel() {
    this(null);
  }

  public MonsterBaseViewModel(Context context) {
    this.context = CommonUtils.resolveContext(context);
  }

  /**
   * Does nothing by default; subclasses override it to free what they hold.
   */
  @Override
  public void release() {

  }
}
