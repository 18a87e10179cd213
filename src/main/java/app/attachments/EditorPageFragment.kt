package app.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics
import app.config.AttachmentsConfig
import app.crop.PreviewSurface
import app.image4.ImageFetcher
import app.viewer.FileViewerBrick
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.attachments.common.ui.RenderBrick
import com.yandex.attachments.common.ui.ViewerBrick
import javax.inject.Provider
import statemachine.StateMachine

/**
 * The attachments screen's page of files: a pager with one page per file (an image page or a video
 * page), the editor brick for the current file and the render brick that exports the edits. The
 * file the screen was opened with is shown first.
 */
class EditorPageFragment(
    @JvmField val activity: FragmentActivity,
    @JvmField val analytics: Analytics,
    @JvmField val viewerBrickProvider: Provider<ViewerBrick>,
    @JvmField val renderBrickProvider: Provider<RenderBrick>,
    @JvmField val editorBrickProvider: Provider<EditorBrick>,
    /** Loads the pages' images; each page is given it when it becomes the current one. */
    @JvmField val reporter: ImageFetcher,
    @JvmField val fileInfo: FileInfo,
    @JvmField val showPreview: Boolean,
    @JvmField val allowEditing: Boolean,
    @JvmField val allowSharing: Boolean,
    @JvmField val attachmentsConfig: AttachmentsConfig,
    @JvmField val launcher: ActivityLauncher,
) : FileViewerBrick() {

    @JvmField
    val pagerAdapter = PageAdapter(this)

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            handlePageChange(position)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        val pager = ViewPager2(container.context)
        container.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PagerHolder(pager)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The pages are the files of the screen's list; without a list only the opened file is
        // shown.
        files.clear()
        files.addAll(attachmentsConfig.getItems() ?: listOf(fileInfo))
        currentIndex = files.indexOf(fileInfo).coerceAtLeast(0)
        val pager = (views() as PagerHolder).pager
        pager.adapter = pagerAdapter
        pager.setCurrentItem(currentIndex, false)
        pager.registerOnPageChangeCallback(pageCallback)
    }

    override fun onDestroyView() {
        (views() as PagerHolder).pager.unregisterOnPageChangeCallback(pageCallback)
        super.onDestroyView()
    }

    /**
     * The pager settled on [position]: the page left is released, the new one gets the image
     * loader and its file becomes the current one.
     */
    fun handlePageChange(position: Int) {
        if (position !in files.indices) return
        if (position != currentIndex) {
            (pagerAdapter.getFragmentAt(currentIndex) as? PreviewSurface)?.release()
        }
        (pagerAdapter.getFragmentAt(position) as? PreviewSurface)?.attach(reporter)
        showFile(files[position])
    }

    override fun showFile(file: FileInfo) {
        val index = files.indexOf(file)
        if (index >= 0) {
            currentIndex = index
            val pager = (views() as PagerHolder).pager
            if (pager.currentItem != index) {
                pager.setCurrentItem(index, false)
            }
        }
        editorBrickProvider.get().currentFile = file
    }

    /** Pages of the pager: a video page for a video file, an image page for any other file. */
    class PageAdapter(private val owner: EditorPageFragment) : FragmentStateAdapter(owner.activity) {

        override fun getItemCount(): Int = owner.files.size

        override fun createFragment(position: Int): Fragment {
            val file = owner.files[position]
            val arguments = Bundle()
            val page = if (file.isVideo()) {
                arguments.putParcelable("video_data", file)
                VideoFragment()
            } else {
                arguments.putParcelable("image_uri", file)
                ImageViewerFragment()
            }
            page.arguments = arguments
            return page
        }

        /** The page created for [position], or null while the pager has not created it. */
        fun getFragmentAt(position: Int): Fragment? =
            owner.activity.supportFragmentManager.findFragmentByTag("f" + getItemId(position))
    }

    /**
     * Leaving the editor: the cached edit states are dropped, the editor is reset and its
     * playback paused.
     */
    class HideEditorListener(@JvmField val fragment: EditorPageFragment) : StateMachine.TransitionListener {
        override fun onTransition(state: StateMachine.State, state2: StateMachine.State) {
            SwitchFunction(0, this).invoke()
        }
    }
}
