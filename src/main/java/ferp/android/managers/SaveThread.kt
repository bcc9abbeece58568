/*
 * Uploads one serialized profile to a Play Games snapshot named by the profile id, making up to
 * three attempts. Each attempt opens the snapshot, creating it if needed, and resolves any
 * conflict by keeping the newer of the two snapshots. It then writes the bytes and commits them
 * with a ProfileMetadata JSON description, which CloudManager.loadProfiles later reads to compare
 * versions. A failed open, unresolved conflict, null snapshot or exception moves on to the next
 * attempt; once a commit is tried the thread stops, whether or not the commit succeeded.
 */
package ferp.android.managers

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Tasks
import ferp.core.Version
import ferp.core.game.Game
import ferp.core.log.Log
import ferp.core.player.Profile
import java.util.concurrent.TimeUnit

internal class SaveThread(
    val profile: Profile,
    val data: ByteArray,
    val client: SnapshotsClient
) : Thread() {

    override fun run() {
        Log.debug(TAG, "cloud save for profile id [" + profile!!.id + "], name: " +
                profile.nickname + " (" + data.size + " bytes)")
        // i runs 0, 1, 2, giving three attempts; the limit message below is logged only when all
        // three continued or failed.
        for (i in 0..2) {
            try {
                Log.debug(TAG, "cloud save retry #$i")
                var openingTask = client.open(profile.id, true)
                Tasks.await(openingTask, 60, TimeUnit.SECONDS)
                if (openingTask.isSuccessful) {
                    var result = openingTask.result
                    if (result!!.isConflict) {
                        Log.debug(TAG, "resolving conflict for profile " + profile.id)
                        val conflict = result.conflict
                        if (conflict == null) {
                            Log.debug(TAG, "snapshot conflict is null, retrying... ")
                            // continue starts the next attempt at once, with no delay between
                            // attempts.
                            continue
                        }
                        val resolvedSnapshot = conflict.snapshot
                        val conflictingSnapshot = conflict.conflictingSnapshot
                        // On this path the chosen snapshot is resolved first; data is then written
                        // into the resolved snapshot below.
                        val policy = failsafeConflictPolicy(resolvedSnapshot, conflictingSnapshot!!)
                        // The resolve result replaces result, so the write below targets the
                        // resolved snapshot. If it still reports a conflict, this attempt is given
                        // up.
                        var resolveConflictTask = client.resolveConflict(
                            conflict.conflictId, policy!!
                        )
                        Tasks.await(resolveConflictTask, 30, TimeUnit.SECONDS)
                        if (resolveConflictTask.isSuccessful) {
                            result = resolveConflictTask.result
                            if (!result!!.isConflict) {
                                Log.debug(TAG, "conflict resolved, saved profile " + profile.id )
                            } else {
                                Log.debug(TAG, "failed to resolve conflict, profile " + profile.id )
                                continue
                            }
                        } else {
                            Log.debug(TAG, "failed to save profile, e=" + resolveConflictTask.exception)
                            continue
                        }
                    }
                    if (!result!!.isConflict) {
                        val snapshot = result.data
                        val version = Version.instance()
                        if (snapshot == null) {
                            Log.debug(TAG, "snapshot is null, retrying...")
                            continue
                        }
                        // The contents are replaced whole by the profile JSON. A non-null
                        // appVersion in the description tells loadProfiles that this snapshot
                        // needs no update89 call.
                        snapshot.snapshotContents.writeBytes(data)
                        val metadataChange = SnapshotMetadataChange.Builder()
                        val o = CloudManager.ProfileMetadata().apply {
                            name = profile.nickname
                            this.version = profile.version
                            online = profile.online
                            appVersion = version
                        }
                        metadataChange.setDescription(Game.gson.toJson(o))
                        val cohesionTask = client.commitAndClose(snapshot, metadataChange.build())
                        Tasks.await(cohesionTask, 60, TimeUnit.SECONDS)
                        if (cohesionTask.isSuccessful) {
                            Log.debug(TAG, "saved profile " + profile.id)
                        } else {
                            Log.error(TAG, "failed to save profile, e=" + cohesionTask.exception)
                        }
                    }
                    // Reached after any commit attempt, successful or not, so a failed commit is
                    // not retried.
                    return
                } else {
                    Log.error(TAG, "failed to save profile, e=" + openingTask!!.exception)
                }
            } catch (e: Exception) {
                Log.error(TAG, e)
            }
        }
        Log.debug(TAG, "cloud save has exceeded the retries limit")
    }

    // keeps the most recently modified of the two snapshots
    private fun failsafeConflictPolicy(snapshot: Snapshot?, conflictingSnapshot: Snapshot): Snapshot {
        // Example: timestamps 100 and 200 keep the conflicting snapshot, while equal timestamps
        // keep the first one.
        return if (snapshot!!.metadata.lastModifiedTimestamp <
            conflictingSnapshot.metadata.lastModifiedTimestamp) {
            conflictingSnapshot
        } else snapshot
    }

    companion object {
        private val TAG = "FERP/CM"
    }
}
