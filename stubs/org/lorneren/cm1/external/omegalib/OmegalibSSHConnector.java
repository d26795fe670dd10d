package org.lorneren.cm1.external.omegalib;

import java.io.File;

/**
 * Stand-in for the SSH connector that mirrors the cell onto an omegalib display cluster. That
 * cluster and its connector are not part of this program and are not rebuilt; the extension is
 * switched off (CM1_CONSTANTS.EXTENSIONS.OMEGALIB_SSH = false), so every call does nothing.
 */
public class OmegalibSSHConnector {

	public void addUpdateToCellComponentQueue(int cellComponentID, boolean visibility, boolean position, boolean model) {
	}

	public void applyAllUpdates() {
	}

	public void setNearPlane(String nearPlane) {
	}

	public void setFarPlane(String farPlane) {
	}

	public void transferVRMLFile(File vrmlFile) {
	}

	public void transferCMFile(String xmlFileName, String saveDir) {
	}

	public void play() {
	}

	public void playAndReset() {
	}
}
