/*
 * Shows a live camera preview for the activity in a lazily built view. When the activity is a
 * LifecycleOwner, its lifecycle callback gets a process-wide future, chains a second step onto it,
 * and calls bindCamera with the result on an executor taken from the activity. bindCamera attaches
 * a preview use case to the view and switches the coordinator's mode to 1. It then finds the
 * camera entry for this owner in the provider's repository, or creates one, and binds the preview
 * there. cameraFuture holds the pending future so onDestroy can cancel it.
 */
package app.camera

import A.p0_2
import A.p_2
import A.r_2
import P.j_2
import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.Arrays
import java.util.Collections

@SuppressLint("InflateParams")
class CameraBinder(val activity: Activity) {
    /**
     * Public, but the private delegate below reads the same lazy, so both give one view; its
     * implementation mode is set before anyone can use it.
     */
    val previewViewLazy = lazy {
        j_2(activity).apply {
            setImplementationMode(j_2.c_2.COMPATIBLE)
        }
    }
    private val previewView by previewViewLazy
    /**
     * Null until the lifecycle callback runs, and again after onDestroy.
     */
    private var cameraFuture: G.b_2<*>? = null
    init {
        (activity as? LifecycleOwner)?.lifecycle?.a(object : DefaultLifecycleObserver {
            override fun b(owner: LifecycleOwner) {
                val provider = O.e_2.e
                // The CameraX instance future is created once and shared afterwards
                val cameraXFuture = synchronized(provider.a) {
                    // Checking and storing inside the lock means two concurrent callers cannot
                    // both build a new future.
                    var future = provider.b
                    if (future == null) {
                        val cameraX = A.y_2(activity)
                        future = F1.b_2.a(A.d0_2(provider, 1, cameraX))
                        provider.b = future
                    }
                    future
                }
                val providerFuture = G.f_2.f(cameraXFuture, G.e_2(Bg.E_2(4, activity)), F.a_2.a())
                providerFuture.e(P1.a_2.c(activity), Runnable { bindCamera(providerFuture.get() as O.e_2) })
                // Each callback overwrites this field, so onDestroy can only cancel the most
                // recently stored future.
                cameraFuture = providerFuture
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Passing false does not interrupt work already running; the field is then cleared
                // so a later destroy does nothing.
                cameraFuture?.cancel(false)
                cameraFuture = null
            }
        })
    }

