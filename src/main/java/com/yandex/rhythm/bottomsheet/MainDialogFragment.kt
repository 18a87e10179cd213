/*
 * Shows a bottom sheet dialog that hosts its own navigation graph. The dialog's settings come
 * lazily from the fragment arguments. onCreate builds the dialog's DI component and installs its
 * router as the child fragment factory. onViewCreated then rounds the top corners and starts the
 * graph at the configured destination with the configured arguments. System back, back() and
 * cancel are all passed to the component's presenter as navigation actions. setLoading shows an
 * overlay, places the spinner, and blocks outside taps and dragging while loading.
 */
package com.yandex.rhythm.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.di.MainDialogComponent
import databinding.FragmentHostBinding
import fragmentargs.read
import ui.RoundedOutlineProvider
import app.navigation2.NavigationAction
import sheet.BottomSheetHost
import sheet.BottomSheetShowListener
import ui.units.Dimension
import ui.units.DimensionUnit
import com.google.android.material.R as MaterialR

class MainDialogFragment(
    val componentFactory: MainDialogComponent.Factory
) : BottomSheetDialogFragment(R.layout.fragment_host), BottomSheetHost {

    /**
     * Read on first use, after the arguments bundle has been set, instead of in the constructor.
     */
    val configHolder: Lazy<MainDialogFragmentConfig> = lazy {
                arguments.read()
            }
    /**
     * Both are nullable and cleared in onDestroyView, so the presenter calls below turn into
     * no-ops once the view is gone.
     */
    var component: MainDialogComponent? = null
    var binding: FragmentHostBinding? = null

    val dialogConfig: MainDialogFragmentConfig
        get() = configHolder.value

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = componentFactory.create(this, dialogConfig)
        this.component = component
        // Must be set before super.onCreate, because child fragments are restored there and have
        // to be created through the router.
        childFragmentManager.fragmentFactory = component.router
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        component = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHostBinding.bind(view).apply {
            dialogMainRoot.outlineProvider = RoundedOutlineProvider(
                resources.getDimension(R.dimen.rounded_round),
                RoundedOutlineProvider.OutlineMode.TOP
            )
            dialogMainRoot.clipToOutline = true
            // In fit-to-contents mode the spinner stays centered; otherwise setLoading moves it
            // vertically.
            if (dialogConfig.isFitToContents) {
                dialogProgress.updateLayoutParams<FrameLayout.LayoutParams> {
                    gravity = Gravity.CENTER
                }
            }
        }
        // The graph's start destination is replaced with the configured id before setGraph, and
        // dialogData becomes the start destination's arguments.
        val navHostFragmentContainer = requireNotNull(binding).navHostFragmentContainer
        NavHostFragment.findNavController(navHostFragmentContainer.getFragment<Fragment>()).apply {
            val graph = navInflater.inflate(R.navigation.main_dialog).also {
                it.setStartDestination(dialogConfig.dialogId)
            }
            setGraph(graph, dialogConfig.dialogData)
        }
        requireActivity().run {
            // Tied to the view lifecycle owner, so it is removed with the view. While the view
            // exists, back presses go to the presenter instead of the default handling.
            onBackPressedDispatcher.addCallback(
                this@MainDialogFragment.viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        component?.presenter?.attach(NavigationAction.BackAction, null)
                    }
                }
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).apply {
                // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
                with(this as BottomSheetDialog) {
                    setOnShowListener(
                        BottomSheetShowListener(
                            this@MainDialogFragment,
                            this
                        )
                    )
                }
            }

    /**
     * Goes back in the dialog's own navigation, as the system back button does.
     */
    fun back() {
        component?.presenter?.attach(NavigationAction.BackAction, null)
    }

    /**
     * Cancelling the dialog, for example by tapping outside, forwards an empty (null) result to
     * the presenter instead of going back.
     */
    override fun onCancel(dialog: DialogInterface) {
        component?.presenter?.attach(
            NavigationAction.ForwardResultAction(null),
            null
        )
    }

    /**
     * Отображает индикатор загрузки.
     *
     * [isLoading] – если true, отображает индикатор загрузки, иначе скрывает его.
     */
    override fun setLoading(isLoading: Boolean) {
        val binding = requireNotNull(this.binding)
        val overlay = binding.dialogProgressOverlay
        // Does nothing when the overlay already matches the requested state.
        if (overlay.isVisible != isLoading) {
            if (isLoading && !dialogConfig.isFitToContents) {
                val behavior = (dialog as? BottomSheetDialog)
                    ?.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
                    ?.let { BottomSheetBehavior.from(it) }
                // The spinner sits at half the screen height when the sheet is expanded, or a
                // quarter otherwise, raised by half its own size. With a 2000 px height and a 48
                // px bar this gives 2000 × 0.5 − 24 = 976 when expanded, and 476 otherwise.
                val ratio = if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    HALF_EXPANDED_RATIO
                } else {
                    0.25f
                }
                val height = requireContext().resources
                    .displayMetrics
                    .heightPixels
                    .toFloat()
                val offsetPixels = Dimension(height, DimensionUnit.PX).pixels * ratio - resources
                    .getDimensionPixelSize(R.dimen.progress_bar_default_size) / 2.0f
                binding.dialogProgress.translationY = offsetPixels
            }
            overlay.isVisible = isLoading
            (dialog as? BottomSheetDialog)?.let {
                // While loading, outside taps do not cancel the dialog and the sheet cannot be
                // dragged; both come back when loading ends.
                it.setCanceledOnTouchOutside(!isLoading)
                it.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
                    ?.let { sheet -> BottomSheetBehavior.from(sheet) }
                    ?.isDraggable = !isLoading
            }
        }
    }

    private companion object {
        private const val HALF_EXPANDED_RATIO = 0.5f
    }
}
