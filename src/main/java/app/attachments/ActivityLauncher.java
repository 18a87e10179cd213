/*
 * Declares one method that takes a non-null Intent and an int.
 */
package app.attachments;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface ActivityLauncher {
    void launchForResult(@NotNull Intent intent, int i);
}
