/*
 * Plain value holder: nullable avatarUrl and subtitle, required title Text.
 */
package productbutton

import com.yandex.rhythm.core.Text

data class PostProductBusinessButtonData(val avatarUrl: String?, val title: Text, val subtitle: String?)
