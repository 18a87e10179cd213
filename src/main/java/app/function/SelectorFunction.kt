package app.function

import android.graphics.BitmapFactory
import com.yandex.passport.legacy.lx.ValueMapper

/**
 * Merged mapping step of the login SDK's task chains; [kind] names the step. The app builds kind 7:
 * the bytes of a loaded image decoded into a bitmap (null when they are no image).
 */
class SelectorFunction(private val kind: Int) : ValueMapper {

    override fun map(input: Any?): Any? {
        val bytes = input as ByteArray
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
