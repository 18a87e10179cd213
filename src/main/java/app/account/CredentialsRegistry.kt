package app.account

import com.yandex.passport.api.AccountItemBindingWithEncryptedSecret
import com.yandex.passport.api.Environment2
import com.yandex.passport.internal.credentials.Credentials

object CredentialsRegistry {
    /**
     * Maps each environment to its client credentials; only PRODUCTION has an entry, so other
     * environments get null.
     */
    val credentialsByEnvironment: Map<Environment2, AccountItemBindingWithEncryptedSecret> = mapOf(
        Environment2.PRODUCTION to Credentials(
            "2Ei2HYPD5ZSDXsK4hy7ar22lu5hcLBRHFPIjZnB6G2w6EhEVfgTQtKtk4EAEMQOt",
            "ihmdXZUp6x5VV1H7a85k+ybcS2VgcNdXrjpyuwbZV8jefyfqUh2vJxw6cedKjvvC"
        )
    )
}
