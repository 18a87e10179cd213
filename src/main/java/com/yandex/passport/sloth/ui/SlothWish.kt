package com.yandex.passport.sloth.ui

/**
 * What the sloth screen asks of its host: to cancel or close the flow, that it is done, or that
 * the network went away or came back.
 */
enum class SlothWish { CANCEL, CLOSE, DONE, NETWORK_OFFLINE, NETWORK_ONLINE }
