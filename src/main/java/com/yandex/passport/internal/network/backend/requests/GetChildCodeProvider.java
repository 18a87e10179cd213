/*
 * Supplies GetUserInfoRequest.ResponseParser objects, each built around the SystemTimeProvider
 * returned at call time; the result type matches the parser slot of GetUserInfoRequestProvider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.SystemTimeProvider;
import javax.inject.Provider;

public final class GetChildCodeProvider implements Provider<GetUserInfoRequest.ResponseParser> {
  public final Provider<SystemTimeProvider> systemTimeProvider;

  public GetChildCodeProvider(Provider<SystemTimeProvider> systemTimeProvider) {
    this.systemTimeProvider = systemTimeProvider;
  }

  @Override
  public final GetUserInfoRequest.ResponseParser get() {
    return new GetUserInfoRequest.ResponseParser(systemTimeProvider.get());
  }
}
