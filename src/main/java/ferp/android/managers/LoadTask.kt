/*
 * Loads all cloud profiles for the entrance screen as a Task.UI. The listener hears the start,
 * doInBackground fetches the snapshot metadata and hands it to CloudManager.loadProfiles, and the
 * resulting list, or null on any failure, goes to onLoadEnd.
 */
package ferp.android.managers

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.tasks.Tasks
import ferp.android.activities.Entrance
import ferp.android.tasks.Task
import ferp.core.log.Log
import ferp.core.player.Profile
import java.util.concurrent.TimeUnit

internal class LoadTask(
    val manager: CloudManager,
    entrance: Entrance?,
    val listener: CloudManager.Listener.Load,
    val client: SnapshotsClient
) : Task.UI<Entrance?, Any?>(entrance) {

    override fun onPreExecute() { listener.onLoadStart() }

    override fun doInBackground() : Any?  {
        try {
            // Passing true forces a reload from the server instead of the local cache, so remote
            // changes made since the last load are seen.
            val loadingTask = client.load(true)

            Tasks.await(loadingTask, 30, TimeUnit.SECONDS)
            if (loadingTask.isSuccessful) {
                val buffer = loadingTask.result!!.get()
                if (buffer != null) {
                    return CloudManager.loadProfiles(manager, client, buffer)
                } else {
                    Log.debug(Companion.TAG, "no profiles loaded, smb is null")
                }
            } else {
                Log.debug(Companion.TAG, "failed to load profiles, e=" + loadingTask.exception)
            }
        } catch (e: Exception) {
            Log.error(Companion.TAG, e)
        }
        return null
    }

    // profiles is null when loading failed
    @Suppress("UNCHECKED_CAST")
    override fun onPostExecute(profiles: Any?) {
        listener.onLoadEnd(profiles as List<Profile>?)
    }

    companion object {
        private val TAG = "FERP/CM"
    }
}
