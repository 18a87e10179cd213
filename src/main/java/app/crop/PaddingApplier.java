/*
 * Applies a fixed Padding to a view, adding inset values vertically: top becomes windowInsets.d()
 * plus padding.top, bottom becomes windowInsets.a() plus padding.bottom, and left and right come
 * from padding alone.
 */
package app.crop;

import a2.g0_2;

import android.view.View;

import app.attach.editor.EditorState.Padding;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class PaddingApplier implements Function3<View, g0_2, Padding, Unit> {

    public Unit invoke(View view, g0_2 windowInsets, Padding padding) {
        view.setPadding(
                padding.left,
                windowInsets.d() + padding.top,
                padding.right,
                windowInsets.a() + padding.bottom);
        return Unit.INSTANCE;
    }
}
