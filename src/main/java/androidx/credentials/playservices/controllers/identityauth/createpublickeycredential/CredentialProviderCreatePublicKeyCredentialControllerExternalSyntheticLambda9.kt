/*
 * Binds a controller and a CreateCredentialException into a no-argument function whose result goes
 * back to the caller, unlike the Runnable holders, which return nothing. invoke() forwards both
 * values to one of two static controller methods, chosen by the integer set at construction.
 */
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential

import androidx.credentials.exceptions.CreateCredentialException

class CredentialProviderCreatePublicKeyCredentialControllerExternalSyntheticLambda9(
    controller: CredentialProviderCreatePublicKeyCredentialController,
    exception: CreateCredentialException,
    i: Int
) : Function0<Any?> {
    // Selects which controller callback this instance runs.
    @JvmField
    val switching_field: Int = i
    @JvmField
    val controller: CredentialProviderCreatePublicKeyCredentialController = controller
    @JvmField
    val exception: CreateCredentialException = exception

    override fun invoke(): Any? {
        // 0 returns the value from invokeWithCreateException; any other number returns the value
        // from invokeWithCreateExceptionAlternate, unchanged.
        when (this.switching_field) {
            0 -> {
                return CredentialProviderCreatePublicKeyCredentialController.invokeWithCreateException(this.controller, this.exception)
            }
            else -> {
                return CredentialProviderCreatePublicKeyCredentialController.invokeWithCreateExceptionAlternate(this.controller, this.exception)
            }
        }
    }
}
