package updatedomain

import com.yandex.rhythm.onboarding.update.domain.model.UpdateInfo
import kotlinx.coroutines.flow.Flow

/**
 * The app update offered by the last config: read as a flow, replaced by each config load.
 */
interface UpdateInfoProvider {
    val updateInfo: Flow<UpdateInfo?>

    suspend fun set(info: UpdateInfo?)
}
