/*
 * Connects the app to Google sign-in and Play Games saved-game snapshots so that player profiles
 * can be stored in the cloud and restored from it. The singleton checks Play services once, at
 * construction, and creates a credential manager only when they are available; every other entry
 * point depends on that manager. Sign-in has two stages. First an authorization request asks for
 * the Drive app-data scope. Then a credential request runs, and LoginCallback turns its result
 * into a Google ID token and a Firebase session. Save, load and delete each check isLoggedIn and
 * then hand the snapshots client to SaveThread, LoadTask or DeleteThread, which block on the
 * returned tasks; the ProfileMetadata JSON that saving writes into each snapshot description is
 * what loading reads back to decide which snapshots to download.
 */
package ferp.android.managers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.IntentSender
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Scope
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ferp.android.GUI
import ferp.android.R
import ferp.android.TheApp
import ferp.android.activities.Entrance
import ferp.core.Version
import ferp.core.game.Game
import ferp.core.game.Settings
import ferp.core.log.Log
import ferp.core.player.Profile
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class CloudManager(context: Context) {

    /**
     * Serialized as JSON into a snapshot description on save and parsed back on load, so remote
     * profiles can be compared with local ones without opening each snapshot.
     */
    class ProfileMetadata {
        var name     : String?       = null
        var online   : Boolean       = false
        /**
         * Compared with the local profile version in loadProfiles; a snapshot is downloaded only
         * when this value is greater, or when no local profile with that id exists.
         */
        var version  : Long          = 0
        // null in snapshots saved without an app version
        var appVersion : Version?    = null
    }

    class Listener {
        interface Login {
            fun onLoginSuccess()
            fun onLoginFail()
            fun onLoginCancelled()
        }

        /**
         * onLoadEnd receives null when loading failed, and otherwise a list that may be empty.
         */
        interface Load {
            fun onLoadStart()
            fun onLoadEnd(profiles: List<Profile>?)
        }
    }

    companion object {

        /**
         * Lazily creates the single manager. The context is read only on the first call, where it
         * must be non-null; later calls ignore it.
         */
        @JvmStatic
        fun instance(context: Context?): CloudManager {
            if (instance == null) {
                instance = CloudManager(context!!)
            }
            return instance!!
        }

        /**
         * Walks every snapshot in the buffer and returns the profiles that are newer remotely than
         * locally, or that are absent locally. Each open blocks for up to 30 seconds, so this must
         * not run on the main thread, where Tasks.await throws. A timeout, conflict or null data
         * on one snapshot is logged and that snapshot is skipped. The buffer must be non-null.
         */
        internal fun loadProfiles(
            manager: CloudManager,
            client: SnapshotsClient,
            buffer: SnapshotMetadataBuffer?
        ): LinkedList<Profile> {
            val profiles = LinkedList<Profile>()
            Log.debug(TAG, "detected " + buffer!!.count + " snapshots")
            for (i in 0 until buffer.count) {
                var metadata = buffer[i]
                // The description holds the ProfileMetadata JSON written by SaveThread, so the
                // name, online flag and version are known without opening the snapshot.
                var obj = Game.gson.fromJson(metadata.description, ProfileMetadata::class.java)
                val name = obj.name
                val snapshotId = metadata.uniqueName
                val online = obj.online
                val version = obj.version
                // Online and regular profiles are kept in separate managers, so the flag picks
                // where the snapshot's unique name, which SaveThread sets to the profile id, is
                // looked up.
                val profile = (if (online) ProfileManager.online() else ProfileManager.regular()).find(snapshotId)
                var text = StringBuilder()
                text.append(i).append("#").append(" name [").append(name).append("], id [")
                        .append(snapshotId).append("], snapshot [").append(metadata.snapshotId).append("]")
                Log.debug(TAG, text.toString())
                // Example: remote version 5 against local 5 is skipped, remote 6 against local 5
                // is downloaded, and any version is downloaded when no local profile has that id.
                if (profile != null && version <= profile.version) {
                    text = StringBuilder()
                    text.append("  snapshot versions (remote/local): ").append(version).append("/")
                            .append(profile.version)
                    Log.debug(TAG, text.toString())
                } else {
                    val openingTask = client.open(metadata)

                    try {
                        Tasks.await(openingTask, 30, TimeUnit.SECONDS)
                        if (openingTask.isSuccessful) {
                            val result = openingTask.result
                            if (!result!!.isConflict) {
                                val snapshot = result.data
                                if (snapshot != null) {
                                    // The snapshot is closed without committing once its bytes are
                                    // read, and also when reading throws, so it is never left
                                    // open.
                                    val bytes = try { snapshot.snapshotContents.readFully() } finally { client.discardAndClose(snapshot) }
                                    try {
                                        val profile1 = Game.gson.fromJson(
                                            String(bytes!!),
                                            Profile::class.java
                                        )
                                        Log.debug(TAG, "loaded " + profile1.nickname + " (" + bytes.size + " bytes)")

                                        // snapshots saved without an app version get upgraded
                                        if (obj.appVersion == null) {
                                            profile1.update89()
                                        }
                                        profiles.add(profile1)
                                    } catch (error: Exception) {
                                        Log.error(TAG, error)
                                        // A snapshot whose contents cannot be parsed as a Profile
                                        // is deleted from the cloud asynchronously and left out of
                                        // the result.
                                        delete(client, metadata)
                                    }
                                } else {
                                    Log.debug(TAG, "snapshot " + metadata.uniqueName + " data is null, skipping...")
                                }
                            } else {
                                Log.debug(TAG, "failed to open snapshot, conflict")
                            }
                        } else {
                            Log.debug(TAG, "failed to open snapshot, e=" + openingTask.exception)
                        }
                    } catch (e: Exception) {
                        // A timeout or other error while opening affects only this snapshot; the
                        // loop goes on with the next one.
                        Log.error(TAG, e)
                    }
                }
            }
            return profiles
        }

        @JvmStatic
        fun delete(client: SnapshotsClient, metadata: SnapshotMetadata ) {
            val deleteTask = client.delete(metadata)
            deleteTask.addOnCompleteListener {
                if (deleteTask.isSuccessful) {
                    Log.debug(TAG, "snapshot " + metadata.uniqueName + " deleted successfully")
                } else {
                    Log.debug(TAG, "failed to delete snapshot " + metadata.uniqueName + ", e=" + deleteTask.exception)
                }
            }
        }

        private var instance: CloudManager? = null

        private val TAG = "FERP/CM"
    }

    /**
     * Play services availability code, read once at construction. getErrorText and resolve both
     * use this stored value, which stays fixed for the lifetime of the singleton.
     */
    val status: Int
    /**
     * Set by LoginCallback once a Google ID token credential is received, and cleared by a
     * successful logout.
     */
    var account: GoogleIdTokenCredential? = null

    val isEnabled: Boolean
        get() = credentialManager != null

    /**
     * All three must hold. The account is set before the Firebase sign-in finishes, so this stays
     * false until Firebase has a current user.
     */
    val isLoggedIn: Boolean
        get() = isEnabled && account != null && FirebaseAuth.getInstance().currentUser != null

    private val googleApiAvailability: GoogleApiAvailability
    /**
     * Stays null when Play services are unavailable or when creation throws; isEnabled reflects
     * this, and login and logout require it to be set.
     */
    private var credentialManager : CredentialManager? = null

    init {
        val c = context.applicationContext
        googleApiAvailability = GoogleApiAvailability.getInstance()
        status = googleApiAvailability.isGooglePlayServicesAvailable(c)
        try {
            if (status == ConnectionResult.SUCCESS) {
                credentialManager = CredentialManager.create(c)
            } else {
                Log.debug(TAG, "GooglePlayServices not available: " + getErrorText(c)
                        + " ("
                        + googleApiAvailability.getErrorString(status)
                        + ")")
            }
        } catch(e: Exception) {
            Log.error(TAG, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logout is offered only while signed in and while the current regular profile does not use
     * cloud saving; with no current profile the result is false.
     */
    fun canLogout(context: Context): Boolean {
        val profile = ProfileManager.regular().getCurrentProfile(context)
        return isLoggedIn
                && (profile != null && profile.settings.cloudSave == Settings.CloudSave.NONE)
    }

    /**
     * Maps the stored status to a user message. Updating, disabled and update-required each have
     * their own string; every other code gets the generic unavailable one.
     */
    fun getErrorText(c: Context): String {
        val resources = c.resources
        return when (status) {
            ConnectionResult.SERVICE_UPDATING -> resources.getString(R.string.settings_cloud_save_gms_updating)
            ConnectionResult.SERVICE_DISABLED ->
                resources.getString(R.string.settings_cloud_save_gms_disabled)
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> resources.getString(
                R.string.settings_cloud_save_gms_update_required
            )
            else -> resources.getString(R.string.settings_cloud_save_gms_unavailable)
        }
    }

    /**
     * When not signed in this only logs, so the listener is not called at all. When signed in, the
     * entrance must be non-null.
     */
    fun load(
        entrance: Entrance?,
        listener: Listener.Load
    ) {
        if (isLoggedIn) {
            val client = PlayGames.getSnapshotsClient(entrance!!)
            LoadTask(this, entrance, listener, client).start()
        } else {
            Log.debug(TAG, "not logged in - no load")
        }
    }

    /**
     * Second sign-in stage: asks the credential manager for a Google ID credential, limited to
     * accounts that already authorized the app when accountListMode is true. The result goes to
     * LoginCallback on the main thread, which may call this again with false when no authorized
     * account exists.
     */
    fun login(
        activity: Activity,
        listener: Listener.Login,
        accountListMode: Boolean
    ) {
        FirebaseCrashlytics.getInstance().log("starting login flow, filterByAuthorizedAccounts=" +
                accountListMode)

        val strs = activity.getString(R.string.default_web_client_id)
        // GetGoogleIdOption needs a server client id, so an empty resource is rejected with an
        // exception before any request is built.
        if (strs.isEmpty()) {
            throw IllegalArgumentException("serverClientId should not be empty")
        } else {
            val googleIdOption = GetGoogleIdOption.Builder().setServerClientId(strs).setFilterByAuthorizedAccounts(accountListMode).build()
            val credentialRequest = GetCredentialRequest(listOf(googleIdOption as CredentialOption))
            credentialManager!!.getCredentialAsync(
                activity,
                credentialRequest,
                CancellationSignal(),
                ContextCompat.getMainExecutor(activity),
                LoginCallback(this, activity, listener, accountListMode) as CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
            )
        }
    }

    /**
     * Clears the stored credential state first. Firebase sign-out and clearing account happen only
     * when that succeeds, so after an error the user remains logged in.
     */
    fun logout() {
        credentialManager!!.clearCredentialStateAsync(
            ClearCredentialStateRequest(),
            CancellationSignal(),
            ContextCompat.getMainExecutor(TheApp.instance()),
            object : CredentialManagerCallback<Void?, ClearCredentialException> {
                override fun onResult(result: Void?) {
                    FirebaseAuth.getInstance().signOut()
                    account = null
                    Log.debug(TAG, "user logged out")
                }

                override fun onError(e: ClearCredentialException) {
                    Log.error(TAG, e)
                }
            }
        )
    }

    /**
     * Called after the authorization resolution activity returns. It continues with the credential
     * stage restricted to authorized accounts, whatever the outcome of the resolution.
     */
    fun onActivityResult(activity: Activity, listener: Listener.Login) {
        login(activity, listener, true)
    }

    // sends the Play services error resolution intent; a toast is shown when it cannot be sent
    fun resolve(activity: Activity, requestCode: Int) {
        val pendingIntent =  googleApiAvailability.getErrorResolutionPendingIntent(activity, status, requestCode)
        try {
            if (pendingIntent != null) {
                pendingIntent.send()
                return
            } else {
                Log.debug(TAG, "resolving gms error, pending intent is null")
            }
        } catch (e: PendingIntent.CanceledException) {
            Log.debug(TAG, "resolving gms error, pending intent's action has been cancelled with error: " +
                e.message)
        }

        val root = activity.window.decorView
        GUI.toast(root, R.string.toast_cloud_gms_resolution_failed)
    }

    /**
     * The profile contents are captured as JSON now, but the metadata fields (nickname, version,
     * online) are read from the profile when the thread runs.
     */
    fun save(activity: Activity, profile: Profile) {
        if (isLoggedIn) {
            val client = PlayGames.getSnapshotsClient(activity)
            val content = Game.gson.toJson(profile).toByteArray()
            SaveThread(profile, content, client).start()
        } else {
            Log.debug(TAG, "not logged in - no save")
        }
    }

    /**
     * snapshotId is the snapshot's unique name, which SaveThread sets to the profile id.
     */
    fun delete(activity: Activity, snapshotId: String) {
        if (isLoggedIn) {
            val client = PlayGames.getSnapshotsClient(activity)
            Log.debug(TAG, "opening cloud game snapshot " + snapshotId)
            DeleteThread(this, client, snapshotId).start()
        } else {
            Log.debug(TAG, "not logged in - no delete")
        }
    }

    /**
     * First sign-in stage: requests the Drive app-data scope. If the user must grant it, the
     * consent screen is started for result with requestCode and the flow resumes in
     * onActivityResult; otherwise it goes straight to the credential stage. When Play services are
     * unavailable nothing happens and no listener method is called.
     */
    fun login(
        activity: Activity,
        listener: Listener.Login,
        requestCode: Int
    ) {
        if (isEnabled) {
            val requestedScopes = listOf(Scope("https://www.googleapis.com/auth/drive.appdata"))
            val request = AuthorizationRequest.builder().setRequestedScopes(requestedScopes).build()
            Identity.getAuthorizationClient(activity)
                .authorize(request)
                .addOnSuccessListener { result: AuthorizationResult ->
                    if (result.hasResolution()) {
                        try {
                            val pendingIntent: PendingIntent? = result.pendingIntent
                            activity.startIntentSenderForResult(
                                pendingIntent!!.intentSender,
                                requestCode,
                                null, 0, 0, 0, null
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Log.error(TAG, e)
                            listener.onLoginFail()
                        }
                    } else {
                        // user is already authorized: sign in with the Google account
                        login(activity, listener, true)
                    }
                }
                .addOnFailureListener { e: Exception ->
                    Log.error(TAG, e)
                    listener.onLoginFail()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
        } else {
            Log.debug(TAG, "play services are not available")
        }
    }

}
