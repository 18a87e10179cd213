/*
 * Gives each Domik view model its own error table, created with the instance and returned by
 * getRouter.
 */
package com.yandex.passport.internal.ui.domik.base;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.DomikErrors;

public abstract class BaseDomikViewModel extends BaseViewModel {
  public final DomikErrors mErrors = new DomikErrors();

  @NonNull
  public DomikErrors getRouter() {
    return mErrors;
  }
}
