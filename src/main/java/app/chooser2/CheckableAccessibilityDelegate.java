/*
 * Makes an item report itself to accessibility services as a checkable toggle whenever its owner
 * carries a state. The platform delegate fills the node first. A non-null owner.state then sets
 * the class name to CompoundButton, clears selected and copies state.checked into checked. With a
 * null state the platform's node info stays unchanged.
 */
package app.chooser2;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import accessibility.AccessibilityDelegateWrapper;
import nodeinfo.NodeInfoWrapper;

public final class CheckableAccessibilityDelegate extends AccessibilityDelegateWrapper
{
    public final ContainerSizeProvider.Owner owner;

    public CheckableAccessibilityDelegate(ContainerSizeProvider.Owner owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onInitializeNodeInfo(@NonNull View view, @NonNull NodeInfoWrapper nodeInfo)
    {
        View.AccessibilityDelegate delegate = this.platformDelegate;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // The platform defaults run first so that the overrides below replace them rather than
        // being overwritten by them.
        delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        ContainerSizeProvider.Owner owner = this.owner;
        if (owner.state != null) {
            nodeInfo.setClassName(CompoundButton.class.getName());
            accessibilityNodeInfo.setSelected(false);
            accessibilityNodeInfo.setCheckable(true);
            accessibilityNodeInfo.setChecked(owner.state.checked);
        }
    }
}
