/*
 * Supplies AuthorizeByPasswordRequest.ResultTransformer objects, each built around the
 * TrackingReporter fetched at call time, which fits the transformer slot of
 * AuthorizeByPasswordRequestProvider.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.report.reporters.TrackingReporter;
import javax.inject.Provider;

public final class ReporterProvider implements Provider<AuthorizeByPasswordRequest.ResultTransformer> {
  public final Provider<TrackingReporter> trackingReporterProvider;

  public ReporterProvider(Provider<TrackingReporter> trackingReporterProvider) {
    this.trackingReporterProvider = trackingReporterProvider;
  }

  @Override
  public final AuthorizeByPasswordRequest.ResultTransformer get() {
    return new AuthorizeByPasswordRequest.ResultTransformer(trackingReporterProvider.get());
  }
}
