/*
 * Defines the ten-entry contrast scale, slot 0 of ColorScalesManager: red, green, blue, yellow,
 * cyan and magenta, then grays at 77, 153 and 204, and finally white.
 */
package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * Color scale: ContrastColors.
 */

public class ContrastColors extends ColorScale10{

	public ContrastColors() {
		rgb[ 0] = new Color( 255,  0  ,  0  );
		rgb[ 1] = new Color( 0  , 255 ,  0  );
		rgb[ 2] = new Color( 0  ,  0  , 255 );
		rgb[ 3] = new Color( 255, 255 ,  0  );
		rgb[ 4] = new Color( 0  , 255,  255 );
		rgb[ 5] = new Color( 255, 0   , 255 );
		rgb[ 6] = new Color( 77 , 77  , 77  );
		rgb[ 7] = new Color( 153, 153 , 153 );
		rgb[ 8] = new Color( 204, 204 , 204 );
		rgb[ 9] = new Color( 255, 255 , 255 );
	}

}
