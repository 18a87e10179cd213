package com.yandex.attachments.base.config

import android.os.Parcel
import android.os.Parcelable
import com.yandex.attachments.R

/**
 * Colours, theme and texts of the attachments screens (chooser, viewer and editor). Every value is
 * a resource id, except the two flags and [flags]. The no-argument form uses the default palette.
 * A null [doneButtonTextRes] lets the screens fall back to their own send/done text.
 */
class UiConfiguration(
    val headerTextColorRes: Int = R.color.attachments_default_tab_color,
    val actionTextColorRes: Int = R.color.attachments_default_tab_indicator,
    val buttonTextColorRes: Int = R.color.attachments_default_done_text_color_res,
    val secondaryTextColorRes: Int = R.color.attachments_default_done_text_color_res,
    val buttonColorRes: Int = R.color.attachments_button_color_res_id,
    val counterTextColor: Int = R.color.attachments_default_done_text_color_res,
    val panelColorRes: Int = R.color.attachments_button_color_res_id,
    val isLightTheme: Boolean = true,
    val backgroundColorRes: Int = R.color.attachments_photo_view_background,
    val isDarkStatusBar: Boolean = false,
    val themeRes: Int = 0,
    val doneButtonTextRes: Int? = null,
    val flags: Int = 0,
    val checkBackground: Int = R.drawable.attachments_check_background,
    val counterBackground: Int = R.drawable.attachments_counter_background,
    val buttonCornerRadiusRes: Int = R.dimen.attachments_button_corner_radius,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UiConfiguration> = UiConfigurationCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order; a missing done text is written as -1 after a 0 flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(headerTextColorRes)
        out.writeInt(actionTextColorRes)
        out.writeInt(buttonTextColorRes)
        out.writeInt(secondaryTextColorRes)
        out.writeInt(buttonColorRes)
        out.writeInt(counterTextColor)
        out.writeInt(panelColorRes)
        out.writeInt(if (isLightTheme) 1 else 0)
        out.writeInt(backgroundColorRes)
        out.writeInt(if (isDarkStatusBar) 1 else 0)
        out.writeInt(themeRes)
        out.writeInt(if (doneButtonTextRes != null) 1 else 0)
        out.writeInt(doneButtonTextRes ?: -1)
        out.writeInt(this.flags)
        out.writeInt(checkBackground)
        out.writeInt(counterBackground)
        out.writeInt(buttonCornerRadiusRes)
    }
}

class UiConfigurationCreator : Parcelable.Creator<UiConfiguration> {
    override fun createFromParcel(parcel: Parcel): UiConfiguration {
        // Arguments are evaluated left to right, in the order writeToParcel wrote them.
        return UiConfiguration(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else { parcel.readInt(); null },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
        )
    }

    override fun newArray(size: Int): Array<UiConfiguration?> {
        return arrayOfNulls(size)
    }
}
