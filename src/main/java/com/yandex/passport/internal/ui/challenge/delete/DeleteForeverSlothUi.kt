package com.yandex.passport.internal.ui.challenge.delete

/** The delete-forever screen's sloth part: its slab ([value]). */
internal class DeleteForeverSlothUi(val value: DeleteForeverSlothSlab)
