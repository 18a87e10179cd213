/*
 * Builds one widget from a context and two style values. It picks the constructor by comparing the
 * target class with a table of platform, AppCompat, RecyclerView, Toolbar, Material and a few
 * other-package view classes. The outer when chooses between two tables, one for when no style is
 * given at all and one for every other case, and only then consults the chosen table. Classes with
 * no entry are handed to FallbackViewFactory, and the result of each path is cast to Button.
 */
package com.yandex.passport.sloth.ui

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
import switches.SwitchCompatView
import functions.TriFunction
import widgets.StyledView
import viewdsl.FallbackViewFactory

/**
 * Creates a [Button]; without a style attribute or resource the plain constructors are used.
 */
object CompatViewCreator : TriFunction<Context, Int, Int, Button> {

    /**
     * Takes a context, a default style attribute and a default style resource as a TriFunction,
     * and returns the built view cast to Button. Each inner when has no subject, so its conditions
     * are tried top to bottom and the first true one wins. The comparisons use Class equality, so
     * only an exact class matches its entry; Button, for example, does not match the TextView
     * entries listed above it. If the chosen branch yields a view that is not a Button, the cast
     * at the end throws ClassCastException.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): Button = when {
        // Both values must be zero to take this path. With defStyleAttr = 0 and defStyleRes = 0 it
        // is used, but defStyleAttr = 0 with any nonzero defStyleRes falls through to the styled
        // table, so a style resource alone is enough to switch tables.
        defStyleRes == 0 && defStyleAttr == 0 -> (
                when {
                    // For widgets that have an AppCompat variant, this table builds the AppCompat
                    // class whether the platform class or the AppCompat class was matched; a match
                    // on either TextView or AppCompatTextView yields AppCompatTextView(context,
                    // null).
                    Button::class.java == TextView::class.java || Button::class.java == AppCompatTextView::class.java -> {
                        AppCompatTextView(context, null)
                    }
                    // Unlike the entries around it, Button maps to the plain platform class
                    // through its one-argument constructor rather than to an AppCompat variant.
                    Button::class.java == Button::class.java -> {
                        Button(context)
                    }
                    Button::class.java == ImageView::class.java || Button::class.java == AppCompatImageView::class.java -> {
                        AppCompatImageView(context)
                    }
                    Button::class.java == EditText::class.java || Button::class.java == AppCompatEditText::class.java -> {
                        AppCompatEditText(context, null)
                    }
                    // Classes in this table without an AppCompat twin, such as Spinner, RadioGroup
                    // and ProgressBar, are built directly from their platform class with only the
                    // context.
                    Button::class.java == Spinner::class.java -> {
                        Spinner(context)
                    }
                    Button::class.java == ImageButton::class.java || Button::class.java == AppCompatImageButton::class.java -> {
                        AppCompatImageButton(context, null)
                    }
                    Button::class.java == CheckBox::class.java || Button::class.java == AppCompatCheckBox::class.java -> {
                        AppCompatCheckBox(context, null)
                    }
                    Button::class.java == RadioButton::class.java || Button::class.java == AppCompatRadioButton::class.java -> {
                        AppCompatRadioButton(context, null)
                    }
                    Button::class.java == RadioGroup::class.java -> {
                        RadioGroup(context)
                    }
                    Button::class.java == CheckedTextView::class.java -> {
                        CheckedTextView(context)
                    }
                    Button::class.java == AutoCompleteTextView::class.java -> {
                        AutoCompleteTextView(context)
                    }
                    Button::class.java == MultiAutoCompleteTextView::class.java -> {
                        MultiAutoCompleteTextView(context)
                    }
                    Button::class.java == RatingBar::class.java || Button::class.java == AppCompatRatingBar::class.java -> {
                        AppCompatRatingBar(context, null)
                    }
                    Button::class.java == SeekBar::class.java || Button::class.java == AppCompatSeekBar::class.java -> {
                        AppCompatSeekBar(context, null)
                    }
                    Button::class.java == ProgressBar::class.java -> {
                        ProgressBar(context)
                    }
                    Button::class.java == Space::class.java -> {
                        Space(context)
                    }
                    // RecyclerView, Toolbar and FloatingActionButton are written with fully
                    // qualified names, and each gets the context and a null attribute set.
                    Button::class.java == RecyclerView::class.java -> {
                        androidx.recyclerview.widget.RecyclerView(context, null)
                    }
                    Button::class.java == View::class.java -> {
                        android.view.View(context)
                    }
                    Button::class.java == Toolbar::class.java -> {
                        androidx.appcompat.widget.Toolbar(context, null)
                    }
                    Button::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> {
                        com.google.android.material.floatingactionbutton.FloatingActionButton(context, null)
                    }
                    // SwitchCompat is the class matched, but the instance built is
                    // SwitchCompatView from the switches package, created from the context alone.
                    Button::class.java == SwitchCompat::class.java -> {
                        SwitchCompatView(context)
                    }
                    else -> {
                        // Any class without an entry goes to
                        // FallbackViewFactory.createFallbackView with the context and the class,
                        // and its result is still cast to Button.
                        FallbackViewFactory.createFallbackView(context, Button::class.java)
                    }
                }
                ) as Button
        else -> (
                when {
                    // In the styled table, platform classes such as TextView get the four-argument
                    // constructor with both defStyleAttr and defStyleRes; the platform offers this
                    // constructor from API level 21.
                    Button::class.java == TextView::class.java -> {
                        TextView(context, null, defStyleAttr, defStyleRes)
                    }
                    // AppCompat classes here take the three-argument constructor, so only
                    // defStyleAttr reaches them and defStyleRes is dropped. For example,
                    // defStyleAttr = A with defStyleRes = R gives AppCompatTextView(context, null,
                    // A), and R has no effect.
                    Button::class.java == AppCompatTextView::class.java -> {
                        AppCompatTextView(context, null, defStyleAttr)
                    }
                    // Button takes the four-argument platform constructor, so a nonzero
                    // defStyleRes is passed on here; the framework uses it when defStyleAttr is 0
                    // or is not found in the theme.
                    Button::class.java == Button::class.java -> {
                        Button(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == ImageView::class.java -> {
                        ImageView(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AppCompatImageView::class.java -> {
                        AppCompatImageView(context, null, defStyleAttr)
                    }
                    Button::class.java == EditText::class.java -> {
                        EditText(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AppCompatEditText::class.java -> {
                        AppCompatEditText(context, null, defStyleAttr)
                    }
                    Button::class.java == Spinner::class.java -> {
                        Spinner(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == ImageButton::class.java -> {
                        ImageButton(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AppCompatImageButton::class.java -> {
                        AppCompatImageButton(context, null, defStyleAttr)
                    }
                    Button::class.java == CheckBox::class.java -> {
                        CheckBox(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AppCompatCheckBox::class.java -> {
                        AppCompatCheckBox(context, null, defStyleAttr)
                    }
                    Button::class.java == RadioButton::class.java -> {
                        RadioButton(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AppCompatRadioButton::class.java -> {
                        AppCompatRadioButton(context, null, defStyleAttr)
                    }
                    Button::class.java == CheckedTextView::class.java -> {
                        CheckedTextView(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AutoCompleteTextView::class.java -> {
                        AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == MultiAutoCompleteTextView::class.java -> {
                        MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == RatingBar::class.java -> {
                        RatingBar(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AppCompatRatingBar::class.java -> {
                        AppCompatRatingBar(context, null, defStyleAttr)
                    }
                    Button::class.java == SeekBar::class.java -> {
                        SeekBar(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == AppCompatSeekBar::class.java -> {
                        AppCompatSeekBar(context, null, defStyleAttr)
                    }
                    Button::class.java == ProgressBar::class.java -> {
                        ProgressBar(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == Space::class.java -> {
                        Space(context, null, defStyleAttr, defStyleRes)
                    }
                    Button::class.java == RecyclerView::class.java -> {
                        // RecyclerView and Toolbar, like the AppCompat classes, receive only
                        // defStyleAttr.
                        androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
                    }
                    Button::class.java == Toolbar::class.java -> {
                        androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                    }
                    Button::class.java == View::class.java -> {
                        android.view.View(context, null, defStyleAttr, defStyleRes)
                    }
                    // FloatingActionButton also takes only defStyleAttr, through its
                    // three-argument constructor.
                    Button::class.java == com.google.android.material.floatingactionbutton.FloatingActionButton::class.java -> {
                        com.google.android.material.floatingactionbutton.FloatingActionButton(
                            context,
                            null,
                            defStyleAttr
                        )
                    }
                    // SwitchCompatView is built from the context and defStyleAttr only, with no
                    // attribute set and no style resource.
                    Button::class.java == SwitchCompat::class.java -> {
                        SwitchCompatView(
                            context, defStyleAttr
                        )
                    }
                    // StyledView, from the widgets package, appears only in this styled table, so
                    // with both style values zero it reaches the fallback instead. Classes without
                    // an entry here go to createStyledFallbackView, which receives the class first
                    // and then the context and both style values.
                    Button::class.java == StyledView::class.java -> {
                        StyledView(
                            context,
                            null,
                            defStyleAttr
                        )
                    }
                    else -> FallbackViewFactory.createStyledFallbackView(Button::class.java, context, defStyleAttr, defStyleRes)
                }
                ) as Button
    }
}
