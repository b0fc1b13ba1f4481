/*
 * Plays game audio through Android MediaPlayer: one looping background track and a pool of short
 * one-shot tick sounds. A single shared instance from getInstance holds the context, the
 * background player, its volume, and the enable, mute and stopped flags. Background music goes
 * through playBackgroundMusicNow, which replaces any old player and records the track and volume
 * so later resume, unmute or volume calls can rebuild it. Tick players join tickPlayerList when
 * started. The completion listener or stopAllTickSounds removes and releases them. onDestroy
 * releases everything and clears the instance so the next getInstance builds a new one.
 */
package com.tapjoy.tapdefense.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.Utility;

import java.util.ArrayList;

public class SoundManager {
	
	private static SoundManager soundManager = null;
	
	private Context context;
	
	private MediaPlayer backgroundPlayer;
	private float backgroundMusicVolume;
	private boolean backgroundMuted;
	private ArrayList<MediaPlayer> tickPlayerList = null;
	
	public boolean bgEnabled = false;
	public boolean ticksEnabled = false;
	private int currentBGM;
	private boolean bgStopped = false;
	
	private SoundManager(Context context) {
		this.context = context;
		this.backgroundMusicVolume = 5;
		this.backgroundMuted = false;
		this.ticksEnabled = false;
		this.backgroundPlayer = null;
		this.tickPlayerList = new ArrayList<MediaPlayer>();
	}
	
	/**
	 * Only the first call's context is kept; later calls return the same instance and ignore their
	 * argument until onDestroy clears it.
	 */
	public static SoundManager getInstance(Context context) {
		if (soundManager == null)
			soundManager = new SoundManager(context);
		return soundManager;
	}
	
	/**
	 * Swaps in a new context and releases the background player. Volume drops to 0, so a track
	 * later started from the stored volume (by unmute, resume or volume-less playBackgroundMusic)
	 * is silent until setBackgroundMusicVolume is called.
	 */
	public void reset(Context context) {
		this.soundManager.context = context;
		this.soundManager.backgroundMusicVolume = 0;
		if (this.soundManager.backgroundPlayer != null) {
			this.soundManager.backgroundPlayer.reset();
			this.soundManager.backgroundPlayer.release();
		}
		this.soundManager.backgroundPlayer = null;
	
	}
	
	// "Tick" sounds are short one-shot MediaPlayer instances, at most 5 at a time
	
	public void playTickSound(int resid) {
		
		// The cap counts only players still in the list, so a slot frees as soon as the completion
		// listener removes a finished sound.
		if (ticksEnabled) {
			if (tickPlayerList.size() < 5) {
				// create returns null when the resource cannot be prepared, and the sound is then
				// skipped.
				MediaPlayer mp = MediaPlayer.create(context, resid);
				if (mp != null) {
					mp.setVolume(100.0f, 100.0f);
					mp.setLooping(false);
					mp.start();
					mp.setOnCompletionListener(listener);
					tickPlayerList.add(mp);
				}
			}
		}
	}
	
	public void stopAllTickSounds() {
		// Walks from the end so that removing an element does not shift the ones still to be
		// visited.
		for (int i=this.tickPlayerList.size()-1; i>=0; i--) {
			MediaPlayer mp = this.tickPlayerList.get(i);
			if (mp != null) {
				
				if (mp.isPlaying()) mp.pause();
				mp.reset();
				mp.release();
				this.tickPlayerList.remove(mp);
			}
		}
	}
	
	public void stopAll() {
		stopBackgroundMusic();
		stopAllTickSounds();
	}
	
	// Background music is played on a separate media player object
	public boolean isBackgroundMuted() {
		return backgroundMuted;
	}

	/**
	 * Only the player's volume is zeroed; backgroundMusicVolume is kept so unMuteBackground can
	 * restore it.
	 */
	public void muteBackground() {
		backgroundMuted = true;
		if (backgroundPlayer != null) {
			backgroundPlayer.setVolume(0, 0);
		}
	}
	
	public void unMuteBackground() {
		backgroundMuted = false;
		// With no player yet, the default track is started so the volume call below has a target.
		if (backgroundPlayer == null) {
			playBackgroundMusicNow(Utility.getSoundRID(context, TapDefenseConstants.SOUND_BACKGROUND_MUSIC_FILE_NAME), backgroundMusicVolume);
		}
		backgroundPlayer.setVolume(backgroundMusicVolume, backgroundMusicVolume);
	}
	
