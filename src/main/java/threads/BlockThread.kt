package threads

/** A worker thread for one piece of blocking work started from the UI (e.g. posting a notification). */
class BlockThread(task: Runnable) : Thread(task, "BlockThread")
