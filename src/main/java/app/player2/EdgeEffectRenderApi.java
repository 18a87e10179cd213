/*
 * Static wrappers used for overscroll and surface drawing and for opening image content. Each
 * forwards to one framework call. Node and builder factories return fresh objects, the setters
 * change the passed node in place, and the file opener passes the provider's exception up to the
 * caller.
 */
package app.player2;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceControl;

import java.io.FileNotFoundException;

public final class EdgeEffectRenderApi {

    public static RenderNode createEdgeEffectRenderNode() {
        // The string only labels the node and has no effect on rendering.
        RenderNode node = new RenderNode("AndroidEdgeEffectOverscrollEffect");
        return node;
    }

    public static SurfaceControl.Builder createSurfaceControlBuilder() {
        SurfaceControl.Builder builder = new SurfaceControl.Builder();
        return builder;
    }

    public static void setRenderNodeAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void setRenderNodeAmbientShadowColor(RenderNode node, int ambientColor) {
        node.setAmbientShadowColor(ambientColor);
    }

    public static void setRenderNodePosition(RenderNode node, Rect position) {
        node.setPosition(position);
    }

    public static AssetFileDescriptor openTypedAssetFile(ContentResolver contentResolver, Uri uri, Bundle opts) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", opts, null);
    }
}