	public float getBackGroundMusicVolume() {
		return backgroundMusicVolume;
	}
	
	public void setBackgroundMusicVolume(float vol) {
		backgroundMusicVolume = vol;
		if (backgroundPlayer == null) {
			playBackgroundMusicNow(Utility.getSoundRID(context, TapDefenseConstants.SOUND_BACKGROUND_MUSIC_FILE_NAME), backgroundMusicVolume);
		}
		backgroundPlayer.setVolume(vol, vol);
	}
	
	public void playBackgroundMusic(int resid, float vol) {
		if (bgEnabled)
			playBackgroundMusicNow(resid, vol);
	}
	
	/**
	 * Ignores bgEnabled. Any existing player is reset and released first, so this method never
	 * leaves two background players alive.
	 */
	public void playBackgroundMusicNow(int resid, float vol) {
		if (backgroundPlayer != null) {
			backgroundPlayer.reset();
			backgroundPlayer.release();
			backgroundPlayer = null;
		}
		
		if (backgroundPlayer == null)
			backgroundPlayer = MediaPlayer.create(context, resid);
		backgroundPlayer.setLooping(true);
		backgroundPlayer.setVolume(vol,vol);
		backgroundMusicVolume = vol;
		backgroundPlayer.start(); 
		// Remembered so the no-argument playBackgroundMusic can restart the same track after
		// stopBackgroundMusic.
		currentBGM = resid;
	}
	
	/**
	 * Pauses rather than releasing. bgStopped is set only if the player was actually playing,
	 * which makes the next playBackgroundMusic recreate the track from its start.
	 */
	public void stopBackgroundMusic() {
		if (backgroundPlayer != null) {
			if (backgroundPlayer.isPlaying()) {
				backgroundPlayer.pause();
				bgStopped = true;
			}
		}
	}
	
	public void pauseBackgroundMusic() {
		if (backgroundPlayer != null) {
			if (backgroundPlayer.isPlaying()) {
				if (backgroundPlayer.isPlaying()) {
					backgroundPlayer.pause();
				}
			}
		}
	}
	
	public void playBackgroundMusic() {
		if (bgEnabled) {
			// After a stop, the track is recreated and begins from the start. After a pause,
			// start() resumes at the paused position. If nothing has been played yet, this starts
			// "theme2", as unMuteBackground does.
			if (bgStopped) {
				bgStopped = false;
				playBackgroundMusic(currentBGM, this.backgroundMusicVolume);
			}
			if (backgroundPlayer == null) {
				playBackgroundMusicNow(Utility.getSoundRID(context, TapDefenseConstants.SOUND_BACKGROUND_MUSIC_FILE_NAME), backgroundMusicVolume);
			}
			backgroundPlayer.start();
		}
	}
	
	public boolean isBackgroundMusicPlaying() {
		if (backgroundPlayer != null) {
			return backgroundPlayer.isPlaying();
		}
		return false;
	}
		
	public void enableBackgroundMusic() {
		bgEnabled = true;
	}

	public void disableBackgroundMusic() {
		bgEnabled = false;
	}
	
	public boolean isBackgroundMusicEnabled() {
		return bgEnabled;
	}

	public void enableTicks() {
		this.ticksEnabled = true;
	}

	public void disableTicks() {
		this.ticksEnabled = false;
	}
	
	public boolean isTickSoundEnabled() {
		return ticksEnabled;
	}
	
	/**
	 * stopAll only pauses the background player, so it is released here. Clearing the shared field
	 * lets getInstance build a fresh manager.
	 */
	public void onDestroy() {
		this.stopAll();
		if (backgroundPlayer != null) {
			backgroundPlayer.release();
			backgroundPlayer = null;
		}
		this.soundManager = null;
	}

	/**
	 * Each finished tick player is taken out of the pool before release, freeing a slot for
	 * playTickSound.
	 */
	public MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			if (mediaPlayer != null) {
				tickPlayerList.remove(mediaPlayer);
				mediaPlayer.reset();
				mediaPlayer.release();
			}
		}
	};
	
}
