/*
 * Private constants repeating the ClickoutTarget @Json names, compiled into a JVM class named
 * ClickoutTargetKt.
 */
@file:JvmName("ClickoutTargetKt")

package com.yandex.rhythm.network.model.feed

private const val BUTTON_TARGET = "button"

private const val PRODUCT_TARGET = "product"

private const val MORE_PRODUCTS_TARGET = "more_products"

private const val BUSINESS_SITE_TARGET = "business_site"
