/*
 * Builds a FancyProgressBar for a context and an optional style by comparing FancyProgressBar's
 * Java class against a fixed list of platform, AppCompat, RecyclerView, Material and local widget
 * classes, then calling the matching constructor. invoke keeps two when tables: one for calls
 * where the style attribute and the style resource are both 0, and one that forwards those values.
 * Any class with no entry goes to FallbackViewFactory. Whatever view is produced is then cast to
 * FancyProgressBar. The object itself implements a function type, so callers write
 * FancyProgressBarFactory(ctx, attr, res), as createProgressView does.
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
import com.yandex.passport.common.ui.view.FancyProgressBar
import viewdsl.FallbackViewFactory
import switches.SwitchCompatView
import widgets.StyledView

/**
 * Creates a [FancyProgressBar] from a context, a default style attribute and a default style resource.
 */
object FancyProgressBarFactory : (Context, Int, Int) -> FancyProgressBar {
    /**
     * Every test compares the same constant class, so at most one branch per table can match.
     * Which constructor runs therefore depends only on whether the style pair is (0, 0). Neither
     * style value is checked beyond that comparison with 0.
     */
    override fun invoke(ctx: Context, defStyleAttr: Int, defStyleRes: Int): FancyProgressBar {
        // Only the exact pair (0, 0) reaches this table. For example, (0, 5) or (7, 0) takes the
        // styled table below, where the zero member is passed on as it is.
        val view = if (defStyleAttr == 0 && defStyleRes == 0) {
            // An unmatched class goes to createFallbackView with the context first and the class
            // second; the styled fallback below takes its arguments in the opposite order.
            when {
                // The tests use Class equality, not isAssignableFrom, so a class that only extends
                // a listed widget matches no entry and falls through to the fallback. TextView and
                // AppCompatTextView share this entry and both yield an AppCompatTextView.
                FancyProgressBar::class.java == TextView::class.java
                        || FancyProgressBar::class.java == AppCompatTextView::class.java -> {
                    AppCompatTextView(ctx, null)
                }
                // Button keeps its platform class in this table. ImageView, EditText, ImageButton,
                // CheckBox, RadioButton, RatingBar and SeekBar are built as their AppCompat
                // counterparts, whichever member of each pair was named.
                FancyProgressBar::class.java == Button::class.java -> {
                    Button(ctx)
                }
                FancyProgressBar::class.java == ImageView::class.java
                        || FancyProgressBar::class.java == AppCompatImageView::class.java -> {
                    AppCompatImageView(ctx)
                }
                FancyProgressBar::class.java == EditText::class.java
                        || FancyProgressBar::class.java == AppCompatEditText::class.java -> {
                    AppCompatEditText(ctx, null)
                }
                FancyProgressBar::class.java == Spinner::class.java -> {
                    Spinner(ctx)
                }
                FancyProgressBar::class.java == ImageButton::class.java
                        || FancyProgressBar::class.java == AppCompatImageButton::class.java -> {
                    AppCompatImageButton(ctx, null)
                }
                FancyProgressBar::class.java == CheckBox::class.java
                        || FancyProgressBar::class.java == AppCompatCheckBox::class.java -> {
                    AppCompatCheckBox(ctx, null)
                }
                FancyProgressBar::class.java == RadioButton::class.java
                        || FancyProgressBar::class.java == AppCompatRadioButton::class.java -> {
                    AppCompatRadioButton(ctx, null)
                }
                // RadioGroup has an entry only in this unstyled table, so a request with a
                // non-zero style for it is served by createStyledFallbackView.
                FancyProgressBar::class.java == RadioGroup::class.java -> {
                    RadioGroup(ctx)
                }
                FancyProgressBar::class.java == CheckedTextView::class.java -> {
                    CheckedTextView(ctx)
                }
                FancyProgressBar::class.java == AutoCompleteTextView::class.java -> {
                    AutoCompleteTextView(ctx)
                }
                FancyProgressBar::class.java == MultiAutoCompleteTextView::class.java -> {
                    MultiAutoCompleteTextView(ctx)
                }
                FancyProgressBar::class.java == RatingBar::class.java
                        || FancyProgressBar::class.java == AppCompatRatingBar::class.java -> {
                    AppCompatRatingBar(ctx, null)
                }
                FancyProgressBar::class.java == SeekBar::class.java
                        || FancyProgressBar::class.java == AppCompatSeekBar::class.java -> {
                    AppCompatSeekBar(ctx, null)
                }
                FancyProgressBar::class.java == ProgressBar::class.java -> {
                    ProgressBar(ctx)
                }
                FancyProgressBar::class.java == Space::class.java -> {
                    Space(ctx)
                }
                // RecyclerView, Toolbar and FloatingActionButton are built with an explicit null
                // attribute set, like most of the AppCompat widgets above. AppCompatImageView is
                // the exception, using its single-argument constructor.
                FancyProgressBar::class.java == RecyclerView::class.java -> {
                    RecyclerView(ctx, null)
                }
                FancyProgressBar::class.java == View::class.java -> {
                    View(ctx)
                }
                FancyProgressBar::class.java == Toolbar::class.java -> {
                    Toolbar(ctx, null)
                }
                FancyProgressBar::class.java == FloatingActionButton::class.java  -> {
                    FloatingActionButton(ctx, null)
                }
                // A SwitchCompat request is built through SwitchCompatView, not through the
                // SwitchCompat constructor.
                FancyProgressBar::class.java == SwitchCompat::class.java  -> {
                    SwitchCompatView(ctx)
                }
                else -> FallbackViewFactory.createFallbackView(ctx, FancyProgressBar::class.java)
            }
        } else {
            // The styled table splits each platform/AppCompat pair. Platform classes get (ctx,
            // null, defStyleAttr, defStyleRes). The AppCompat classes, RecyclerView, Toolbar,
            // FloatingActionButton and StyledView get (ctx, null, defStyleAttr), so defStyleRes
            // never reaches them.
            when {
                FancyProgressBar::class.java == TextView::class.java -> {
                    TextView(ctx, null, defStyleAttr, defStyleRes)
                }
                // For example, (defStyleAttr, defStyleRes) = (12, 34) builds
                // AppCompatTextView(ctx, null, 12), and the 34 has no effect. TextView above would
                // instead receive both values.
                FancyProgressBar::class.java == AppCompatTextView::class.java -> {
                    AppCompatTextView(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == Button::class.java -> {
                    Button(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == ImageView::class.java -> {
                    ImageView(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AppCompatImageView::class.java -> {
                    AppCompatImageView(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == EditText::class.java -> {
                    EditText(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AppCompatEditText::class.java -> {
                    AppCompatEditText(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == Spinner::class.java -> {
                    Spinner(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == ImageButton::class.java -> {
                    ImageButton(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AppCompatImageButton::class.java -> {
                    AppCompatImageButton(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == CheckBox::class.java -> {
                    CheckBox(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AppCompatCheckBox::class.java -> {
                    AppCompatCheckBox(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == RadioButton::class.java -> {
                    RadioButton(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AppCompatRadioButton::class.java -> {
                    AppCompatRadioButton(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == CheckedTextView::class.java -> {
                    CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AutoCompleteTextView::class.java -> {
                    AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == MultiAutoCompleteTextView::class.java -> {
                    MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == RatingBar::class.java -> {
                    RatingBar(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AppCompatRatingBar::class.java -> {
                    AppCompatRatingBar(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == SeekBar::class.java -> {
                    SeekBar(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == AppCompatSeekBar::class.java -> {
                    AppCompatSeekBar(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == ProgressBar::class.java -> {
                    ProgressBar(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == Space::class.java -> {
                    Space(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == RecyclerView::class.java -> {
                    RecyclerView(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == Toolbar::class.java -> {
                    Toolbar(ctx, null, defStyleAttr)
                }
                // When no entry matches, createStyledFallbackView receives the class first, then
                // the context and both style values unchanged.
                FancyProgressBar::class.java == View::class.java -> {
                    View(ctx, null, defStyleAttr, defStyleRes)
                }
                FancyProgressBar::class.java == FloatingActionButton::class.java -> {
                    FloatingActionButton(ctx, null, defStyleAttr)
                }
                FancyProgressBar::class.java == SwitchCompat::class.java  -> {
                    // SwitchCompatView receives only the context and defStyleAttr, with no
                    // attribute set and no defStyleRes.
                    SwitchCompatView(ctx, defStyleAttr)
                }
                // StyledView is listed only in this styled table, so an unstyled request for it
                // goes to createFallbackView.
                FancyProgressBar::class.java == StyledView::class.java -> {
                    StyledView(ctx, null, defStyleAttr)
                }
                else -> FallbackViewFactory.createStyledFallbackView(FancyProgressBar::class.java, ctx, defStyleAttr, defStyleRes)
            }
        }

        // A Kotlin as cast is checked at runtime. If the chosen constructor or the fallback
        // returns a view that is not a FancyProgressBar, this line throws ClassCastException
        // instead of returning.
        return view as FancyProgressBar
    }

}
