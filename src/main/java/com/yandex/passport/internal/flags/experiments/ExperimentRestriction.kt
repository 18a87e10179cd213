package com.yandex.passport.internal.flags.experiments

/**
 * One restriction of an experiment, as [ExperimentsRestrictions.restrictions] lists them per
 * experiment. No file reads its fields, so it holds none.
 */
internal class ExperimentRestriction
