/*
 * Wraps a controller and any Throwable in a Runnable, putting off the call until run(); the
 * integer passed at construction then sends both to one of two static controller methods.
 */
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential

class CredentialProviderCreatePublicKeyCredentialControllerExternalSyntheticLambda3(
    controller: CredentialProviderCreatePublicKeyCredentialController,
    throwable: Throwable,
    i: Int
) : Runnable {
    // Selects which controller callback this instance runs.
    @JvmField
    val switching_field: Int = i
    @JvmField
    val controller: CredentialProviderCreatePublicKeyCredentialController = controller
    @JvmField
    val throwable: Throwable = throwable

    override fun run() {
        // Only 0 reaches onThrowable; every other value goes to onThrowableAlternate.
        when (this.switching_field) {
            0 -> {
                CredentialProviderCreatePublicKeyCredentialController.onThrowable(this.controller, this.throwable)
                return
            }
            else -> {
                CredentialProviderCreatePublicKeyCredentialController.onThrowableAlternate(this.controller, this.throwable)
                return
            }
        }
    }
}
