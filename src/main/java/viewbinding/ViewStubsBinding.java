/*
 * Holds five ViewStub placeholders inside a FrameLayout root. The constructor takes them in order
 * from first to fifth. Each field keeps its reference to the stub even after that stub is
 * inflated: ViewStub replaces itself in the hierarchy with the inflated view, but this object
 * still points at the stub and not at the new view.
 */
package viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewStubsBinding implements ViewBinding {
    @NonNull
    public final ViewStub stubFifth;
    @NonNull
    public final ViewStub stubFirst;
    @NonNull
    public final ViewStub stubFourth;
    @NonNull
    public final ViewStub stubSecond;
    @NonNull
    public final ViewStub stubThird;

    @NonNull
    public final FrameLayout rootView;

    public ViewStubsBinding(@NonNull FrameLayout rootView, @NonNull ViewStub stubFirst, @NonNull ViewStub stubSecond, @NonNull ViewStub stubThird, @NonNull ViewStub stubFourth, @NonNull ViewStub stubFifth) {
        this.rootView = rootView;
        this.stubFirst = stubFirst;
        this.stubSecond = stubSecond;
        this.stubThird = stubThird;
        this.stubFourth = stubFourth;
        this.stubFifth = stubFifth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
