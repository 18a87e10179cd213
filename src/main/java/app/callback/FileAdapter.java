/*
 * RecyclerView adapter for a strip of file thumbnails. Videos load through ThumbnailLoader, images
 * through ImageFetcher at a square target size. Videos also show a formatted duration, and the row
 * at selectedPosition shows as selected. ViewHolder.currentFile records which file a row was last
 * bound to, so a late image result lands only if the row still shows that file. files and
 * selectedPosition are public and mutable, and changes to them appear only after the adapter is
 * notified.
 */
package app.callback;

import android.app.Activity;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image4.ImageFetcher;
import app.viewer.FileViewerBrick;
import app.image4.ImageRequest;
import app.image4.LoadRequest;

import com.yandex.attachments.base.FileInfo;

import java.util.ArrayList;

import kotlin.Unit;

import thumbnails.ThumbnailLoader;

public final class FileAdapter extends RecyclerView.Adapter {

    /**
     * -1 matches no position, so no row starts selected.
     */
    public int selectedPosition = -1;
    /**
     * Image loader shared by image rows and by the ThumbnailLoader built in the constructor.
     */
    public final ImageFetcher brickFactory;
    /**
     * Holds FileInfo items as a raw list, so onBindViewHolder casts each element.
     */
    public final ArrayList files;
    public final FileViewerBrick.ThumbnailClickListener listener;
    public final ThumbnailLoader thumbnailLoader;

    public FileAdapter(Activity activity, ImageFetcher brickFactory, FileViewerBrick.ThumbnailClickListener listener) {
        this.brickFactory = brickFactory;
        files = new ArrayList<>();
        this.listener = listener;
        thumbnailLoader = new ThumbnailLoader(activity, brickFactory);
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        FileInfo file = (FileInfo) files.get(position);
        int size = vh.itemView.getContext().getResources().getDimensionPixelSize(2131165287);
        // currentFile is null on a fresh holder, so the first bind of any holder counts as a
        // change.
        boolean fileChanged = !file.equals(vh.currentFile);

        if (fileChanged) {
            // Clears a recycled holder's old picture so it never shows the previous file while the
            // new one loads. Rebinding the same file keeps the picture.
            vh.thumbnail.setImageDrawable(null);
        }

        // Set before any load starts, so the completion check below compares against this bind.
        vh.currentFile = file;
        Uri u = file.uri;
        // Files that are neither video nor image start no load and keep the cleared thumbnail.
        if (file.isVideo()) {
            thumbnailLoader.load(u, vh.thumbnail);
        } else if (file.isImage()) {
            LoadRequest request = brickFactory.load(u.toString());
            ImageRequest rp = request.getImageRequest();
            // Both sides use one dimension, so images are requested square, e.g. 120x120 px when
            // the resource is 120.
            rp.targetWidth = size;
            rp.targetHeight = size;
            request.prepare();
            final ImageView thumbnail = vh.thumbnail;
            request.whenDone(result -> {
                // Drops the result if the holder was rebound to another file in the meantime.
                if (file.equals(vh.currentFile)) {
                    thumbnail.setImageBitmap(result.bitmap);
                }
                return Unit.INSTANCE;
            });
        }

        boolean isVideo = file.isVideo();
        TextView dateTag = vh.durationView;
        if (isVideo) {
            dateTag.setVisibility(View.VISIBLE);
            // duration is divided by 1000 with truncation, e.g. 83500 becomes 83 seconds, shown as
            // 01:23.
            dateTag.setText(DateUtils.formatElapsedTime(file.duration / 1000L));
        } else dateTag.setVisibility(View.GONE);

        boolean selected = position == selectedPosition;
        // Recomputed on every bind, so a recycled holder never keeps a stale selected state.
        vh.selectedOverlay.setSelected(selected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558448, parent, false);
        return new ViewHolder(view, this.listener);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public FileInfo currentFile;
        public final ImageView thumbnail;
        public final TextView durationView;
        public final View selectedOverlay;
        public final FileViewerBrick.ThumbnailClickListener clickListener;

        public ViewHolder(View itemView, FileViewerBrick.ThumbnailClickListener clickListener) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(2131362990);
            durationView = (TextView) itemView.findViewById(2131362989);
            selectedOverlay = itemView.findViewById(2131362991);
            this.clickListener = clickListener;
            // The row's click handler receives this holder, whose clickListener field carries the
            // thumbnail listener.
            itemView.setOnClickListener(new ClickDispatcher(1, this));
        }
    }
}
