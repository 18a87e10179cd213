/*
 * Declares a parcelable navigation payload typed by its parcelable result.
 */
package com.yandex.rhythm.navigation.api

import android.os.Parcelable

public interface NavigationData<out NR : NavigationResult> : Parcelable
