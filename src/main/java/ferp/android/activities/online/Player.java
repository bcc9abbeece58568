/*
 * Holds a player's public summary for the online screens. A Brief is filled either from a local
 * Profile or from a Firebase snapshot, and in both cases its id comes from outside the stored
 * fields. Equality, hashing and ordering use only the id, so two Briefs with the same id match
 * even if their other fields differ.
 */
package ferp.android.activities.online;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;

import ferp.core.game.Statistics;
import ferp.core.player.Profile;

public class Player {

    public static final class Full {
    }

    public static final class Brief implements Comparable<Brief> {

        private Bitmap avatar;

        public long centerId;
        public transient long disconnectedTimestamp;
        /**
         * Not read from the stored data: from() sets it from the snapshot key, and
         * Table.getSortedPlayers sets it from the map key.
         */
        public transient String id;
        public String name;
        public Statistics.V2.Slice statistics;
        public long rating;
        public int reliability;

        public Brief() {
        }

        public Brief(String id) {
            this(id, null);
        }

        public Brief(String id, Profile profile) {
            this.id = id;
            if (profile != null) {
                this.centerId = profile.centerId;
                this.name = profile.nickname;
                // Only the first statistics slice is copied into the summary.
                this.statistics = profile.getStatistics().slices[0];
                this.rating = profile.rating;
                this.reliability = profile.reliability;
            }
        }

        public static Brief from(DataSnapshot snapshot) {
            Brief brief = snapshot.getValue(Brief.class);
            //noinspection ConstantConditions
            brief.id = snapshot.getRef().getKey();
            return brief;
        }

        public Bitmap avatar() {
            return avatar;
        }

        @Override
        public int compareTo(@NonNull Brief second) {
            // Orders by id as a string, so every Brief being compared must already have its id
            // set.
            return id.compareTo(second.id);
        }

        @Override
        public boolean equals(Object object) {
            Brief other = (Brief)object;
            // Uses the id alone, which keeps equals consistent with hashCode and compareTo.
            return id.equals(other.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        public void setAvatar(Bitmap avatar) {
            this.avatar = avatar;
        }
    }
}
