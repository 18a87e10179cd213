/*
 * Creates the ImageView used for the error page's picture. It picks a constructor by view type and
 * by whether a theme attribute or style resource was given. The object is itself a (Context, Int,
 * Int) -> ImageView function, so callers invoke it directly, as ImageViewFactory(ctx, attr,
 * styleRes). The requested type is fixed to ImageView, so each when block resolves to its
 * ImageView entry, and the View? result is cast on return. BouncerErrorView calls it with 0 and 0,
 * which yields an AppCompatImageView rather than a plain framework ImageView.
 */
package com.yandex.passport.internal.ui.bouncer.error

import switches.SwitchCompatView
import viewdsl.FallbackViewFactory
import widgets.StyledView
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal object ImageViewFactory : (Context, Int, Int) -> ImageView {

    /**
     * attr is passed on as the default style attribute and styleRes as the default style resource.
     * Both being 0 means no styling, and any nonzero value in either one selects the styled
     * branch.
     */
    override operator fun invoke(ctx: Context, attr: Int, styleRes: Int): ImageView {
        // Typed as Class<out View> so it can be compared against every entry of the shared when
        // tables. In this factory it is always ImageView::class.java.
        val type: Class<out View> = ImageView::class.java
        // Both values must be 0 to stay here. For example, (ctx, 0, 0) lands here, while (ctx,
        // someAttr, 0) goes to the styled branch.
        val result: View? = if (attr == 0 && styleRes == 0) {
            when (type) {
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(ctx, null)
                Button::class.java -> Button(ctx)
                // The entry matched by this factory: ImageView maps to AppCompatImageView(ctx), so
                // the unstyled result is the AppCompat subclass.
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(ctx)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(ctx, null)
                Spinner::class.java -> Spinner(ctx)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null)
                RadioGroup::class.java -> RadioGroup(ctx)
                CheckedTextView::class.java -> CheckedTextView(ctx)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null)
                ProgressBar::class.java -> ProgressBar(ctx)
                Space::class.java -> Space(ctx)
                RecyclerView::class.java -> RecyclerView(ctx, null)
                View::class.java -> View(ctx)
                Toolbar::class.java -> Toolbar(ctx, null)
                FloatingActionButton::class.java -> FloatingActionButton(ctx, null)
                SwitchCompat::class.java -> SwitchCompatView(ctx)
                else -> FallbackViewFactory.createFallbackView(ctx, ImageView::class.java)
            }
        } else {
            // Framework classes here receive attr and styleRes as their third and fourth
            // constructor arguments. The AppCompat constructors used take only attr, so styleRes
            // does not reach those entries.
            when (type) {
                TextView::class.java -> TextView(ctx, null, attr, styleRes)
                AppCompatTextView::class.java -> AppCompatTextView(ctx, null, attr)
                Button::class.java -> Button(ctx, null, attr, styleRes)
                // The entry matched by this factory builds a plain framework ImageView with both
                // values. For example, (ctx, attr, 0) gives ImageView(ctx, null, attr, 0).
                ImageView::class.java -> ImageView(ctx, null, attr, styleRes)
                AppCompatImageView::class.java -> AppCompatImageView(ctx, null, attr)
                EditText::class.java -> EditText(ctx, null, attr, styleRes)
                AppCompatEditText::class.java -> AppCompatEditText(ctx, null, attr)
                Spinner::class.java -> Spinner(ctx, null, attr, styleRes)
                ImageButton::class.java -> ImageButton(ctx, null, attr, styleRes)
                AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, attr)
                CheckBox::class.java -> CheckBox(ctx, null, attr, styleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, attr)
                RadioButton::class.java -> RadioButton(ctx, null, attr, styleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, attr)
                CheckedTextView::class.java -> CheckedTextView(ctx, null, attr, styleRes)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, attr, styleRes)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, null, attr, styleRes)
                RatingBar::class.java -> RatingBar(ctx, null, attr, styleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, attr)
                SeekBar::class.java -> SeekBar(ctx, null, attr, styleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, attr)
                ProgressBar::class.java -> ProgressBar(ctx, null, attr, styleRes)
                Space::class.java -> Space(ctx, null, attr, styleRes)
                RecyclerView::class.java -> RecyclerView(ctx, null, attr)
                Toolbar::class.java -> Toolbar(ctx, null, attr)
                View::class.java -> View(ctx, null, attr, styleRes)
                FloatingActionButton::class.java -> FloatingActionButton(ctx, null, attr)
                SwitchCompat::class.java -> SwitchCompatView(ctx, attr)
                StyledView::class.java -> StyledView(ctx, null, attr)
                else -> FallbackViewFactory.createStyledFallbackView(ImageView::class.java, ctx, attr, styleRes)
            }
        }
        // Narrows the nullable View result to a non-null ImageView. The unstyled branch's
        // AppCompatImageView is an ImageView subclass, so it passes too, while a null or other
        // value would make this cast throw.
        return result as ImageView
    }
}
