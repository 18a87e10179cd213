package app.rx

/** A running observation that a repository hands back; its owner keeps it to end the updates. */
interface Subscription
