/*
 * Builds Java 3D background and point sound nodes from media samples and returns them to the
 * caller. switchEnable flips one flag, which starts as true, and applies it only to the sounds in
 * the public lists sounds and p_sounds.
 */
package org.lorneren.cm1.functionality3d;

import java.util.ArrayList;

import javax.media.j3d.BackgroundSound;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Bounds;
import javax.media.j3d.MediaContainer;
import javax.media.j3d.PointSound;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

public class SoundManager {
	public ArrayList<BackgroundSound> sounds;
	public ArrayList<PointSound> p_sounds;

	/**
	 * Current on/off state shared by both lists.
	 */
	private boolean soundsEnable = true;


	public SoundManager() {
		sounds = new ArrayList<BackgroundSound>();
		p_sounds = new ArrayList<PointSound>();

	}

	/**
	 * Returns a background sound that plays the sample once at gain 0.2, active inside the given
	 * bounds.
	 */
	public BackgroundSound addBackSound(MediaContainer sample, Bounds bound) {

		BackgroundSound back_sound = new BackgroundSound();
		sample.setCacheEnable(true);
		sample.setCapability(MediaContainer.ALLOW_CACHE_READ);
		sample.setCapability(MediaContainer.ALLOW_URL_READ);
		sample.setCapability(MediaContainer.ALLOW_CACHE_WRITE);

		// Java 3D allows reading or changing these properties on a live or compiled node only if
		// the capability bit was set first, so they are set here; switchEnable relies on
		// ALLOW_ENABLE_WRITE.
		back_sound.setCapability(BackgroundSound.ALLOW_SOUND_DATA_READ);
		back_sound.setCapability(BackgroundSound.ALLOW_SOUND_DATA_WRITE);
		back_sound.setCapability(BackgroundSound.ALLOW_ENABLE_WRITE);
		back_sound.setCapability(BackgroundSound.ALLOW_ENABLE_READ);

		back_sound.setCapability(BackgroundSound.ALLOW_LOOP_READ);
		back_sound.setCapability(BackgroundSound.ALLOW_LOOP_WRITE);

		back_sound.setCapability(BackgroundSound.ALLOW_RELEASE_READ);
		back_sound.setCapability(BackgroundSound.ALLOW_RELEASE_WRITE);
		back_sound.setCapability(BackgroundSound.ALLOW_CONT_PLAY_READ);
		back_sound.setCapability(BackgroundSound.ALLOW_CONT_PLAY_WRITE);

		back_sound.setCapability(BackgroundSound.ALLOW_INITIAL_GAIN_READ);
		back_sound.setCapability(BackgroundSound.ALLOW_INITIAL_GAIN_WRITE);

		back_sound.setCapability(BackgroundSound.ALLOW_PAUSE_READ);
		back_sound.setCapability(BackgroundSound.ALLOW_PAUSE_WRITE);

		back_sound.setSoundData(sample);
		back_sound.setInitialGain(0.2f);
		// A loop count of 0 plays the sample once without repeating.
		back_sound.setLoop(0);
		back_sound.setReleaseEnable(true);
		back_sound.setContinuousEnable(true);
		back_sound.setEnable(true);
		back_sound.setPriority(1.0f);
		back_sound.setMute(false);
		back_sound.setSchedulingBounds(bound);
		back_sound.setBounds(bound);

		return back_sound;
	}

	/**
	 * Returns a point sound at the given position, active inside a sphere of radius 10 around it.
	 */
	public PointSound addPointSound(MediaContainer sample, Vector3f position) {

		// Here setup things for PointAttenuation
		float[] distance = {0.0f, 2.5e-6f, 5.0e-6f};
		// All three distances map to the same gain of 0.1, so the attenuation curve is flat over
		// that range.
		float[] attenuation = {0.1f, 0.1f, 0.1f};
		double x = position.getX();
		double y = position.getY();
		double z = position.getZ();
		PointSound p_sound = new PointSound();
		sample.setCacheEnable(true);

		BoundingSphere bound = new BoundingSphere(new Point3d(x, y, z), 10.0);

		p_sound.setCapability(PointSound.ALLOW_SOUND_DATA_READ);
		p_sound.setCapability(PointSound.ALLOW_SOUND_DATA_WRITE);
		p_sound.setCapability(PointSound.ALLOW_ENABLE_WRITE);

		p_sound.setCapability(PointSound.ALLOW_LOOP_READ);
		p_sound.setCapability(PointSound.ALLOW_LOOP_WRITE);
		p_sound.setCapability(PointSound.ALLOW_RELEASE_READ);
		p_sound.setCapability(PointSound.ALLOW_RELEASE_WRITE);

		p_sound.setCapability(PointSound.ALLOW_CONT_PLAY_READ);
		p_sound.setCapability(PointSound.ALLOW_CONT_PLAY_WRITE);

		p_sound.setCapability(PointSound.ALLOW_DISTANCE_GAIN_WRITE);
		p_sound.setCapability(PointSound.ALLOW_DISTANCE_GAIN_READ);

		p_sound.setSoundData(sample);
		p_sound.setLoop(0);
		// Unlike the background sound, release and continuous play are turned off.
		p_sound.setReleaseEnable(false);
		p_sound.setContinuousEnable(false);
		p_sound.setEnable(true);
		p_sound.setPriority(1.0f);
		p_sound.setMute(false);

		p_sound.setSchedulingBounds(bound);
		p_sound.setBounds(bound);

		p_sound.setDistanceGain(distance, attenuation);

		return p_sound;
	}

	/**
	 * Toggles the flag and gives every listed sound the new state, so background and point sounds
	 * stay in step.
	 */
	public void switchEnable() {
		soundsEnable = !soundsEnable;

		for (BackgroundSound back : sounds) {
			back.setEnable(soundsEnable);
		}

		for (PointSound point : p_sounds) {
			point.setEnable(soundsEnable);
		}
	}
}
