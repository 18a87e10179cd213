/*
 * A pager page that plays one video from the FileInfo stored under the "video_data" argument.
 * onAttach creates the context holder whose ImageFetcher onCreateView needs, so the holder exists
 * before the view is built. onCreateView then builds a VideoPlayerBrick and binds it into a new
 * FrameLayout. attach starts playback at once if the fragment is resumed, and otherwise sets
 * pendingPlay so onResume starts it. release clears that flag, swaps in fresh events, sets the
 * play button icon and stops the player.
 */
package app.attachments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.imageviewer.VideoPlayerBrick;
import com.yandex.rhythm.R;

import app.attach.editor.AppContextHolder;
import bricks.BrickBinder;
import app.crop.ImagePageProvider;
import app.crop.PreviewSurface;
import app.crop.ProviderFactory;
import app.image4.ImageFetcher;
import app.inject.Providers;
import holders.ValueHolder;

import java.util.Objects;

public class VideoFragment extends Fragment implements PreviewSurface {
    public VideoPlayerBrick playerBrick;
    /**
     * Set by attach while the fragment is not resumed, then cleared by onResume when it starts
     * playback and by release.
     */
    public boolean pendingPlay;
    public AppContextHolder playerHost;

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        this.playerHost = new AppContextHolder(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle bundle2 = getArguments();
        // Without a video entry no view is made and playerBrick stays null.
        if (bundle2 == null || bundle2.getParcelable("video_data") == null) {
            return null;
        }
        ImageFetcher imageFetcher = this.playerHost.getImageFetcher();
        FragmentActivity activity = requireActivity();
        FileInfo fileInfo = (FileInfo) getArguments().getParcelable("video_data");
        Objects.requireNonNull(fileInfo);
        ValueHolder of = ValueHolder.of(activity);
        ValueHolder of2 = ValueHolder.of(imageFetcher);
        ValueHolder of3 = ValueHolder.of(fileInfo);
        Providers.provider(new ImagePageProvider(of, of2, of3));
        // The player brick comes from ProviderFactory, built from the activity, file and fetcher
        // holders.
        this.playerBrick = (VideoPlayerBrick) Providers.provider(new ProviderFactory(of, of3, of2, 0)).get();
        FrameLayout frameLayout = new FrameLayout(requireContext());
        BrickBinder.bind(frameLayout, this.playerBrick);
        return frameLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.pendingPlay) {
            // Cleared before play, so a later onResume does not start playback again.
            this.pendingPlay = false;
            this.playerBrick.play();
        }
    }

    @Override
    public final void attach(ImageFetcher imageFetcher) {
        if (isResumed()) {
            this.playerBrick.play();
        } else {
            this.pendingPlay = true;
        }
    }

    @Override
    public final void release() {
        this.pendingPlay = false;
        VideoPlayerBrick videoPlayerBrick = this.playerBrick;
        Objects.requireNonNull(videoPlayerBrick);
        // A fresh MutableLiveData replaces the brick's events, so observers of the old one receive
        // nothing more from it.
        videoPlayerBrick.events = new androidx.lifecycle.MutableLiveData<>();
        ((VideoPlayerBrick.ViewHolder) videoPlayerBrick.views()).getPlayButton().setImageResource(R.drawable.ic_pause);
        videoPlayerBrick.stop();
    }
}
