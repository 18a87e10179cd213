package com.yandex.passport.sloth

import com.yandex.passport.common.account.AccountInfo
import com.yandex.passport.common.account.AccountUidHolder
import com.yandex.passport.sloth.data.SlothAuthType

/**
 * How a sloth session ended, or what it asks of its host.
 */
sealed interface SlothResult

/** The page was closed by the user. */
object SlothCloseResult : SlothResult

/** The session failed in a way that the page could not report itself. */
object SlothEventError : SlothResult

/** The account has been deleted. */
object SlothFinishAccountDeletion : SlothResult

/** Token parameters read from the result url of an auth SDK session. */
data class SlothEventWithData(val accessToken: String, val tokenType: String, val expiresIn: Long) : SlothResult

/** The page reported errors for the host to handle. */
data class SlothErrorResult(val errors: List<ErrorCode>) : SlothResult

/** The page reported an error with its code and message. */
data class SlothErrorAction(val code: String, val errorMessage: String) : SlothResult

/** The page signed the user in. */
data class SlothLoginResult(val loginType: String, val loginSource: String, val loginDetails: String?) : SlothResult

/** The page signed [masterAccount] (of [uid]) in, with [loginAction]; the host has saved it. */
data class SlothSuccessResult(val uid: AccountInfo, val masterAccount: AccountUidHolder, val loginAction: SlothAuthType) : SlothResult
