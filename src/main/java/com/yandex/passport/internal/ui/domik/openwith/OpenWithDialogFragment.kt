/*
 * Bottom sheet that lists apps in a four-column grid and launches the one tapped. onCreate builds
 * the view model and starts loading items on a background executor, registering the returned
 * cancellable with the interaction. onViewCreated observes the loaded list and copies it into the
 * adapter. Tapping an app starts its launch intent and dismisses the sheet; cancelling or
 * dismissing the sheet also finishes the hosting activity.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.ViewModelFactory
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.base.BaseBottomSheetFragment
import com.yandex.passport.internal.util.ActivityUtils
import com.yandex.passport.legacy.lx.AsyncExecutor

class OpenWithDialogFragment : BaseBottomSheetFragment() {

    companion object {
        val TAG = OpenWithDialogFragment::class.java.canonicalName!!
    }

    lateinit var recycler: RecyclerView
    val adapter = OpenWithAdapter {
        // The launch intent is looked up at tap time from the item's package name.
        ActivityUtils.startActivitySafely(requireActivity(), requireContext().packageManager.getLaunchIntentForPackage(it.packageName))
        dismiss()
    }
    lateinit var viewModel: OpenWithViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PassportDi.getPassportProcessGlobalComponent()
        // The lambda supplies the view model with the application context, not the fragment's
        // context.
        viewModel = ViewModelFactory.createViewModel(this) { OpenWithViewModel(component.applicationContext) }
        val interaction = viewModel.interaction
        // load runs off the main thread; handing the cancellable to the interaction lets the load
        // be cancelled.
        val cancelable = AsyncExecutor.executeAsync { interaction.load() }
        interaction.addCanceller(cancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.passport_dialog_open_with, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById<RecyclerView>(R.id.recycler)!!
        recycler.layoutManager = GridLayoutManager(requireContext(), 4)
        recycler.adapter = adapter
        // Bound to viewLifecycleOwner so updates stop once the fragment's view is destroyed.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            // The whole list is replaced each time, so a full data-set change is signalled.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Backing out of the sheet closes the hosting activity as well.
        activity?.finish()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs after an app is tapped, since the click handler calls dismiss.
        activity?.finish()
    }
}
