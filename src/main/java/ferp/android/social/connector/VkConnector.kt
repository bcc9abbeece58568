/*
 * Handles VK login with wall access and posts game messages to the user's wall. doLogin starts an
 * authorization activity with request code 282, using the VK app if it is installed and otherwise
 * a web view. onActivityResult parses the returned token, writes its fields to shared preferences,
 * hands it to the API manager, keeps it in accessToken and notifies loginListener. post runs
 * WallPostCommand, which builds a wall.post call that uses the stored token's user id and parses
 * the new post id. initialize sets up the VK SDK with the application instance.
 */
package ferp.android.social.connector

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageView
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKApiResponseParser
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.exceptions.VKApiIllegalResponseException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.requests.VKBooleanRequest
import com.vk.api.sdk.ui.VKWebViewAuthActivity
import ferp.android.R
import ferp.android.TheApp
import ferp.android.social.Post
import ferp.core.game.Settings
import ferp.core.log.Log
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

open class VkConnector : Connector() {
    /**
     * Assigned in this class only after a successful login result; stays null until then.
     */
    internal var accessToken: VKAccessToken? = null

    final override fun doLogin(activity: Activity) {
        // Only wall access is requested.
        val scopes = Collections.singletonList(VKScope.WALL)
        // The app id comes from the API manager config, or from resources if reading the config
        // throws.
        val appId = try {
            VK.apiManager.config.appId
        } catch (e: Exception) {
            VK.getAppIdFromResources(activity)
        }
        // An app id of 0 means none is configured, so login aborts with an exception.
        if (appId == 0) {
            throw IllegalStateException("AppId is empty! Find out how to get your appId at https://vk.com/dev/access_token")
        }

        val scopeSet = HashSet(scopes)
        // Prefer the installed VK app for authorization, fall back to the web view otherwise
        val vkAppInstalled = activity.packageManager
            ?.queryIntentActivities(Intent("com.vkontakte.android.action.SDK_AUTH", null), PackageManager.MATCH_DEFAULT_ONLY)
            ?.any { it.activityInfo.packageName == "com.vkontakte.android" } == true
        // Both branches use request code 282 and the same redirect URL, so the result comes back
        // through onActivityResult. The VK app branch also sends revoke set to true.
        if (vkAppInstalled) {
            val intent = Intent("com.vkontakte.android.action.SDK_AUTH", null)
            intent.setPackage("com.vkontakte.android")
            val bundle = Bundle()
            bundle.putInt("client_id", appId)
            bundle.putBoolean("revoke", true)
            bundle.putString("scope", scopeSet.joinToString(","))
            bundle.putString("redirect_url", "https://oauth.vk.com/blank.html")
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 282)
        } else {
            val intent = Intent(activity, VKWebViewAuthActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("vk_app_id", appId)
            bundle.putStringArrayList("vk_app_scope", ArrayList(scopeSet.map { it.name }))
            bundle.putString("vk_app_redirect_url", "https://oauth.vk.com/blank.html")
            activity.startActivityForResult(intent.putExtra("vk_auth_params", bundle), 282)
        }
    }

    override fun getLogoutToastIcon(toastLayout: View): ImageView {
        return toastLayout.findViewById<View>(R.id.toast_social_logout_vk) as ImageView
    }

    override fun getPostToastIcon(toastLayout: View): ImageView {
        return toastLayout.findViewById<View>(R.id.toast_post_result_vk) as ImageView
    }

    /**
     * Must match the code passed to startActivityForResult in doLogin.
     */
    override fun getRequestCode(): Int {
        return 282
    }

    final override fun initialize() {
        VK.initialize(TheApp.instance())
    }

    override fun isLoggedIn(activity: Activity): Boolean {
        return VK.isLoggedIn()
    }

