/*
 * AndroidViewModel scoped to the Application; permissionState starts null and stays so until code
 * outside this class assigns it.
 */
package app.chooser2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.chooser.permission.PermissionStateViewModel;

public final class ChooserViewModel extends AndroidViewModel {
    public PermissionStateViewModel permissionState;

    public ChooserViewModel(Application application) {
        super(application);
    }
}
