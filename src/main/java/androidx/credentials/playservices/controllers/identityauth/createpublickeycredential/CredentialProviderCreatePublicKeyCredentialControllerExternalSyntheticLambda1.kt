/*
 * Holds a controller and a JSONException until run() is called, then passes both to one static
 * controller method; the integer chosen at construction decides which.
 */
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential

import org.json.JSONException

class CredentialProviderCreatePublicKeyCredentialControllerExternalSyntheticLambda1(
    controller: CredentialProviderCreatePublicKeyCredentialController,
    exception: JSONException,
    i: Int
) : Runnable {
    // Selects which controller callback this instance runs.
    @JvmField
    val switching_field: Int = i
    @JvmField
    val controller: CredentialProviderCreatePublicKeyCredentialController = controller
    @JvmField
    val exception: JSONException = exception

    override fun run() {
        // 0 picks onJsonException; every other value, negative ones included, falls to
        // onJsonExceptionAlternate, so no selector is rejected.
        when (this.switching_field) {
            0 -> {
                CredentialProviderCreatePublicKeyCredentialController.onJsonException(this.controller, this.exception)
                return
            }
            else -> {
                CredentialProviderCreatePublicKeyCredentialController.onJsonExceptionAlternate(this.controller, this.exception)
                return
            }
        }
    }
}
