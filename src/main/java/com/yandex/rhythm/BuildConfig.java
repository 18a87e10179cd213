package com.yandex.rhythm;

/**
 * Build constants of the app (what the Android build would generate): this build is a release one.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yandex.rhythm";

  private BuildConfig() {
  }
}
