package util.sorted;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The client side of a binder interface: the remote binder and the interface descriptor that
 * its transactions name.
 */
public abstract class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
