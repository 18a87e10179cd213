/*
 * Builds a fresh captcha screen on each call; it sets no arguments, so captcha_url must be
 * supplied elsewhere.
 */
package com.yandex.passport.internal.ui.domik.captcha;

import java.util.concurrent.Callable;

public final class CaptchaScreenFactory implements Callable {
  @Override
  public final Object call() {
    return new CaptchaFragment();
  }
}
