/*
 * Deletes one cloud profile snapshot on its own thread. It opens the snapshot by unique name,
 * waiting up to 60 seconds, and passes the snapshot's metadata to CloudManager.delete. Conflicts,
 * failed opens and exceptions are only logged.
 */
package ferp.android.managers

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.tasks.Tasks
import ferp.core.log.Log
import java.util.concurrent.TimeUnit

internal class DeleteThread(
    manager: CloudManager,
    val client: SnapshotsClient,
    val snapshotId: String
) : Thread() {

    override fun run() {
        try {
            // With the create flag set to true, a missing name still opens as a new snapshot,
            // which is then deleted.
            val openingTask = client.open(snapshotId, true)
            Tasks.await(openingTask, 60, TimeUnit.SECONDS)
            if (openingTask.isSuccessful) {
                val result = openingTask.result
                if (!result!!.isConflict) {
                    val snapshot = result.data
                    if (snapshot != null) {
                        CloudManager.delete(client, snapshot.metadata!!)
                    }
                } else {
                    Log.debug(TAG, "failed to delete profile, conflict")
                }
            } else {
                Log.debug(TAG, "failed to delete profile, e=" + openingTask.exception)
            }
        } catch (e: Exception) {
            Log.error(TAG, e)
        }
    }

    companion object {
        private val TAG = "FERP/CM"
    }
}
