/*
 * Packs several unrelated no-argument UI actions into one Function0, where id picks the action and
 * target is the object it acts on. invoke() casts target to the type its case expects, so pairing
 * an id with the wrong target throws ClassCastException. Cases 0 to 7 are explicit, and any other
 * id falls to the default branch. Most cases return Unit.INSTANCE, but case 1 returns a
 * ClipboardManager and case 6 returns a view binding, so callers of those ids must use the result.
 */
package app.ui.listeners;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.business.ui.ClickDispatcher;
import app.callback.MultiClickListener;
import app.core.ClipboardServiceProvider;
import app.player.observers.VideoBinder;
import app.profile.ui.UserProfileEvent;
import app.profile.ui.UserProfilePresenter2;

import collection.header.CollectionHeaderView;

import com.yandex.rhythm.bottomsheet.MainDialogFragment;
import com.yandex.rhythm.business.post.create.CreatePostAction;
import com.yandex.rhythm.business.post.create.CreatePostView;
import com.yandex.rhythm.core.view.ExpandableTextView;

import debugpanel.PanelAction;

import feed.post.ui.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import viewbinding.ImageOverlayBinding2;

public final class DeferredAction
        implements Function0 {
    public final int id;
    public final Object target;

    public DeferredAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.id) {
            case 0: {
                ExpandableTextView textView = (ExpandableTextView) this.target;
                // Collapses the text by resetting its line limit to the view's collapsed maximum.
                textView.setMaxLines(textView.getCollapsedMaxLines());
                return Unit.INSTANCE;
            }
            case 1:
                // Looks up the clipboard service of the provider's application and returns the
                // resulting ClipboardManager.
                Object obj = (ClipboardManager) ((ClipboardServiceProvider) this.target).getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                return obj;
            case 2:
                ((MainDialogFragment) this.target).dismiss();
                return Unit.INSTANCE;
            case 3:
                ((CreatePostView) this.target).dispatchAction(CreatePostAction.LinkClick.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((Callback) this.target).invoke();
                return Unit.INSTANCE;
            case 5:
                ((Function1) this.target).invoke(PanelAction.BottomSheetAction.CloseBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Inflates the header layout into the frame and binds three required child views.
                // It then attaches a MultiClickListener to the icon and a ClickDispatcher to the
                // image, both with the header view as target.
                CollectionHeaderView headerView = (CollectionHeaderView) this.target;
                LayoutInflater inflater = LayoutInflater.from(headerView.frame.getContext());
                FrameLayout frameLayout = headerView.frame;
                if (frameLayout == null) {
                    throw new NullPointerException("parent");
                } else {
                    inflater.inflate(2131558472, frameLayout);
                    // id tracks the lookup in progress, so when any findChildViewById returns
                    // null, the exception after the chain names that missing view's resource.
                    int id = 2131362087;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(frameLayout, 2131362087);
                    if (imageView != null) {
                        id = 2131362441;
                        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(frameLayout, 2131362441);
                        if (layout != null) {
                            id = 2131362655;
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(frameLayout, 2131362655);
                            if (iconView != null) {
                                ImageOverlayBinding2 iconOverlay = new ImageOverlayBinding2(frameLayout, imageView, layout, iconView);
                                iconView.setOnClickListener(new MultiClickListener(6, headerView));
                                imageView.setOnClickListener(new ClickDispatcher(4, headerView));
                                return iconOverlay;
                            }
                        }
                    }

                    String resourceName = frameLayout.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 7:
                ((UserProfilePresenter2) this.target).dispatchAction(UserProfileEvent.ContentFirstScroll.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((VideoBinder) this.target).getClass();
                return Unit.INSTANCE;
        }
    }
}
