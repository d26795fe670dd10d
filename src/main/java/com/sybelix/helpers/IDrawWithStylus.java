/*
 * Declares a single-method contract for drawing through an OpenGL GL2 context, given a stylus
 * transform array.
 */
package com.sybelix.helpers;

import javax.media.opengl.GL2;

public interface IDrawWithStylus
{
    public abstract void DrawWithStylus(GL2 gl, float[] StylusTransform);
}
