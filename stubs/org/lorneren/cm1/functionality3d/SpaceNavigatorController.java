package org.lorneren.cm1.functionality3d;

/**
 * Stands in for the controller of the SpaceNavigator 3D mouse, whose driver is not part of this
 * program (CM1_CONSTANTS.EXTENSIONS.ENABLE_SPACENAVIGATOR = false). It answers as a 3D mouse at
 * rest: no translation along any axis and no button pressed. The axis values are the device's raw
 * counts, which CameraControl scales down by its SPACENAVIGATOR_* factors.
 */
public class SpaceNavigatorController {

	public int getTX() {
		return 0;
	}

	public int getTY() {
		return 0;
	}

	public int getTZ() {
		return 0;
	}

	public boolean isButtonPressedButtonName(int buttonName) {
		return false;
	}
}
