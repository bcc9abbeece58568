/*
 * Holds a controller and a CreateCredentialException as a Runnable and, when run, forwards both to
 * one of three static controller methods chosen by the integer fixed at construction. Nothing is
 * computed here; any effect comes from the called method.
 */
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential

import androidx.credentials.exceptions.CreateCredentialException

class CredentialProviderCreatePublicKeyCredentialControllerExternalSyntheticLambda13(
    controller: CredentialProviderCreatePublicKeyCredentialController,
    exception: CreateCredentialException,
    i: Int
) : Runnable {
    // Selects which controller callback this instance runs.
    @JvmField
    val switching_field: Int = i
    @JvmField
    val controller: CredentialProviderCreatePublicKeyCredentialController = controller
    @JvmField
    val exception: CreateCredentialException = exception

    override fun run() {
        // 0 and 1 each map to their own handler, while 2, negatives and any larger value all reach
        // onCreateExceptionFallback.
        when (this.switching_field) {
            0 -> {
                CredentialProviderCreatePublicKeyCredentialController.onCreateException(this.controller, this.exception)
                return
            }
            1 -> {
                CredentialProviderCreatePublicKeyCredentialController.onCreateExceptionAlternate(this.controller, this.exception)
                return
            }
            else -> {
                CredentialProviderCreatePublicKeyCredentialController.onCreateExceptionFallback(this.controller, this.exception)
                return
            }
        }
    }
}
