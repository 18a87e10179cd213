/*
 * One class implements many unrelated callback interfaces, so a single instance can serve as any
 * of them. Only isValidValue reads kind. The companion object holds static helpers that share no
 * state with instances.
 */
package app.ui.handler

import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import com.google.android.exoplayer2.analytics.AnalyticsListener
import androidx.camera.core.Preview as BackOverrideExecutor
import app.executor.DisplayHelper
import app.config.ViewConfigurator
import com.google.common.base.Supplier as KeywordControl
import com.google.android.exoplayer2.util.ListenerSet as ActionHandler
import androidx.camera.core.SurfaceRequest as ResultCallbacks
import validation.ValueValidator as ListProvider
import app.flow.FlowBuilder
import logging.LogLevel
import logging.Logger
import app.media.BundleKeys
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.StarRating as StyleParams
import androidx.compose.animation.core.Easing as BuildListener
import app.timeline.TimedValue
import com.google.android.exoplayer2.util.Assertions
import com.google.android.gms.tasks.OnFailureListener as Callback
import validation.ListValidator
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

class MultiFunctionHandler(val kind: Int):
    ActionHandler.Event<Any>,
    KeywordControl<Any>,
    BuildListener,
    com.yandex.passport.legacy.lx.ValueReceiver,
    BackOverrideExecutor.SurfaceProvider,
    Bundleable.Creator<Bundleable>,
    ListProvider,
    Callback,
    ListValidator

{

    // eventData and bundleable are discarded; only kind is kept.
    constructor(eventData: AnalyticsListener.EventTime, bundleable: Bundleable, kind: Int) : this(kind)

    // Only a type check: anything that is not an AnalyticsListener throws ClassCastException.
    override fun invoke(listener: Any) {
        listener as AnalyticsListener
    }

    override fun b(catchException: Any?) {
        val e = catchException as Throwable

           throw IllegalStateException(e)

    }

    // Identity curve, giving linear motion.
    override fun transform(value: Float): Float {
        return value
    }

    override fun onSurfaceRequested(m: ResultCallbacks) {
        val st = SurfaceTexture(0)
        // Sized to the resolution the request asks for.
        st.setDefaultBufferSize(m.resolution.width, m.resolution.height)
        st.detachFromGLContext()
        val tex = Surface(st)
        m.provideSurface(tex, DisplayHelper.defaultExecutor(), CachedResult(tex, 0, st))
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        val type = bundle.getInt(BundleKeys.TYPE, -1)

        // Any type but 2, including the -1 default for a missing key, fails this check.
        Assertions.checkArgument(type == 2)



        val variableStyle = bundle.getInt(BundleKeys.KEY_COUNT, 5)

        val scale = bundle.getFloat(BundleKeys.KEY_VALUE, -1f)

        // -1 marks a missing value: count 5 without a value gives StyleParams(5), and count 5 with
        // 3.5 gives StyleParams(5, 3.5f).
        if (scale == -1f) return StyleParams(variableStyle)

        return StyleParams(variableStyle, scale)
        
        
    }

    override fun isValidValue(cacheValue: Any): Boolean {

    
        // Kinds 22 (non-empty String), 24 and 28 (Double in 0.0..1.0, so 1.01 fails) and 27
        // (Double above zero) have their own rules. Every other kind requires a non-negative Long,
        // and a boxed Int there throws ClassCastException.
        return when(kind)    {
            in 15..16, 18, in 19..21, 23, in 25..26  -> {
                 val longValue = cacheValue as Long

                 longValue >= 0

                }
            22 -> (cacheValue as String).isNotEmpty()

            24 -> {
                val valueDouble = cacheValue as Double

                valueDouble in 0.0..1.0
            }

            27 -> (cacheValue as Double) > 0.0

            28 -> {


                val valueDouble = cacheValue as Double

                valueDouble in 0.0..1.0
            }


            else -> {

                val longValue = cacheValue as Long
                longValue >= 0
            }



        }




    }

    override fun isValid(result: List<Any>): Boolean {

        // An empty list is the only rejected input.
        return  result.size >= 1

    }

    override fun onFailure(ex: java.lang.Exception) {
        // The failure is logged only when logging is enabled, and is never rethrown.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.WARN, null, "Phone Number Hint failure", ex)
        }
    }

    override fun get(): Any {

         
        // A new mutable list on each call; first fields rise from 0 to 28000 as second fields fall
        // from 100.0 to 0.0.
        return mutableListOf<TimedValue>( 
            TimedValue(0, 100.0),
            TimedValue(333, 95.0),
            TimedValue(900, 85.0),
            TimedValue(2_000, 70.0),
            TimedValue(4_800, 50.0),
            TimedValue(14_000, 25.0),
            TimedValue(28_000, 0.0)
        )


    }

    companion object{

        @JvmStatic
        fun sumOfFour(value: Int, first: Int, second: Int, third: Int): Int {
            // Adds the unsigned varint size of value: 300 takes 2 bytes, so sumOfFour(300, 1, 2,
            // 3) returns 8.
            return androidx.datastore.preferences.protobuf.CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
        }




        @JvmStatic
        fun getFromEnd(i: Int, list: ArrayList<Any?>): Any? {
            // i = 1 gives the last element; 0 or anything above size throws
            // IndexOutOfBoundsException.
            val index: Int = (list.size - i)
            return  list.get(index)

        }


        @JvmStatic
        fun appendPair(
            builder: StringBuilder,
            number: Int,
            suffix: Char,

            ): String {
            // Returns the builder's whole contents: a builder holding "x", given 12 and 'p',
            // yields "x12p".
            return builder.append(number).append(suffix).toString()
        }


        // Performs the non-null parameter check under the given parameter name before failing.
        @JvmStatic
        fun createUnsupported(uri: Uri?, parameterName: String): UnsupportedOperationException {
            Intrinsics.checkNotNullParameter(uri, parameterName)
            // Returned, not thrown; a null uri makes the check above throw first.
            return UnsupportedOperationException()


        }

        @JvmStatic
        fun unmodifiableCopy(source: HashMap<*, *>): Map<*, *> {
            // Copying first keeps later changes to source out of the read-only view.
            return Collections.unmodifiableMap(HashMap(source))
        }

        @JvmStatic
        fun configureTarget(i: Int, builder: FlowBuilder, i2: Int, configurator: ViewConfigurator) {
            builder.setTarget(i)
            builder.configure(i2, configurator)
        }


    }


}
