/*
 * Holds the suspended state of BusinessProfileUpdater.getImageUrl. The label tracks the resume
 * point, and file and currentUpdater keep values across suspensions. On resume it stores the
 * result, marks the label and calls getImageUrl again with this continuation.
 */
package business.profile2;

import com.yandex.attachments.base.FileInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import bh.r_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.yandex.rhythm.profile.business.BusinessProfileUpdater", f = "BusinessProfileUpdater.kt", l = {58, 63}, m = "getImageUrl-BWLJW6A")
public final class ImageUrlContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BusinessProfileUpdater updater;
    public FileInfo file;
    public BusinessProfileUpdater currentUpdater;

    public ImageUrlContinuation(BusinessProfileUpdater businessProfileUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.updater = businessProfileUpdater;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention: it tells getImageUrl that
        // this is a resume and not a fresh call, so the same continuation is reused.
        this.label |= Integer.MIN_VALUE;
        Object imageUrl = this.updater.getImageUrl(null, 0, 0, this);
        // While still suspended, the marker is returned so that the caller suspends too. Otherwise
        // the value is wrapped in r_2.
        if (imageUrl == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return imageUrl;
        }
        return new r_2<>(imageUrl);
    }
}
