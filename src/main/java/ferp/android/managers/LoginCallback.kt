/*
 * Handles the outcome of the credential request started by CloudManager.login and turns a Google
 * ID token into a Firebase sign-in. Errors fall into three cases. A user cancellation is reported
 * as cancelled. A missing credential while filtering to authorized accounts restarts the request
 * without the filter. Anything else is recorded and reported as a failure. A successful result is
 * checked to be a Google ID token credential, stored as the manager's account, and its token is
 * exchanged for a Firebase session; the listener learns of success or failure only once that
 * exchange completes.
 */
package ferp.android.managers

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vk.api.sdk.exceptions.VKApiException
import ferp.core.log.Log

class LoginCallback(
    val manager: CloudManager,
    val activity: Activity,
    val listener: CloudManager.Listener.Login,
    val filterByAuthorizedAccounts: Boolean
) : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

    override fun onError(e: GetCredentialException) {
        if (e is GetCredentialCancellationException) {
            Log.debug(TAG, "login flow has been cancelled by the user")
            listener.onLoginCancelled()
        } else if (e is NoCredentialException && filterByAuthorizedAccounts) {
            Log.debug(
                TAG,
                "login flow failed - no credentials found for authorized account, retrying for non authorizing account"
            )
            manager.login(activity, listener, false)
        } else {
            Log.error(TAG, e)
            FirebaseCrashlytics.getInstance().log("getCredentialAsync error")
            FirebaseCrashlytics.getInstance().recordException(e)
            listener.onLoginFail()
        }
    }

    override fun onResult(result: GetCredentialResponse) {
        // Any other credential class cannot carry a Google ID token, so it is recorded as a
        // non-fatal exception and reported as a login failure.
        val credential = result.credential as? CustomCredential ?: run {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalArgumentException("CloudManager: credential must be CustomCredential, not " +
                    result.credential.javaClass.name))
            listener.onLoginFail()
            return
        }

        // The type is compared ignoring case; any other custom type goes to failWithException.
        if (credential.type.equals(
                GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
                ignoreCase = true
            )
        ) {
            val googleIdTokenCredential : GoogleIdTokenCredential? = try {
                val data = credential.data
                // Rebuilds the credential from its bundle. The id and token must be present or
                // requireNotNull throws, while the other values may be null. The picture URI uses
                // the typed getParcelable from API 33 on, and the deprecated form below that. Any
                // exception while building is rethrown wrapped in VKApiException.
                GoogleIdTokenCredential(
                    // require non-null
                    requireNotNull(data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")),
                    requireNotNull(data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")),
                    // non-required values
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"),
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"),
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"),
                    ((if (Build.VERSION.SDK_INT >= 33)
                        data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java)
                    else
                        @Suppress("DEPRECATION")
                        data.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"))
                            as Uri?),
                    (data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER"))
                )
            } catch (e: Exception) {
                throw VKApiException(e)
            }

            // Stored even if the Firebase sign-in below fails later; in that case the account
            // stays set while isLoggedIn reads false.
            manager.account = googleIdTokenCredential

            Log.debug(TAG, "user ${manager.account!!.id} logged in successfully")

            val token = manager.account!!.idToken
            // Only the ID token is passed; the access token argument is null.
            val firebaseCredential = GoogleAuthProvider.getCredential(token,null)
            // The completion listener is tied to the activity, so it is removed when that activity
            // stops, and the listener may then never be told the outcome.
            FirebaseAuth.getInstance().signInWithCredential(firebaseCredential)
                .addOnCompleteListener(
                    activity
                ) { task ->
                    if (task.isSuccessful) {
                        listener.onLoginSuccess()
                    } else {
                        listener.onLoginFail()
                    }
                }
        } else {
            failWithException("unexpected credential type: " + credential.type)
        }
    }

    /**
     * Logs the message, records it as a non-fatal exception, then reports a login failure to the
     * listener.
     */
    private fun failWithException(message: String) {
        Log.error(TAG, message)
        FirebaseCrashlytics.getInstance().recordException(
            IllegalArgumentException("CloudManager - $message"))
        listener.onLoginFail()
    }

    companion object {
        private val TAG = "FERP/CM"
    }
}
