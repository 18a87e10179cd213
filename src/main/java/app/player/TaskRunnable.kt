/*
 * Runs one of many unrelated actions on an untyped target, picked by an integer kind, covering
 * player, camera, toolbar, account, fragment and content-capture work. The largest branch reruns
 * the semantics change check of Compose's AndroidContentCaptureManager from outside the class: it
 * lays out the view, reports structure and property changes against the previous snapshot, sends a
 * text update for each node whose first Text value changed, then rebuilds the previous-node map
 * and root snapshot and clears the checking flag. Private extension members at the end reach that
 * manager's private methods and fields by reflection, and kinds 8 and 16 do the same for Fragment
 * and the analytics collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import android.os.Bundle
import android.widget.EditText
import androidx.savedstate.SavedStateRegistryController
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector as PlayerAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import app.appbar2.ToolbarCrossfader
import app.camera.CameraController
import app.camera.CaptureRequest
import androidx.collection.MutableIntObjectMap
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager as ContentCaptureController
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.deferred.DeferredTask
import app.keyed.KeyedTask
import app.layout.PendingUpdater
import listplayer.ListPlayerManager
import logging.Logger
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds as BoundedNode
import androidx.compose.ui.platform.SemanticsNodeCopy as NodeSnapshot
import playerevents.PlayerObserver
import app.scheduling.ScheduledCallback
import androidx.compose.ui.semantics.SemanticsPropertyKey as PropertyKey
import androidx.compose.ui.semantics.SemanticsProperties as SemanticProperties
import app.sync.SnapshotHolder
import app.tasks.DeletableAccountItemData
import app.tasks.PendingTaskQueue
import config.BuildFlags as DefaultConfig
import app.ui.RequestHandler
import com.appsflyer.internal.AFc1iSDK
import com.yandex.passport.internal.widget.TemporaryErrorView
import io.appmetrica.analytics.locationinternal.impl.v2_2

/**
 * Kind values here form their own set, independent of ActionRunnable's.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {

    /**
     * Builds the same object as the primary constructor, with target given first and kind second.
     */
    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target)

    /**
     * Wraps a function as kind 5, whose branch only invokes it.
     */
    constructor(function: Function0<*>) : this(5, function)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (target as CachedResult).invoke()
            1 -> {
                val view = target as ContentCaptureController
                // When content capture is disabled nothing runs, and checkingForChanges keeps its
                // current value.
                if (view.isEnabled) {
                    val frameworkSemanticsNode = view.view
                    // Measures and lays out before the semantics tree is read, so the root passed
                    // below comes from the latest layout.
                    frameworkSemanticsNode.measureAndLayout(true)
                    // Structure events go out before property events; both compare against the
                    // stored previousRoot, which is replaced only at the end of this branch.
                    view.checkStructureChanges(frameworkSemanticsNode.semanticsOwner.unmergedRootSemanticsNode, view.previousRoot)
                    view.checkPropertyChanges(frameworkSemanticsNode.semanticsOwner.unmergedRootSemanticsNode, view.previousRoot)
                    val nodes = view.currentNodes()
                    val nodeIds = nodes.keys
                    val values = nodes.metadata
                    // metadata holds one Long per group of eight slots and its final Long is not
                    // walked, so lastIndex is the last group examined; a table with fewer than two
                    // Longs gives a negative lastIndex and skips the walk.
                    val lastIndex = values.size - 2
                    val oldNodes = view.previousNodes
                    // Walks the occupied slots of the hash table, eight control bytes per group
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var bitIndex = values[i]
                            // A group whose test equals the mask has no occupied slot and is
                            // skipped whole; otherwise its eight control bytes are read low byte
                            // first.
                            if (((bitIndex.inv() shl 7) and bitIndex and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotsPerGroup = 8
                                val remaining = i - lastIndex
                                // limit is 8 for every group before lastIndex and 7 for the group
                                // at lastIndex. Example with lastIndex 2: i = 0 gives remaining
                                // -2, inv 1, ushr 31 is 0, limit 8; i = 2 gives remaining 0, inv
                                // -1, ushr 31 is 1, limit 7.
                                val limit = slotsPerGroup - (remaining.inv() ushr 31)
                                for (full in 0 until limit) {
                                    // A control byte below 128 marks an occupied slot, and its key
                                    // sits at group index times 8 plus the byte's position, so
                                    // group 1, byte 3 reads key index 11.
                                    if ((bitIndex and 255L) < 128L) {
                                        val nodeId = nodeIds[(i shl 3) + full]
                                        val oldNode = oldNodes.get(nodeId)
                                        val entry = nodes.get(nodeId)
                                        val newNode = entry?.semanticsNode
                                        // A key listed in currentNodes without an entry stops the
                                        // whole walk with an exception.
                                        if (newNode == null) {
                                            throwIllegalStateExceptionForNullCheck("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val newProps = newNode.unmergedConfig
                                        val newNodeId = newNode.id
                                        // A node with no previous snapshot sends its first Text
                                        // value for each Text entry found, without comparing.
                                        if (oldNode == null) {
                                            for (next in newProps) {
                                                val property = next.key
                                                if (property == SemanticProperties.Text) {
                                                    val newVal = newProps.getOrNull(SemanticProperties.Text)
                                                    view.updateText(newNodeId, newVal?.firstOrNull().toString())
                                                }
                                            }
                                        } else {
                                            // A known node sends an update only when its first
                                            // Text value differs from the snapshot's; equal
                                            // values, including both absent, send nothing.
                                            for (next in newProps) {
                                                val property = next.key
                                                if (property == SemanticProperties.Text) {
                                                    val oldVal = oldNode.unmergedConfig.getOrNull(SemanticProperties.Text)
                                                    val oldString = oldVal?.firstOrNull()
                                                    val newVal = newProps.getOrNull(SemanticProperties.Text)
                                                    val newString = newVal?.firstOrNull()
                                                    if (oldString != newString) {
                                                        view.updateText(newNodeId, newString.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Brings the next slot's control byte into the low eight bits.
                                    bitIndex = bitIndex shr 8
                                }
                                // Only the group at lastIndex reads fewer than 8 slots, so this
                                // ends the walk after it; when the mask test skips that group, the
                                // index check below ends it instead.
                                if (limit != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // The old snapshots are cleared only after every comparison above has read
                    // them, then rebuilt from the current nodes, so the next run compares against
                    // this run's state.
                    oldNodes.clear()
                    val updatedNodes = view.currentNodes()
                    val keys2 = updatedNodes.keys
                    val v = updatedNodes.values
                    val indices = updatedNodes.metadata
                    val lastIndex2 = indices.size - 2
                    if (lastIndex2 >= 0) {
                        var j = 0
                        while (true) {
                            var bitMask = indices[j]
                            if (((bitMask.inv() shl 7) and bitMask and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotsPerGroup2 = 8
                                val remaining2 = j - lastIndex2
                                val limit2 = slotsPerGroup2 - (remaining2.inv() ushr 31)
                                for (full2 in 0 until limit2) {
                                    if ((bitMask and 255L) < 128L) {
                                        val index = (j shl 3) + full2
                                        val nodeId2 = keys2[index]
                                        // Values are read at the same slot index as keys, and each
                                        // snapshot also captures the current node map.
                                        val node2 = v[index] as BoundedNode
                                        oldNodes.set(nodeId2, NodeSnapshot(node2.semanticsNode, view.currentNodes()))
                                    }
                                    bitMask = bitMask shr 8
                                }
                                if (limit2 != 8) {
                                    break
                                }
                            }
                            if (j == lastIndex2) {
                                break
                            }
                            j++
                        }
                    }
                    // The root snapshot is replaced last, after the per-node map, and only this
                    // enabled path clears the checking flag.
                    view.previousRoot = NodeSnapshot(frameworkSemanticsNode.semanticsOwner.unmergedRootSemanticsNode, view.currentNodes())
                    view.checkingForChanges = false
                }
            }
            2 -> {
                val copyOnWriteArray = target as PendingTaskQueue
                val copy = copyOnWriteArray.owner.lock
                // Every queued task runs inside a DeletableAccountItemData built from the owner's
                // lock; use closes it even when a task throws, and tasks after a throwing one are
                // skipped.
                DeletableAccountItemData(copy).use {
                    for (item in copyOnWriteArray.tasks) {
                        copyOnWriteArray.execute(item)
                    }
                }
            }
            3 -> (target as ToolbarCrossfader).collapsedToolbar.setVisibility(8)
            4 -> {
                val loader = target as ListPlayerManager.PlaybackHandler
                if (DefaultConfig.loggingEnabled) {
                    val eventTime = loader.tag
                    val item = loader.player.item
                    loader.logger.log(eventTime, "onPausePlayback", item?.uuid.toString())
                }

                val listenerSet = loader.player.observers
                val collection: Collection<*>
                // Observers are copied while synchronized on the item collection and notified from
                // the copy, so an observer that adds or removes itself does not disturb the loop;
                // the HashSet copy drops duplicates and does not keep registration order.
                synchronized(listenerSet.items) {
                    collection = listenerSet.items.toHashSet()
                }
                for (item in collection) {
                    // A failing observer is logged, and the remaining observers are still
                    // notified.
                    val result = runCatching { (item as PlayerObserver).onPausePlayback() }
                    val exceptionOrNull = result.exceptionOrNull()
                    if (exceptionOrNull != null) {
                        Logger.e(exceptionOrNull, "notifyObservers")
                    }
                }
            }
            // Kinds 5 and 12 both invoke the target as a plain function.
            5 -> (target as Function0<*>).invoke()
            6 -> {
                val holder = target as SnapshotHolder
                // Each run replaces the held snapshot with a fresh one from source.
                holder.snapshot = holder.source.takeSnapshot()
            }
            7 -> v2_2.a(target as v2_2)
            8 -> {
                // Fragment's view lifecycle owner and saved view registry state, and the owner's
                // registry controller, are package-private.
                val fragment = target as Fragment
                fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
                val fragmentField = { name: String -> Fragment::class.java.getDeclaredField(name).apply { isAccessible = true } }
                // A null view lifecycle owner throws at the non-null assertion before anything is
                // restored.
                val senderRef = fragmentField("mViewLifecycleOwner").get(fragment)!!
                val key = fragmentField("mSavedViewRegistryState").get(fragment) as Bundle?
                (field(senderRef, "mSavedStateRegistryController").get(senderRef) as SavedStateRegistryController).performRestore(key)
                // The saved bundle is cleared after restoring, so a later run passes null to
                // performRestore.
                fragmentField("mSavedViewRegistryState").set(fragment, null)
            }
            9 -> (target as DeferredTask).execute()
            10 -> (target as AFc1iSDK).c()
            11 -> {
                val errorView = target as TemporaryErrorView
                errorView.hide()
            }
            12 -> (target as Function0<*>).invoke()
            13 -> {
                val entry = target as Map.Entry<*, *>
                // Only the entry's key is run; its value is never read.
                val key = entry.key as KeyedTask
                key.execute()
            }
            14 -> (target as ScheduledCallback).dispatch()
            15 -> {
                val handler = target as PendingUpdater
                // apply runs with the stored state only while an update is pending, and pending is
                // cleared afterwards either way, so a second run does nothing unless pending is
                // set again in between.
                if (handler.pending) {
                    handler.apply(handler.state, true)
                }
                handler.pending = false
            }
            16 -> {
                // DefaultAnalyticsCollector keeps its event time builder, sendEvent and listener
                // set to itself.
                val handler2 = target as PlayerAnalyticsCollector
                // Each private method is looked up again on every run of this branch.
                fun method(name: String, vararg types: Class<*>) =
                    PlayerAnalyticsCollector::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }
                // The current media period event time is built first, onPlayerReleased is sent to
                // every listener through sendEvent, and only then is the listener set released, so
                // the release event goes out before listeners are dropped.
                val metadata = method("generateCurrentPlayerMediaPeriodEventTime").invoke(handler2) as AnalyticsListener.EventTime
                val eventId = ListenerSet.Event<AnalyticsListener> { it.onPlayerReleased(metadata) }
                method("sendEvent", AnalyticsListener.EventTime::class.java, Int::class.javaPrimitiveType!!, ListenerSet.Event::class.java)
                    .invoke(handler2, metadata, 1028, eventId)
                (PlayerAnalyticsCollector::class.java.getDeclaredField("listeners").apply { isAccessible = true }
                    .get(handler2) as ListenerSet<*>).release()
            }
            17 -> (target as CameraController).update()
            18 -> (target as RequestHandler.Callback).onError()
            else -> (target as CaptureRequest.Callback.Completion).complete()
        }
    }
}

// AndroidContentCaptureManager keeps the steps and snapshots of its change checker private; they
// are reached by reflection under the names the checker above uses.
private fun privateMethod(name: String, vararg types: Class<*>) =
    ContentCaptureController::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }

/**
 * Every reflective read or write looks the field up again, and a renamed private member makes the
 * lookup throw NoSuchFieldException.
 */
private fun privateField(name: String) =
    ContentCaptureController::class.java.getDeclaredField(name).apply { isAccessible = true }

private fun ContentCaptureController.checkStructureChanges(root: SemanticsNode, previous: NodeSnapshot) {
    privateMethod("sendSemanticsStructureChangeEvents", SemanticsNode::class.java, NodeSnapshot::class.java)
        .invoke(this, root, previous)
}

private fun ContentCaptureController.checkPropertyChanges(root: SemanticsNode, previous: NodeSnapshot) {
    privateMethod("sendContentCaptureStructureChangeEvents", SemanticsNode::class.java, NodeSnapshot::class.java)
        .invoke(this, root, previous)
}

/**
 * The id parameter must be looked up as the primitive int class; the boxed Integer class would not
 * match the declared method.
 */
private fun ContentCaptureController.updateText(id: Int, text: String) {
    privateMethod("sendContentCaptureTextUpdateEvent", Int::class.javaPrimitiveType!!, String::class.java)
        .invoke(this, id, text)
}

private fun ContentCaptureController.currentNodes() = currentSemanticsNodes

/**
 * Getter and setter each look up previousSemanticsRoot afresh, and the getter's cast throws if the
 * field holds null.
 */
private var ContentCaptureController.previousRoot: NodeSnapshot
    get() = privateField("previousSemanticsRoot").get(this) as NodeSnapshot
    set(value) = privateField("previousSemanticsRoot").set(this, value)

/**
 * Returns the manager's own map object, so clearing it or setting entries through it changes the
 * manager's state directly.
 */
@Suppress("UNCHECKED_CAST")
private val ContentCaptureController.previousNodes: MutableIntObjectMap<NodeSnapshot>
    get() = privateField("previousSemanticsNodes").get(this) as MutableIntObjectMap<NodeSnapshot>

/**
 * getBoolean and setBoolean only accept a primitive boolean field; a boxed field would make them
 * throw IllegalArgumentException.
 */
private var ContentCaptureController.checkingForChanges: Boolean
    get() = privateField("checkingForSemanticsChanges").getBoolean(this)
    set(value) = privateField("checkingForSemanticsChanges").setBoolean(this, value)
