// Stand-in for the maker's view DSL (not available): the fallback that builds a view class the
// DSL's factories do not know, by its constructor. Only the members the app calls.
package viewdsl

import android.content.Context
import android.util.AttributeSet
import android.view.View

object FallbackViewFactory {

    /** Builds the view with its (Context) constructor. */
    @JvmStatic
    fun <T : View> createFallbackView(ctx: Context, viewClass: Class<T>): T =
        viewClass.getConstructor(Context::class.java).newInstance(ctx)

    /**
     * Builds the view with its styled constructor: (Context, AttributeSet, Int, Int) when the class
     * has it, else (Context, AttributeSet, Int) without the style resource.
     */
    @JvmStatic
    fun <T : View> createStyledFallbackView(viewClass: Class<T>, ctx: Context, defStyleAttr: Int, defStyleRes: Int): T =
        try {
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java, Int::class.java)
                .newInstance(ctx, null, defStyleAttr, defStyleRes)
        } catch (e: NoSuchMethodException) {
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java)
                .newInstance(ctx, null, defStyleAttr)
        }
}
