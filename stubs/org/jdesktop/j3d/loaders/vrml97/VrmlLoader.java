package org.jdesktop.j3d.loaders.vrml97;

import com.sun.j3d.loaders.IncorrectFormatException;
import com.sun.j3d.loaders.LoaderBase;
import com.sun.j3d.loaders.ParsingErrorException;
import com.sun.j3d.loaders.Scene;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for Java3D's VRML97 loader, which no package registry serves. It reads the part of
 * VRML97 that the cell component models (.wrl) are written in and returns a Scene whose scene
 * group holds one TransformGroup per top-level node; a top-level node that is not a Transform is
 * put in an identity TransformGroup, so each top-level child is a TransformGroup, as the cell
 * components expect.
 *
 * Supported subset:
 * <ul>
 * <li>the header line {@code #VRML V2.0 utf8} (required), {@code #} comments, commas as white
 * space;</li>
 * <li>{@code DEF name} and {@code USE name} on any node (a used Transform, Group or Shape is a copy
 * of the defined one sharing its geometry and appearance; a used Appearance, Material or Coordinate
 * is the same object); DEF names are the scene's named objects;</li>
 * <li>{@code Transform} with translation, rotation (axis and angle), scale, scaleOrientation, center
 * and children, as a TransformGroup;</li>
 * <li>{@code Group} with children, as a Group;</li>
 * <li>{@code Shape} with appearance and geometry, as a Shape3D;</li>
 * <li>{@code Appearance} with material; {@code Material} with diffuseColor, emissiveColor,
 * specularColor, shininess, transparency and ambientIntensity (VRML defaults). A Shape without an
 * appearance is unlit white. Every appearance has TransparencyAttributes (mode NONE when opaque,
 * NICEST otherwise);</li>
 * <li>{@code IndexedFaceSet} with coord {@code Coordinate { point [...] }}, coordIndex (faces
 * separated by -1, each split into a fan of triangles), ccw (FALSE turns the faces round), solid
 * (FALSE draws both sides) and creaseAngle (normals are generated with that crease angle; given
 * normals are ignored). The geometry is a TriangleArray with normals.</li>
 * </ul>
 * Other nodes and fields (and PROTO, EXTERNPROTO and ROUTE statements) are skipped. The geometry,
 * appearance, material and transparency can be read (and transparency and material changed) once
 * the scene is live, so the cell code can pick, measure and fade the models.
 */
public class VrmlLoader extends LoaderBase {

	public VrmlLoader() {
	}

	/**
	 * LoaderBase keeps the flags but nothing reads them, though the Loader interface uses them to
	 * choose what to load.
	 */
	public VrmlLoader(int flags) {
		super(flags);
	}

	/** Loads the .wrl file of that name. */
	@Override
	public Scene load(String fileName) throws FileNotFoundException, IncorrectFormatException, ParsingErrorException {
		return load(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8));
	}

	@Override
	public Scene load(URL url) throws FileNotFoundException, IncorrectFormatException, ParsingErrorException {
		try {
			return load(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new ParsingErrorException(url + ": " + e.getMessage());
		}
	}

	/** Reads the whole VRML text from the reader and closes it. */
	@Override
	public Scene load(Reader reader) throws FileNotFoundException, IncorrectFormatException, ParsingErrorException {
		StringWriter text = new StringWriter();
		try (Reader in = reader) {
			in.transferTo(text);
		} catch (IOException e) {
			throw new ParsingErrorException(e.getMessage());
		}
		String vrml = text.toString().startsWith("\uFEFF") ? text.toString().substring(1) : text.toString();
		// The encoding word VRML97 requires after this prefix is not checked.
		if (!vrml.startsWith("#VRML V2.0")) {
			throw new IncorrectFormatException("not a VRML 2.0 file (no #VRML V2.0 header)");
		}
		return new VrmlParser(vrml).parseScene();
	}
}
