package com.yandex.passport.internal.sloth

import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.sloth.data.SlothParams

/** The extras a sloth activity reads its params from (see SlothArguments): "SlothParams". */
internal fun SlothParams.toBundle(): Bundle = bundleOf("SlothParams" to this)
