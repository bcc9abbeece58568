/*
 * Defers a controller task as a Runnable that carries only the controller, with no error or
 * result. run() calls one of two static controller methods, picked by the integer fixed at
 * construction.
 */
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential

class CredentialProviderCreatePublicKeyCredentialControllerExternalSyntheticLambda8(
    controller: CredentialProviderCreatePublicKeyCredentialController,
    i: Int
) : Runnable {
    // Selects which controller callback this instance runs.
    @JvmField
    val switching_field: Int = i
    @JvmField
    val controller: CredentialProviderCreatePublicKeyCredentialController = controller

    override fun run() {
        // 0 selects runControllerTask; all other values select runControllerTaskAlternate.
        when (this.switching_field) {
            0 -> {
                CredentialProviderCreatePublicKeyCredentialController.runControllerTask(this.controller)
                return
            }
            else -> {
                CredentialProviderCreatePublicKeyCredentialController.runControllerTaskAlternate(this.controller)
                return
            }
        }
    }
}
