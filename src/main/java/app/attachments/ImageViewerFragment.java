/*
 * A pager page that shows one image from the FileInfo stored under the "image_uri" argument.
 * onCreateView only makes an empty FrameLayout carrying a shared generated id. The crop panel is
 * built and bound later, when attach is called with an ImageFetcher, so attach must run after the
 * view exists. release removes this fragment's observers, animates the zoom and swaps in fresh
 * events; it does nothing if attach never built a panel.
 */
package app.attachments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.imageviewer.ZoomState;
import com.yandex.attachments.imageviewer.ZoomableImageView;
import com.yandex.rhythm.R;

import bricks.BrickBinder;
import app.crop.CropPanel;
import app.crop.ImagePageProvider;
import app.crop.PreviewSurface;
import app.crop.ProviderFactory;
import app.image4.ImageFetcher;
import app.inject.Providers;
import holders.ValueHolder;

import java.util.Objects;

import javax.inject.Provider;

public class ImageViewerFragment extends Fragment implements PreviewSurface {
    /**
     * Generated once when the class loads and shared by every instance; attach looks the container
     * up by this id.
     */
    public static final int containerId = View.generateViewId();
    /**
     * Stays null until attach builds the panel; release checks for null before touching it.
     */
    public CropPanel imageController;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.setId(containerId);
        return frameLayout;
    }

    @Override
    public final void attach(ImageFetcher imageFetcher) {
        Bundle bundle = getArguments();
        // With no arguments, or no entry under "image_uri", the call does nothing.
        if (bundle != null && bundle.getParcelable("image_uri") != null) {
            // Throws NullPointerException if called before onCreateView or after the view is
            // destroyed.
            Objects.requireNonNull(getView());
            FrameLayout frameLayout = (FrameLayout) getView().findViewById(containerId);
            // Binding is skipped when the container already carries a tag under
            // attachments_controller, so repeated attach calls do not bind a second panel.
            if (frameLayout.getTag(R.id.attachments_controller) == null) {
                Objects.requireNonNull(imageFetcher);
                FragmentActivity activity = requireActivity();
                FileInfo fileInfo = (FileInfo) getArguments().getParcelable("image_uri");
                Objects.requireNonNull(fileInfo);
                ValueHolder of = ValueHolder.of(activity);
                ValueHolder of2 = ValueHolder.of(imageFetcher);
                ValueHolder of3 = ValueHolder.of(fileInfo);
                Provider provider2 = Providers.provider(new ImagePageProvider(of, of2, of3));
                Providers.provider(new ProviderFactory(of, of3, of2, 0));
                // The crop panel comes from the ImagePageProvider built from the activity, fetcher
                // and file holders.
                this.imageController = (CropPanel) provider2.get();
                BrickBinder.bind(frameLayout, this.imageController);
            }
        }
    }

    @Override
    public final void release() {
        CropPanel controller = this.imageController;
        if (controller != null) {
            // Observers this fragment registered on the panel's events are removed before those
            // events are replaced below.
            controller.getEvents().removeObservers(this);
            CropPanel cropPanel = this.imageController;
            CropPanel.CropPanelCallback cropPanelCallback = (CropPanel.CropPanelCallback) cropPanel.views();
            ZoomableImageView zoomableImageView = cropPanelCallback.imageView;
            ZoomState currentZoom = zoomableImageView.currentZoom;
            // animateZoom is called with baseZoom and currentZoom only when both are non-null.
            if (!(currentZoom == null || zoomableImageView.baseZoom == null)) {
                zoomableImageView.animateZoom(zoomableImageView.baseZoom, currentZoom);
            }
            // A new empty MutableLiveData replaces the events, so later observers do not see
            // values emitted before the release.
            cropPanel.setEvents(new MutableLiveData<>());
        }
    }
}
