/*
 * Plays a single card-movement sound through a SoundPool set up for game sonification with at most
 * three simultaneous streams. The sample is loaded once in the constructor, play sounds it only
 * when the cardMovingSoundEffect setting is on, and release frees the pool; stop does nothing.
 */
package ferp.android.views.table;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import ferp.android.R;
import ferp.core.game.Settings;

public class SoundEffect {
    
    private final SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).setMaxStreams(3).build();

    private int soundId;
    
    public SoundEffect(Context context) {
        soundId = soundPool.load(context, R.raw.sound_card_animation, 1);
    }

    public void play(Settings settings) {
        if (settings.cardMovingSoundEffect) {
            // Full volume on both channels, priority 0, no loop, normal rate.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    public void release() {
        soundPool.release();
    }

    public void stop() {
    }
}