    /**
     * Needs provider.d initialised; a null factory, device repository or config factory throws
     * IllegalStateException.
     */
    fun bindCamera(provider: O.e_2) {
        val previewBuilder = A.V_2.a_2()
        val previewConfig = D.o0_2(D.m0_2.L(previewBuilder.a))
        D.a0_2.v(previewConfig)
        val preview = A.V_2(previewConfig)
        // Selects the back-facing camera
        val lensFilters = LinkedHashSet<p_2>()
        lensFilters.add(D.d0_2(1))
        val cameraSelector = r_2(0)
        cameraSelector.a = lensFilters
        // Reading previewView here creates the view if nothing has accessed the lazy yet.
        preview.D(previewView.getSurfaceProvider())
        val lifecycleOwner = activity as? LifecycleOwner
        if (lifecycleOwner != null) {
            val useCases = arrayOf<p0_2>(preview)
            val cameraX = provider.d
            // A null provider.d counts as mode 0, so the mode-2 check below passes.
            val cameraOperatingMode = if (cameraX == null) {
                0
            } else {
                val cameraFactory = cameraX.f ?: throw IllegalStateException("CameraX not initialized yet.")
                cameraFactory.d().e
            }
            if (cameraOperatingMode == 2) {
                throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
            }
            // Switches the camera coordinator to single camera mode
            val currentCameraX = provider.d
            if (currentCameraX != null) {
                val cameraFactory = currentCameraX.f ?: throw IllegalStateException("CameraX not initialized yet.")
                val coordinator = cameraFactory.d()
                // Listeners get the old mode before it changes. For example, from mode 0 each
                // listener receives 0, c is kept and e becomes 1; when e is already 1, nothing is
                // notified.
                if (1 != coordinator.e) {
                    for (listener in coordinator.a as ArrayList<B.a_2.a_3>) {
                        listener.a(coordinator.e)
                    }
                }
                if (coordinator.e == 2) {
                    coordinator.c.clear()
                }
                coordinator.e = 1
            }
            val effects = Collections.emptyList<Nothing>()
            E.n_2.a()
            // The selector's own filter comes first, then the preview config's filters; the
            // LinkedHashSet keeps that order and drops duplicates.
            val filters = LinkedHashSet<Any?>(cameraSelector.a)
            val useCaseSelector = useCases[0].f.F()
            if (useCaseSelector != null) {
                for (filter in useCaseSelector.a) {
                    filters.add(filter as p_2)
                }
            }
            val combinedSelector = r_2(0)
            combinedSelector.a = filters
            val cameras = combinedSelector.a(provider.d.a.a())
            if (cameras.isEmpty()) {
                throw IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case")
            }
            // This id, paired with the lifecycle owner, is the repository key for finding an
            // existing camera.
            val cameraId = H.e_2.b_2(cameras)
            val repository = provider.c
            val existingCamera = synchronized(repository.a) {
                repository.b[O.a_2(lifecycleOwner, cameraId)] as O.b_2?
            }
            val boundCameras = synchronized(repository.a) {
                // This is a read-only view of the map's values, not a copy.
                Collections.unmodifiableCollection(repository.b.values)
            }
            val useCase = useCases[0]
            for (boundCamera in boundCameras as Collection<O.b_2>) {
                val contains = synchronized(boundCamera.b) {
                    (boundCamera.d.t() as ArrayList<*>).contains(useCase)
                }
                // A use case already held by this owner's own camera is allowed, so binding again
                // does not throw.
                if (contains && boundCamera !== existingCamera) {
                    throw IllegalStateException(String.format("Use case %s already bound to a different lifecycle.", useCase))
                }
            }
            var lifecycleCamera = existingCamera
            if (lifecycleCamera == null) {
                val cameraRepository = provider.c
                val cameraFactory = provider.d.f ?: throw IllegalStateException("CameraX not initialized yet.")
                val coordinator = cameraFactory.d()
                val initializedCameraX = provider.d
                val cameraDeviceRepository = initializedCameraX.g ?: throw IllegalStateException("CameraX not initialized yet.")
                val useCaseConfigFactory = initializedCameraX.h ?: throw IllegalStateException("CameraX not initialized yet.")
                val cameraUseCaseAdapter = H.e_2(cameras, coordinator, cameraDeviceRepository, useCaseConfigFactory)
                // The lock makes the lookup, the destroyed-lifecycle check and the registration
                // one step, so a second thread cannot register the same key in between.
                lifecycleCamera = synchronized(cameraRepository.a) {
                    val key = O.a_2(lifecycleOwner, cameraUseCaseAdapter.e)
                    Z1.f_2.a(
                        "LifecycleCamera already exists for the given LifecycleOwner and set of cameras",
                        cameraRepository.b[key] == null
                    )
                    if (lifecycleOwner.lifecycle.b() == Lifecycle.State.DESTROYED) {
                        throw IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.")
                    }
                    val createdCamera = O.b_2(lifecycleOwner, cameraUseCaseAdapter)
                    // r() is called only when the adapter holds no use cases, and before the
                    // camera is registered.
                    if ((cameraUseCaseAdapter.t() as ArrayList<*>).isEmpty()) {
                        createdCamera.r()
                    }
                    cameraRepository.d(createdCamera)
                    createdCamera
                }
            }
            // Reads the identifier of each selector filter; the value is not used
            val filterIterator = cameraSelector.a.iterator()
            while (filterIterator.hasNext()) {
                filterIterator.next()
                p_2.a
            }
            lifecycleCamera.d(null)
            val bindRepository = provider.c
            val useCaseList = Arrays.asList(*useCases)
            val bindCameraFactory = provider.d.f ?: throw IllegalStateException("CameraX not initialized yet.")
            val bindCoordinator = bindCameraFactory.d()
            // The coordinator is fetched again here, and effects is always the empty list.
            bindRepository.a(lifecycleCamera, effects, useCaseList, bindCoordinator)
        }
    }
}
