package app.dispatch

/** One item handed out by a [Source]. */
class Item
