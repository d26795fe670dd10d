package org.lorneren.cm2.external.constants;

import java.awt.Color;

/**
 * Constants of the membrane code, grouped in nested classes like CM1_CONSTANTS.
 */
public class CM2_CONSTANTS {

    public static class MISC {

        /**
         * The default decimal places entry of a membrane model, also used by MembraneXmlReader
         * when a file's DecimalPlaces cannot be read.
         */
        public static final int LIPID_PERCENTAGE_DIVISOR = 100;
    }

    /**
     * MyToolkit shifts the hue of these colours by up to 0.05 for random shades.
     */
    public static class MOLECULE_DEFAULTS {

        /**
         * Colours of proteins and lipids that bring none of their own.
         */
        public static final Color DEFAULTPROTEINCOLOR = new Color(200, 40, 40);
        /**
         * Also the fallback disc colour, and darkened the ground, of the membrane picture
         * Cm2Toolkit draws.
         */
        public static final Color DEFAULTLIPIDCOLOR = new Color(240, 200, 60);
    }
}
