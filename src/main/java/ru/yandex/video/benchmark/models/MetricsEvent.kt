package ru.yandex.video.benchmark.models

import app.measure.Measurement

/** A player benchmark metric: its name, what it measures and its histogram range (ms) and buckets. */
abstract class MetricsEvent {
    abstract val measurement: Measurement?

    abstract val maxMs: Long

    abstract val buckets: Int

    abstract val name: String
}
