package org.lorneren.cm1.gui.elements;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

import javax.media.j3d.BackgroundSound;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.MediaContainer;
import javax.vecmath.Point3d;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.SoundManager;

/**
 * A button listener for playing and stopping a ambient sound
 * 
 */
public class SoundListener implements ActionListener {
	
	/** Name of a component on which is clicked */
	private String componentName;
	/** A manager to play/stop sounds */
	private SoundManager sound_m = ObjectPool.getSoundManager();
	/** the played sound */
	private BackgroundSound cExplain;

	/**
	 * Adds a branch group with a sound to the visible 3D world
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		BranchGroup branch = new BranchGroup();
		// ALLOW_DETACH lets a later Play remove this live branch from the scene graph.
		branch.setCapability(BranchGroup.ALLOW_DETACH);
		branch.setName("SOUNDNODE");

		// The bounds have a radius of 100000 around the origin so the sound is active across the
		// whole scene.
		BoundingSphere BigBounds = new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 100000.0);

		// check if the play button was clicked
		if (e.getSource().toString().contains("text=Play")) {
			// make sure only one BranchNode with a sound node is visible at one
			// time
			Enumeration enumBG = ObjectPool.getBg().getAllChildren();
			while (enumBG.hasMoreElements()) {
				Object obj = enumBG.nextElement();
				if (obj instanceof Group
						&& ((Group) obj).getName() != null
						&& ((Group) obj).getName().equals("SOUNDNODE")) {
					ObjectPool.getBg().removeChild((Group) obj);
				}
			}

			System.out.println("file:///" + DataPool.userDirectory + "cm1sounds" + File.separator + "DE"
					+ File.separator + componentName + ".wav" + " should be played now!");
			// The file is userDirectory + "cm1sounds/DE/" + componentName + ".wav". componentName
			// comes from updateButton.
			MediaContainer sample = new MediaContainer("file:///" + DataPool.userDirectory + "cm1sounds" + File.separator
					+ "DE" + File.separator + componentName + ".wav");

			cExplain = sound_m.addBackSound(sample, BigBounds);

			sound_m.sounds.add(cExplain);
			branch.addChild(cExplain);
			ObjectPool.getBg().addChild(branch);
			ObjectPool.setSound(cExplain);
		} else if (cExplain != null) {
			// Any source other than Play toggles the last played sound. Before Play has run once,
			// cExplain is unset and there is nothing to toggle.
			if (cExplain.getEnable()) {
				cExplain.setEnable(false);
			} else {
				cExplain.setEnable(true);
			}
		}
	}

	/**
	 * Gets a name of the component on which the button is clicked
	 * 
	 * @param sUrl
	 *            name of the component on which the button is clicked
	 */
	public void updateButton(String sUrl) {
		if (sUrl != null) {
			// For example, "models/Mito.wrl" gives "Mito". A null argument keeps the previous
			// name. A path without "." makes substring fail.
			if (sUrl.contains(File.separator))
				componentName = sUrl.substring(sUrl.lastIndexOf(File.separator)+1,sUrl.lastIndexOf("."));
			else
			componentName = sUrl.substring(sUrl.lastIndexOf("/") + 1, sUrl
					.lastIndexOf("."));
		}
	}
}
