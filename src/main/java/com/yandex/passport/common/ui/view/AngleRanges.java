/*
 * Holds fixed lists of float angle pairs: one pair for a full circle, and two pairs each for a
 * first and a second arc.
 */
package com.yandex.passport.common.ui.view;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class AngleRanges {
    @NotNull
    public static final List<Pair<Float, Float>> firstArcRanges;
    @NotNull
    public static final List<Pair<Float, Float>> fullCircleRange;
    @NotNull
    public static final List<Pair<Float, Float>> secondArcRanges;

    static {
        // All three lists are built once when the class loads and never reassigned.
        fullCircleRange = CollectionsKt.listOf(new Pair<>(-120.0f, 330.0f));
        // Order matters: index 0 and index 1 hold different pairs.
        firstArcRanges = CollectionsKt.listOf(new Pair<>(-60.0f, 120.0f), new Pair<>(78.0f, 204.0f));
        secondArcRanges = CollectionsKt.listOf(new Pair<>(0.0f, 255.0f), new Pair<>(-90.0f, 75.0f));
    }
}