    override fun logout(activity: Activity) {
        VK.authManager.clearAccessToken()
        // All WebView cookies are removed, not only those set by VK.
        CookieManager.getInstance().removeAllCookies(null)
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        val authManager = VK.authManager
        if (getRequestCode() == 282) {
            if (data == null) {
                Log.debug(TAG, "login failed, 1")
                loginListener.onLoginFinished(
                    getRequestCode(),
                    false
                )
            } else {
                // A token string is split on '&' into key=value pairs with URL-decoded values, for
                // example "user_id=5&access_token=a%20b" gives user_id=5 and access_token="a b".
                // Without that extra, every bundle extra is converted with toString.
                val tokenParams: Map<String, String>? = when {
                    data.hasExtra("extra-token-data") -> data.getStringExtra("extra-token-data")!!.split('&').associate { it.substringBefore('=') to Uri.decode(it.substringAfter('=')) }
                    data.extras != null -> {
                        val params = HashMap<String, String>()
                        val extras = data.extras!!
                        for (key in extras.keySet()) {
                            params[key] = extras.get(key).toString()
                        }
                        params
                    }
                    else -> null
                }
                // A present "error" key, or a VKAccessToken constructor that throws, leaves
                // authResult null and the login is reported as failed.
                val authResult = if (tokenParams != null && tokenParams["error"] == null) {
                    try {
                        VKAccessToken(tokenParams)
                    } catch (e: Exception) {
                        android.util.Log.e("VKAuthManager", "Failed to get VK token", e)
                        null
                    }
                } else {
                    null
                }

                // Success needs both RESULT_OK and a parsed token.
                if (resultCode == Activity.RESULT_OK && authResult != null) {
                    val token = authResult
                    val secret = token.secret
                    val tokenValue = token.accessToken
                    val keyValueStorage = activity.getSharedPreferences("com.vkontakte.android_pref_name", 0)
                    val tokenData = HashMap<String, String?>()
                    tokenData["access_token"] = tokenValue
                    tokenData["secret"] = secret
                    tokenData["https_required"] = if (token.httpsRequired) "1" else "0"
                    tokenData["created"] = token.created.toString()
                    tokenData["expires_in"] = token.expirationDate.toString()
                    tokenData["user_id"] = token.userId.toString()
                    tokenData["email"] = token.email
                    tokenData["phone"] = token.phone
                    tokenData["phone_access_key"] = token.phoneAccessKey
                    // Null token fields remove their key, so values stored at an earlier login do
                    // not remain beside the new ones.
                    for ((key, value) in tokenData) {
                        val preferences = keyValueStorage
                        if (value != null) {
                            preferences.edit().putString(key, value).apply()
                        } else {
                            preferences.edit().remove(key).apply()
                        }
                    }

                    // The new token and secret replace the API manager's credentials, so later
                    // calls use them without reinitializing VK.
                    VK.apiManager.setCredentials(tokenValue, secret)
                    // Kept so that WallPostCommand can fill in owner_id.
                    accessToken = token
                    Log.debug(TAG, "login succeeded")
                    loginListener.onLoginFinished(
                        getRequestCode(),
                        true
                    )
                } else {
                    Log.debug(TAG, "login failed, 1")
                    loginListener.onLoginFinished(
                        getRequestCode(),
                        false
                    )
                }
            }
            // After any result, a logged-in session runs a VKBooleanRequest with no callback, so
            // its result is ignored.
            if (VK.isLoggedIn()) {
                VK.execute(VKBooleanRequest(), null)
            }
        }
    }

    /**
     * The returned post id is ignored on success; a failure is wrapped with PostError.internal.
     */
    override fun post(listener: Connector.Listener.Post, activity: Activity, post: Post, locale: Settings.Locale) {
        val responseCallback: VKApiCallback<Int> =
            object : VKApiCallback<Int> {
                override fun onSuccess(responseId: Int) {
                    listener.onPostCompleted(this@VkConnector, null)
                }

                override fun onFail(error: VKApiExecutionException) {
                    listener.onPostCompleted(this@VkConnector, Connector.PostError.internal(error))
                }
            }
        VK.execute(WallPostCommand(activity, post), responseCallback)
    }

    /**
     * An inner class, so it reads the connector's accessToken; it serves as both the command and
     * the parser of its own response.
     */
    inner class WallPostCommand constructor(val activity: Activity, val post: Post) : ApiCommand<Int?>(),
        VKApiResponseParser<Int?> {
        override fun onExecute(manager: VKApiManager): Int? {
            val request = VKMethodCall.Builder()
            request.method("wall.post")
            request.version(manager.config.version)
            // The message text is built from the post with a localized prefix string.
            val text = post.getText(activity.getString(R.string.post_playing_in_preferans))
            request.args("message", text)
            request.args("attachments", ATTACHMENTS)
            // Without a stored token, owner_id is left out of the call.
            accessToken?.let {
                request.args("owner_id", it.userId.toString())
            }

            return manager.execute(request.build(), this)
        }

        /**
         * Expects a body of the form {"response":{"post_id":N}}; any other shape is rethrown as
         * VKApiIllegalResponseException.
         */
        override fun parse(response: String): Int {
            return try {
                val responseJSON = JSONObject(response)
                val responseObj = responseJSON.getJSONObject("response")
                responseObj.getInt("post_id")
            } catch (e: JSONException) {
                throw VKApiIllegalResponseException(e)
            }
        }
    }

    companion object {
        private const val TAG = "FERP/Vk"
        /**
         * The Russian-locale link and a fixed photo attachment, joined by a comma, are attached to
         * every post whatever its locale.
         */
        internal val ATTACHMENTS = Post.link(Settings.Locale.RUSSIAN) + ",photo100000000_200000000"
        /**
         * Exposed as a plain static field so Java callers can read it without a getter.
         */
        @JvmField
        val instance = VkConnector()
    }
}
