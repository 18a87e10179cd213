/*
 * Describes user-visible text as either a literal pattern or a string resource, optionally with
 * nested Text arguments. It resolves against a Context and can be put in a Parcel. getFinalText
 * resolves each argument to a string first, then formats the resolved pattern with them. Each
 * subclass writes its own payload, then a presence flag, then a count, then each argument as a
 * nested Parcelable. Its Creator reads these back in that same order.
 */
package com.yandex.rhythm.core

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

sealed class Text(open val formatArgs: List<Text>?) : Parcelable {
    /**
     * Сам резолвит [Text] с применением к итоговой строке аргументов, полученных от дочерних элементов в дереве [Text]
     */
    fun getFinalText(context: Context): String {
        // Arguments are resolved depth-first. An empty list becomes null, so a pattern with
        // literal percent signs is returned untouched when there are no arguments.
        val args = formatArgs
            ?.map { it.getFinalText(context) }
            ?.takeIf { it.isNotEmpty() }

        return when (this) {
            is Localized -> text
            is Res -> context.getString(resId)
        }.let { text ->
            if (args != null) {
                // Uses the default locale, and arguments fill placeholders in order. For example,
                // "%s of %s" with arguments resolving to "1" and "3" gives "1 of 3".
                text.format(*args.toTypedArray())
            } else {
                text
            }
        }
    }

    /**
     * Класс для текста, содержащего форматирование
     *
     * @property [text] Текст с форматированием
     * @property [formatArgs] Аргументы форматирования.
     */
    data class Localized(val text: String, override val formatArgs: List<Text>? = null) : Text(formatArgs) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)

            val formatArgs = this.formatArgs

            // A flag of 1 means a list follows, and 0 records null, so a null list stays distinct
            // from an empty one after unparceling.
            if (formatArgs != null) {
                dest.writeInt(1)
                dest.writeInt(formatArgs.size)
                // writeParcelable also stores each argument's class name, so the matching CREATOR
                // is found when reading, whichever subclass the argument is.
                formatArgs.forEach { dest.writeParcelable(it, flags) }
            } else {
                dest.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Localized> = LocalizedCreator()
        }

        class LocalizedCreator : Parcelable.Creator<Localized> {
            override fun createFromParcel(parcel: Parcel): Localized {
                // The non-null assertion relies on writeToParcel having written the text first.
                val Text: String = parcel.readString()!!
                // Reads must mirror writeToParcel exactly: text, then flag, then count and items.
                // The count is read only when the flag is non-zero.
                val formatArgs: List<Text>? = if (parcel.readInt() != 0) {
                    (0 until parcel.readInt()).map { parcel.readParcelable<Text>(Localized::class.java.classLoader) as Text }
                } else null
                return Localized(text = Text, formatArgs = formatArgs)
            }

            override fun newArray(size: Int): Array<Localized?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Класс для текста, полученного из ресурсов.
     *
     * @property [resId] ID текстового ресурса.
     * @property [formatArgs] Аргументы форматирования.
     */
    data class Res(val resId: Int, override val formatArgs: List<Text>? = null) : Text(formatArgs) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)

            val formatArgs = this.formatArgs

            if (formatArgs != null) {
                dest.writeInt(1)
                dest.writeInt(formatArgs.size)
                formatArgs.forEach { dest.writeParcelable(it, flags) }
            } else {
                dest.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Res> = ResCreator()
        }

        class ResCreator : Parcelable.Creator<Res> {
            override fun createFromParcel(parcel: Parcel): Res {
                val textRes: Int = parcel.readInt()
                // Same layout as Localized, after the leading resource id.
                val formatArgs: List<Text>? = if (parcel.readInt() != 0) {
                    (0 until parcel.readInt()).map { parcel.readParcelable<Text>(Res::class.java.classLoader) as Text }
                } else null
                return Res(resId = textRes, formatArgs = formatArgs)
            }

            override fun newArray(size: Int): Array<Res?> {
                return arrayOfNulls(size)
            }
        }
    }
}
