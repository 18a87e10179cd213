/*
 * Produces the LottieAnimationViewBuilder used for animated progress by comparing
 * LottieAnimationViewBuilder's Java class with a fixed list of widget classes and calling the
 * constructor of the matching entry. invoke keeps one when table for calls whose style attribute
 * and style resource are both 0 and another that forwards them. Any class without an entry is
 * handed to FallbackViewFactory, imported here from the dsl package. The chosen view is cast to
 * LottieAnimationViewBuilder before it is returned. createProgressView calls this object with (0,
 * 0), so from there only the unstyled table is reached.
 */
package com.yandex.passport.common.ui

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
import com.yandex.passport.common.ui.view.LottieAnimationViewBuilder
import dsl.FallbackViewFactory
import switches.SwitchCompatView
import widgets.StyledView

/**
 * Creates a [LottieAnimationViewBuilder] from a context, a default style attribute and a default style resource.
 */
object LottieAnimationViewFactory : (Context, Int, Int) -> LottieAnimationViewBuilder {
    /**
     * The object implements a function type, so it is invoked as LottieAnimationViewFactory(ctx,
     * attr, res). The same class constant is tested in every branch, so for a given style case the
     * same constructor runs on every call.
     */
    override fun invoke(ctx: Context, defStyleAttr: Int, defStyleRes: Int): LottieAnimationViewBuilder {
        // Both values must be 0 to land here. The call from createProgressView, (0, 0), takes this
        // table, while (0, 3) or (3, 0) would take the styled one.
        val view = if (defStyleAttr == 0 && defStyleRes == 0) {
            // An unmatched class reaches createFallbackView(ctx, class), with the context before
            // the class.
            when {
                // Matching is by identical Class object, so a subclass of TextView or of any other
                // listed widget gets no entry here. TextView and AppCompatTextView both produce an
                // AppCompatTextView in this table.
                LottieAnimationViewBuilder::class.java == TextView::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatTextView::class.java -> {
                    AppCompatTextView(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == Button::class.java -> {
                    Button(ctx)
                }
                // In this table the ImageView, EditText, ImageButton, CheckBox, RadioButton,
                // RatingBar and SeekBar requests all produce the AppCompat widget, whichever
                // member of the pair was named.
                LottieAnimationViewBuilder::class.java == ImageView::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatImageView::class.java -> {
                    // AppCompatImageView is built without the null attribute-set argument that the
                    // other AppCompat constructors here receive.
                    AppCompatImageView(ctx)
                }
                LottieAnimationViewBuilder::class.java == EditText::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatEditText::class.java -> {
                    AppCompatEditText(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == Spinner::class.java -> {
                    Spinner(ctx)
                }
                LottieAnimationViewBuilder::class.java == ImageButton::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatImageButton::class.java -> {
                    AppCompatImageButton(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == CheckBox::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatCheckBox::class.java -> {
                    AppCompatCheckBox(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == RadioButton::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatRadioButton::class.java -> {
                    AppCompatRadioButton(ctx, null)
                }
                // Button, Spinner, RadioGroup, CheckedTextView, AutoCompleteTextView,
                // MultiAutoCompleteTextView, ProgressBar, Space and View use their single-argument
                // platform constructors. RadioGroup has no styled entry below, so a styled request
                // for it ends in createStyledFallbackView.
                LottieAnimationViewBuilder::class.java == RadioGroup::class.java -> {
                    RadioGroup(ctx)
                }
                LottieAnimationViewBuilder::class.java == CheckedTextView::class.java -> {
                    CheckedTextView(ctx)
                }
                LottieAnimationViewBuilder::class.java == AutoCompleteTextView::class.java -> {
                    AutoCompleteTextView(ctx)
                }
                LottieAnimationViewBuilder::class.java == MultiAutoCompleteTextView::class.java -> {
                    MultiAutoCompleteTextView(ctx)
                }
                LottieAnimationViewBuilder::class.java == RatingBar::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatRatingBar::class.java -> {
                    AppCompatRatingBar(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == SeekBar::class.java
                        || LottieAnimationViewBuilder::class.java == AppCompatSeekBar::class.java -> {
                    AppCompatSeekBar(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == ProgressBar::class.java -> {
                    ProgressBar(ctx)
                }
                LottieAnimationViewBuilder::class.java == Space::class.java -> {
                    Space(ctx)
                }
                LottieAnimationViewBuilder::class.java == RecyclerView::class.java -> {
                    RecyclerView(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == View::class.java -> {
                    View(ctx)
                }
                LottieAnimationViewBuilder::class.java == Toolbar::class.java -> {
                    Toolbar(ctx, null)
                }
                LottieAnimationViewBuilder::class.java == FloatingActionButton::class.java  -> {
                    FloatingActionButton(ctx, null)
                }
                // The SwitchCompat entry constructs SwitchCompatView rather than SwitchCompat
                // itself. The final cast applies to it as to every other branch.
                LottieAnimationViewBuilder::class.java == SwitchCompat::class.java  -> {
                    SwitchCompatView(ctx)
                }
                else -> FallbackViewFactory.createFallbackView(ctx, LottieAnimationViewBuilder::class.java)
            }
        } else {
            // Platform widgets here take (ctx, null, defStyleAttr, defStyleRes). The AppCompat
            // widgets, RecyclerView, Toolbar, FloatingActionButton and StyledView take (ctx, null,
            // defStyleAttr), so defStyleRes is dropped for them. For example, (12, 34) gives
            // AppCompatSeekBar(ctx, null, 12) but SeekBar(ctx, null, 12, 34).
            when {
                // Unlike the unstyled table, TextView and AppCompatTextView have separate entries
                // here. Naming TextView yields a platform TextView that receives both style
                // values.
                LottieAnimationViewBuilder::class.java == TextView::class.java -> {
                    TextView(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatTextView::class.java -> {
                    AppCompatTextView(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == Button::class.java -> {
                    Button(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == ImageView::class.java -> {
                    ImageView(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatImageView::class.java -> {
                    AppCompatImageView(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == EditText::class.java -> {
                    EditText(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatEditText::class.java -> {
                    AppCompatEditText(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == Spinner::class.java -> {
                    Spinner(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == ImageButton::class.java -> {
                    ImageButton(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatImageButton::class.java -> {
                    AppCompatImageButton(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == CheckBox::class.java -> {
                    CheckBox(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatCheckBox::class.java -> {
                    AppCompatCheckBox(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == RadioButton::class.java -> {
                    RadioButton(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatRadioButton::class.java -> {
                    AppCompatRadioButton(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == CheckedTextView::class.java -> {
                    CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AutoCompleteTextView::class.java -> {
                    AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == MultiAutoCompleteTextView::class.java -> {
                    MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == RatingBar::class.java -> {
                    RatingBar(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatRatingBar::class.java -> {
                    AppCompatRatingBar(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == SeekBar::class.java -> {
                    SeekBar(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == AppCompatSeekBar::class.java -> {
                    AppCompatSeekBar(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == ProgressBar::class.java -> {
                    ProgressBar(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == Space::class.java -> {
                    Space(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == RecyclerView::class.java -> {
                    RecyclerView(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == Toolbar::class.java -> {
                    Toolbar(ctx, null, defStyleAttr)
                }
                // When nothing matches, createStyledFallbackView takes the class first, then the
                // context and the two style values as received.
                LottieAnimationViewBuilder::class.java == View::class.java -> {
                    View(ctx, null, defStyleAttr, defStyleRes)
                }
                LottieAnimationViewBuilder::class.java == FloatingActionButton::class.java -> {
                    FloatingActionButton(ctx, null, defStyleAttr)
                }
                LottieAnimationViewBuilder::class.java == SwitchCompat::class.java  -> {
                    // SwitchCompatView gets defStyleAttr alone, without an attribute set or
                    // defStyleRes.
                    SwitchCompatView(ctx, defStyleAttr)
                }
                // StyledView is listed only in the styled table, so with (0, 0) it has no entry
                // and goes to createFallbackView.
                LottieAnimationViewBuilder::class.java == StyledView::class.java -> {
                    StyledView(ctx, null, defStyleAttr)
                }
                else -> FallbackViewFactory.createStyledFallbackView(LottieAnimationViewBuilder::class.java, ctx, defStyleAttr, defStyleRes)
            }
        }

        // The checked as throws ClassCastException if the built view is not a
        // LottieAnimationViewBuilder, so every value that is actually returned has the declared
        // type.
        return view as LottieAnimationViewBuilder
    }

}
