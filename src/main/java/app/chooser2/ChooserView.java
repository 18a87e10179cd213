/*
 * Callbacks that drive the chooser's screen: visibility, busy and progress, empty and error
 * states, file list updates, menus, cancel, completion and submission of chosen files.
 */
package app.chooser2;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.chooser.menu.ChooserMenu;

import java.util.ArrayList;
import java.util.List;

public interface ChooserView
{
    void setVisible(boolean visible);

    void setBusy(boolean busy);

    void hideProgress();

    void showEmpty();

    void onFileRemoved(FileInfo file);

    void onCancel();

    void onDone();

    void showError();

    void showFiles(List<FileInfo> files);

    void submit(ArrayList<FileInfo> files, String source, boolean isVideo);

    void showItems(ArrayList<FileInfo> items);

    void showMenu(ChooserMenu menu);
}
