/*
 * Concrete BinderProxyBase holding an IBinder and its interface descriptor, with nothing added.
 */
package util.sorted;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase {

    public BinderProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
