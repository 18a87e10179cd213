/*
 * Names three diary database operations, each carrying a fixed lowercase snake_case string in
 * value.
 */
package com.yandex.passport.internal.report.diary;

import org.jetbrains.annotations.NotNull;

public enum DiaryOperation {
    INSERT_METHOD("insert_method"),
    INSERT_PARAMETER("insert_parameter"),
    DELETE_UPLOADED("delete_uploaded");

    @NotNull
    public final String value;

    DiaryOperation(String str) {
        this.value = str;
    }
}
