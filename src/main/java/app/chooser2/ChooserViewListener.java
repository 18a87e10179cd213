/*
 * Receives what the chooser view reports, such as source buttons, file clicks, selection changes,
 * closing, menu picks and raw view clicks. It also takes requests to show chooser content or a
 * titled file list; files is a raw List, so its element type is never checked.
 */
package app.chooser2;

import android.view.View;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.chooser.menu.ChooserMenu;

import java.util.List;

public interface ChooserViewListener {

    void onCameraClicked();

    void onGalleryClicked();

    void onFileClicked(final FileInfo fileInfo);

    void onFileSelected(final FileInfo fileInfo);

    void onFileRemoved(final FileInfo fileInfo);

    void onCloseClicked();

    void onMenuItemSelected(final ChooserMenu.Item item);

    void showContent(final AttachChooserController.ChooserListener chooserContent);

    void showFiles(final String screenTitle, final boolean isViewing,
                   final boolean canPick, final List files);

    void onViewClicked(final View view);
}
