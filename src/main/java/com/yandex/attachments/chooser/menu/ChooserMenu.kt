/*
 * Wraps a list of menu items, each a string resource, a drawable resource and an action id, and
 * exposes it through the List interface by forwarding every query to the wrapped items. Parceling
 * writes the item count followed by each item's three ints, and CREATOR rebuilds the list by
 * reading them back in that order. DEFAULT_MENU offers crop and rotate entries.
 */
package com.yandex.attachments.chooser.menu

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yandex.attachments.chooser.R

/**
 * Read-only, parcelable list of chooser menu items.
 */
class ChooserMenu(
    val items: List<Item>
) : List<ChooserMenu.Item>, Parcelable {

  companion object {

    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<ChooserMenu> {
      override fun createFromParcel(parcel: Parcel): ChooserMenu {
        // The count written by writeToParcel sizes the list; items are then decoded with
        // Item.CREATOR directly, so no class name sits between them in the parcel.
        val size = parcel.readInt()
        val items = ArrayList<Item>(size)
        repeat(size) {
          items.add(Item.CREATOR.createFromParcel(parcel))
        }
        return ChooserMenu(items)
      }

      override fun newArray(size: Int): Array<ChooserMenu?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Each default entry pairs a label and icon resource with an action id resource.
     */
    @JvmField
    val DEFAULT_MENU = ChooserMenu(
        listOf(
            Item(R.string.yandex_attachments_chooser_action_crop, R.drawable.yandex_attachments_chooser_ic_crop, R.id.yandex_attachments_action_crop_id),
            Item(R.string.yandex_attachments_chooser_action_rotate, R.drawable.yandex_attachments_chooser_ic_rotate, R.id.yandex_attachments_action_rotate_id)
        )
    )
  }

  override val size: Int
    get() {
      return items.size
    }

  override fun get(index: Int): Item {
    return items[index]
  }

  /**
   * Item is a data class, so contains and indexOf match items by equal nameRes, iconRes and
   * actionId, not by identity.
   */
  override fun contains(element: Item): Boolean {
    return items.contains(element)
  }

  override fun containsAll(elements: Collection<Item>): Boolean {
    return items.containsAll(elements)
  }

  override fun indexOf(element: Item): Int {
    return items.indexOf(element)
  }

  override fun isEmpty(): Boolean {
    return items.isEmpty()
  }

  override fun iterator(): Iterator<Item> {
    return items.iterator()
  }

  override fun lastIndexOf(element: Item): Int {
    return items.lastIndexOf(element)
  }

  override fun listIterator(): ListIterator<Item> {
    return items.listIterator()
  }

  override fun listIterator(index: Int): ListIterator<Item> {
    return items.listIterator(index)
  }

  override fun subList(
      startIndex: Int,
      endIndex: Int,
  ): List<Item> {
    return items.subList(startIndex, endIndex)
  }

  override fun writeToParcel(
      out: Parcel,
      flags: Int,
  ) {
    // The count must come before the items because createFromParcel reads it first to know how
    // many items follow.
    out.writeInt(items.size)
    for (item in items) {
      item.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  data class Item(
      /* text */
      @get:StringRes
      val nameRes: Int,

      /* ic */
      @get:DrawableRes
      val iconRes: Int,

      /**
       * Id of the menu action.
       */
      val actionId: Int,
  ) : Parcelable {

    companion object {

      @JvmField
      val CREATOR = object : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
          @StringRes val name = parcel.readInt()
          @DrawableRes val icon = parcel.readInt()
          val id = parcel.readInt()
          return Item(name, icon, id)
        }

        override fun newArray(size: Int): Array<Item?> {
          return arrayOfNulls(size)
        }
      }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
      // Field order here must match the read order in CREATOR: name, icon, then action id.
      out.writeInt(nameRes)
      out.writeInt(iconRes)
      out.writeInt(actionId)
    }

    override fun describeContents(): Int {
      return 0
    }
  }
}
