/*
 * Carries the arguments for the post products screen as Parcelable navigation data. eventData goes
 * through writeParcelable. The product list, post metadata and business are written with their own
 * writeToParcel and read straight back through their CREATORs, so no class name is stored for
 * them. Writer and reader must therefore keep exactly the same order and types.
 */
package com.yandex.rhythm.feed.impl.products

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.feed.impl.products.model.PostProductBusiness
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import com.yandex.rhythm.post.PostMetadata
import java.util.ArrayList

/**
 * Конфигурация fragment для открытия списка продуктов в посте фида:
 * [eventData] данные для отправки в метрику
 * [products] данные продуктов
 */
data class PostProductsFragmentConfig(
    val eventData: EventData,
    val products: ArrayList<PostProduct>,
    val title: String,
    val postMetadata: PostMetadata,
    val business: PostProductBusiness,
) : NavigationData<NavigationResult> {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(eventData, flags)
        // The list is written as a count followed by each product in turn. For two products that
        // is the int 2 and then both products back to back. An empty list writes just 0.
        dest.writeInt(products.size)
        products.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        postMetadata.writeToParcel(dest, flags)
        business.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostProductsFragmentConfig> = object : Parcelable.Creator<PostProductsFragmentConfig> {
            override fun createFromParcel(parcel: Parcel): PostProductsFragmentConfig =
                PostProductsFragmentConfig(
                    parcel.readParcelable<EventData>(PostProductsFragmentConfig::class.java.classLoader)!!,
                    arrayListOf<PostProduct>().apply {
                        // Reads the count first, then calls the product CREATOR that many times,
                        // rebuilding a new ArrayList in the written order.
                        repeat(parcel.readInt()) {
                            add(PostProduct.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()!!,
                    PostMetadata.CREATOR.createFromParcel(parcel),
                    PostProductBusiness.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int): Array<PostProductsFragmentConfig?> = arrayOfNulls(size)
        }
    }
}
