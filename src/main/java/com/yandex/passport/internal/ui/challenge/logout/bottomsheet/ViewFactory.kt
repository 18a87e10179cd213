/*
 * Builds an ImageView from a context, a style attribute and a style resource, exposed as a plain
 * function object. The view class to build is fixed in the body and matched by exact Class
 * equality against a table of widget types. When both style values are zero the unstyled table is
 * used, which maps many framework widgets to AppCompat ones; otherwise the styled table passes the
 * style values to each constructor. Unlisted types go to FallbackViewFactory, and every result is
 * cast to ImageView.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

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
import viewdsl.FallbackViewFactory
import widgets.StyledView

/**
 * Stateless singleton that implements (Context, Int, Int) -> ImageView, so it can be passed
 * wherever such a function is expected; the two Ints are defStyleAttr then defStyleRes.
 */
internal object ViewFactory : (Context, Int, Int) -> ImageView {

  // Creates an ImageView; the styled constructors are used only when a style is given.
  override operator fun invoke(
      context: Context,
      defStyleAttr: Int,
      defStyleRes: Int
  ): ImageView {
      // Typed as Class<out View> so the when arms can compare against any widget class; it holds
      // ImageView::class.java, so the ImageView arm of whichever table is chosen is the one that
      // matches.
      val viewClass: Class<out View> = ImageView::class.java
      // The styled table is used if either value is nonzero: defStyleAttr 0 with a nonzero
      // defStyleRes still takes the else branch.
      return if (defStyleAttr == 0 && defStyleRes == 0) {
          (when (viewClass) {
              // The AttributeSet is null because no XML is being inflated; keys match by exact
              // class, so a subclass that is not listed falls to the else arm.
              TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context, null)
              Button::class.java -> Button(context)
              // ImageView and AppCompatImageView both map to AppCompatImageView, so the unstyled
              // result here is an AppCompatImageView, a subclass of ImageView, and it passes the
              // cast.
              ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
              EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context, null)
              Spinner::class.java -> Spinner(context)
              ImageButton::class.java, AppCompatImageButton::class.java ->
                  AppCompatImageButton(context, null)
              CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null)
              RadioButton::class.java, AppCompatRadioButton::class.java ->
                  AppCompatRadioButton(context, null)
              RadioGroup::class.java -> RadioGroup(context)
              CheckedTextView::class.java -> CheckedTextView(context)
              AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
              MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
              RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null)
              SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null)
              ProgressBar::class.java -> ProgressBar(context)
              Space::class.java -> Space(context)
              RecyclerView::class.java -> RecyclerView(context, null)
              View::class.java -> View(context)
              Toolbar::class.java -> Toolbar(context, null)
              FloatingActionButton::class.java -> FloatingActionButton(context, null)
              // SwitchCompat maps to SwitchCompatView from the switches package, not to
              // SwitchCompat itself.
              SwitchCompat::class.java -> SwitchCompatView(context)
              else -> FallbackViewFactory.createFallbackView(context, ImageView::class.java)
          }) as ImageView
      } else {
          (when (viewClass) {
              // Unlike the unstyled table, framework and AppCompat classes get separate arms here,
              // so TextView stays a plain TextView.
              TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
              AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
              Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
              // The four-argument framework constructor passes both defStyleAttr and defStyleRes
              // to the view; this is the arm the fixed viewClass selects on the styled path.
              ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
              // AppCompat constructors take only a style attribute, so defStyleRes is dropped for
              // every AppCompat arm in this table, and also for RecyclerView, Toolbar,
              // FloatingActionButton and StyledView.
              AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
              EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
              AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
              Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
              ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
              AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
              CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
              AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
              RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
              AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
              CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
              AutoCompleteTextView::class.java ->
                  AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
              MultiAutoCompleteTextView::class.java ->
                  MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
              RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
              AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
              SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
              AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
              ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
              Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
              RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
              Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
              View::class.java -> View(context, null, defStyleAttr, defStyleRes)
              FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
              SwitchCompat::class.java -> SwitchCompatView(context, defStyleAttr)
              // StyledView has an arm only in the styled table; with both style values zero it
              // would reach the fallback instead.
              StyledView::class.java -> StyledView(context, null, defStyleAttr)
              else -> FallbackViewFactory.createStyledFallbackView(
                  ImageView::class.java, context, defStyleAttr, defStyleRes)
          }) as ImageView
      }
  }
}
