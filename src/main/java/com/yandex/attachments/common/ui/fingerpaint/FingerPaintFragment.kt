/*
 * Binds the finger-paint screen to a FingerPaintController: done and undo buttons, a line-width
 * seek bar, a colour list and inset handling. Each finished stroke goes into the controller's
 * list. Undo removes the last entry and redraws. finish reports analytics, clears the strokes,
 * restores the default colour and width, and posts an Outcome on events.
 */
package com.yandex.attachments.common.ui.fingerpaint

import com.yandex.attachments.R
import painttools.ColorClickAction
import com.yandex.attachments.base.utils.LiveEvent
import painttools.PenSizes
import painttools.ToggleItemClickAction
import app.imageeditor.RecordingPath
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.attachments.imageviewer.editor.seekbar.VerticalSeekBar
import uiutils.applyInsets
import bricks.BrickBinder
import ui.colorpicker.ColorAdapter
import ui.colorpicker.ColorItem
import ui.colorpicker.ColorPalette

class FingerPaintFragment(
  val fingerPaintController: FingerPaintController
) : BrickBinder() {

  /**
   * Receives the Outcome posted by finish.
   */
  val events = LiveEvent<Outcome>()
  private val m = RectF().let { Matrix().apply { mapRect(it) } }
  lateinit var currentColor: ColorItem.ColorOption
  lateinit var colorsList: ArrayList<ColorItem.ColorOption>
  lateinit var colorsAdapter: ColorAdapter

  override fun onViewCreated() {
    super.onViewCreated()
    val holder = holder<ViewHolder>()

    fingerPaintController.attachView(holder.canvas)
    holder.doneButton.setOnClickListener {
      val paintings = fingerPaintController.paintings
      if (paintings.isNotEmpty()) {
        // Copies the list because finish clears the controller's list before posting.
        finish(result = Outcome.Result(ArrayList(paintings)))
      } else {
        finish(result = Outcome.Dismissed)
      }
    }
    holder.undoButton.setOnClickListener {
      val paintings = fingerPaintController.paintings
      if (paintings.isNotEmpty()) {
        paintings.removeAt(paintings.lastIndex)
        // clear also invalidates, so the canvas redraws without the removed stroke.
        fingerPaintController.view.clear()
      }
    }
    holder.lineWidthSeekBar.apply {
      // The bar runs from 0 to MAX_WIDTH − MIN_WIDTH, and progress is shifted by MIN_WIDTH;
      // progress 0 gives MIN_WIDTH.
      max = PenSizes.MAX_WIDTH - PenSizes.MIN_WIDTH
      setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
          val pen = fingerPaintController.pen
          pen.width = (progress + PenSizes.MIN_WIDTH).toFloat()
          fingerPaintController.view.setPen(pen)
        }

        // Reports the width once per drag, not on every progress change.
        override fun onStopTrackingTouch(bar: SeekBar?) {
          val width = fingerPaintController.pen.width
          fingerPaintController.metrica.report {
            reportEvent("finger change line width", mapOf("line width" to width.toString()))
          }
        }

        override fun onStartTrackingTouch(bar: SeekBar?) {}
      })
    }

    holder.colorsView.apply {
      layoutManager = LinearLayoutManager(view().context, LinearLayoutManager.HORIZONTAL, false)
      val tItems = ArrayList<ColorItem>()
      // The toggle item sits first, so colorsList[0] shows at adapter position 1.
      tItems += ColorItem.ToggleItem(2131230890, true, ToggleItemClickAction(this@FingerPaintFragment))
      colorsList = ColorPalette.createOptions(view().context, ColorClickAction(this@FingerPaintFragment))
      tItems += colorsList
      colorsAdapter = ColorAdapter(tItems)
      adapter = colorsAdapter
    }

    // Выбираем самый первый цвет из коллекции, активируем пер с ним
    resetColor()

    // Отвечаем за определение offset'ов для дополнительных внутренних вью
    holder.toolsPanel.applyInsets { view, insets, paddings ->

      val topPanelHeight = insets.top + PenSizes.TOP_OFFSET
      // Top shadow covers the status-bar inset plus the fixed TOP_OFFSET.
      holder.topShadow.updateLayoutParams {
        height = topPanelHeight
      }

      val bottomPanelHeight = insets.bottom
      holder.bottomShadePanel.updateLayoutParams {
        height = bottomPanelHeight
      }

      // The insets are added to the panel's original paddings, not to the values of an earlier
      // pass.
      view.updatePadding(
        top = insets.top + paddings.top,
        bottom = insets.bottom + paddings.bottom
      )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the controller's listener from this view's canvas; attachView registers it again on
    // the next canvas.
    fingerPaintController.unregisterCanvasListener()
  }

  override fun createView(layoutInflater: LayoutInflater, container: ViewGroup): Any {
    layoutInflater.inflate(2131558445, container)
    // The layout is inflated straight into container, so the holder looks up views there.
    return ViewHolder(container)
  }

  internal class ViewHolder(container: ViewGroup) {
    /**
     * Each lookup throws if the layout lacks the id.
     */
    val lineWidthSeekBar: VerticalSeekBar = container.findViewById<VerticalSeekBar>(R.id.line_width_seek_bar)!!
    val canvas: FingerPaintCanvas = container.findViewById<FingerPaintCanvas>(R.id.fingerpaint_canvas)!!
    val doneButton: TextView = container.findViewById<TextView>(R.id.done_button)!!
    val undoButton: AppCompatImageView = container.findViewById<AppCompatImageView>(R.id.undo_button)!!
    val colorsView: RecyclerView = container.findViewById<RecyclerView>(R.id.fingerpaint_colors)!!
    val toolsPanel: ConstraintLayout = container.findViewById<ConstraintLayout>(R.id.fingerpaint_tools)!!
    val bottomShadePanel: View = container.findViewById<View>(R.id.fingerpaint_bottom_shade_panel)!!
    val topShadow: View = container.findViewById<View>(R.id.fingerpaint_top_shadow)!!
  }

  fun finish(result: Outcome) {
    // Read before the list is cleared below; afterwards it would always be 0.
    val undoDepth = fingerPaintController.backupHistorySize
    fingerPaintController.metrica.report { reportEvent("media edit finger exit", mapOf("undo depth" to undoDepth)) }

    fingerPaintController.paintings.clear()
    fingerPaintController.view.clear()

    resetColor()

    // Resets selection and scroll so the next session starts on the default colour.
    colorsAdapter.selectItem(currentColor)

    holder<ViewHolder>().colorsView.scrollToPosition(0)

    events.post(result)
  }

  /**
   * Needs colorsList set, so it runs only after the colour list is built in onViewCreated.
   */
  private fun resetColor() {
    val defaultOption = colorsList[0]
    currentColor = defaultOption
    fingerPaintController.setColor(defaultOption.colorValue, defaultOption.colorName)

    val holder = holder<ViewHolder>()
    // When the value changes, setting progress fires onProgressChanged, which applies the default
    // width to the pen.
    holder.lineWidthSeekBar.progress = PenSizes.DEFAULT_WIDTH - PenSizes.MIN_WIDTH
  }

  /**
   * Dismissed is posted when Done is pressed with no strokes; Result otherwise.
   */
  sealed class Outcome {
    object Dismissed: Outcome()
    data class Result(val paintings: ArrayList<Pair<RecordingPath, Paint>>) : Outcome()
  }
}
