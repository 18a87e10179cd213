/*
 * Watches permission results for one adapter item. When the item's key no longer matches the
 * grant, it posts an ActionRunnable with code 6 onto the view. Because it is posted, the action
 * runs later on the view's thread, not inside onChanged.
 */
package app.chooser2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.player.ActionRunnable;
import adapter.AdapterItem;
import permission.PermissionResult;

import java.util.Objects;

public final class PermissionResultObserver implements Observer<PermissionResult>
{
    public final ContainerSizeProvider.Target target;
    public final View view;

    public PermissionResultObserver(ContainerSizeProvider.Target target, View view)
    {
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onChanged(PermissionResult permissionResult)
    {
        AdapterItem target = this.target;
        target.getClass();
        boolean granted = permissionResult.isGranted();
        Object key = target.key;
        // A null key throws NullPointerException here.
        Objects.requireNonNull(key);
        // re-post only when the item kind no longer matches the permission state
        if (granted ^ "KEY_WITH_PERMISSION".equals(key))
            view.post(new ActionRunnable(6, target));
    }
}
