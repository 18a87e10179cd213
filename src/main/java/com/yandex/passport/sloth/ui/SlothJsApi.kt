package com.yandex.passport.sloth.ui

/**
 * The sloth's bridge to the JavaScript of its web page; each slab makes its own.
 */
class SlothJsApi {
    /** The page's side of the bridge. */
    class WebAmJsInterface {
        /** Data handed to a JavaScript method of the page. */
        class Payload
    }
}
