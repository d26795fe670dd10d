package org.jdesktop.j3d.audioengines.joal;

import com.sun.j3d.audioengines.javasound.JavaSoundMixer;

import javax.media.j3d.PhysicalEnvironment;

/**
 * Stands in for Java3D's OpenAL (JOAL) audio engine, which Debian's Java3D does not ship. It is
 * Java3D's own JavaSound engine under the name CellUniverse sets as j3d.audiodevice, so
 * Viewer.createAudioDevice() can build it and the cast to JOALMixer holds; STEREO_SPEAKERS and
 * setAudioPlaybackType come from AudioDevice. Sound is off (CM1_CONSTANTS.JOAL_SOUND_SUPPORT =
 * false), so nothing creates it at present.
 */
public class JOALMixer extends JavaSoundMixer {

	public JOALMixer(PhysicalEnvironment physicalEnvironment) {
		super(physicalEnvironment);
	}
}
