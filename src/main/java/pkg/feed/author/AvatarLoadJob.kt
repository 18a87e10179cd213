package pkg.feed.author

import com.yandex.rhythm.databinding.PostAuthorLayoutBinding
import kotlinx.coroutines.Job

/**
 * An avatar load running for one author binding; cancelling it stops the load before it sets an
 * avatar on a view that has been bound to other data.
 */
class AvatarLoadJob(
    private val job: Job,
    val binding: PostAuthorLayoutBinding,
) {
    fun cancel() {
        job.cancel()
    }
}
