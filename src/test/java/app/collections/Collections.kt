package app.collections

import android.content.Intent
import android.net.Uri
import app.AppRun
import stubs.backend.AccountState
import stubs.backend.BackendServer
import stubs.backend.ProfileState

/** Puts a collection of [owner], holding the feed's post number [post], into the backend's state. */
internal fun BackendServer.addCollection(id: String, owner: AccountState.User, name: String, isPublic: Boolean, post: Int) =
    ProfileState.Collection(id, owner, name, isPublic = isPublic, isDefault = false).also {
        it.posts += feed.posts[post].id
        profile.collections += it
    }

/** Opens the collection [id] from its shared link. */
internal fun AppRun.openCollectionLink(id: String) =
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru/rhythm/collections/$id")))
