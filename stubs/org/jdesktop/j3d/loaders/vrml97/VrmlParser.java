/*
 * Turns VRML97 text into a Java3D scene graph. tokenize splits the text into tokens, and
 * parseScene reads statements one by one through parseNode. Each top-level node is wrapped in a
 * TransformGroup under one BranchGroup. DEF names are kept in defs, and each Material's
 * transparency is held aside until appearance() builds its TransparencyAttributes. Unlike a full
 * VRML97 reader, PROTO, EXTERNPROTO and ROUTE are read past, and every node type outside the
 * handled set gives null.
 */
package org.jdesktop.j3d.loaders.vrml97;

import com.sun.j3d.loaders.ParsingErrorException;
import com.sun.j3d.loaders.SceneBase;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Group;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

/**
 * Parses the VRML97 subset described at VrmlLoader into a Java3D scene graph.
 */
class VrmlParser {

	/** An IndexedFaceSet until its Shape makes it a geometry. */
	private static final class FaceSet {
		Point3f[] points = new Point3f[0];
		List<Integer> coordIndex = new ArrayList<>();
		boolean ccw = true, solid = true;
		double creaseAngle = 0;
	}

	private final List<String> tokens = new ArrayList<>();
	private int pos = 0;
	private final Map<String, Object> defs = new HashMap<>();
	private final Map<Material, Float> transparencies = new IdentityHashMap<>();
	private final SceneBase scene = new SceneBase();

	VrmlParser(String text) {
		tokenize(text);
	}

	/** Splits the text into words, numbers, strings (kept with their opening quote) and { } [ ]. */
	private void tokenize(String text) {
		int i = 0, n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c) || c == ',') {
				i++;
			} else if (c == '#') {
				while (i < n && text.charAt(i) != '\n' && text.charAt(i) != '\r') i++;
			} else if (c == '{' || c == '}' || c == '[' || c == ']') {
				tokens.add(String.valueOf(c));
				i++;
			} else if (c == '"') {
				StringBuilder s = new StringBuilder("\"");
				for (i++; i < n && text.charAt(i) != '"'; i++) {
					if (text.charAt(i) == '\\' && i + 1 < n) i++;
					s.append(text.charAt(i));
				}
				tokens.add(s.toString());
				i++;
			} else {
				int start = i;
				while (i < n && !Character.isWhitespace(text.charAt(i)) && ",{}[]\"#".indexOf(text.charAt(i)) < 0) i++;
				tokens.add(text.substring(start, i));
			}
		}
	}

	private boolean atEnd() {
		return pos >= tokens.size();
	}

	private String peek() {
		if (atEnd()) throw new ParsingErrorException("unexpected end of VRML file");
		return tokens.get(pos);
	}

	private String next() {
		String t = peek();
		pos++;
		return t;
	}

	private void expect(String token) {
		String t = next();
		if (!t.equals(token)) throw new ParsingErrorException("expected " + token + " but found " + t + " (token " + pos + ")");
	}

	SceneBase parseScene() {
		BranchGroup root = new BranchGroup();
		while (!atEnd()) {
			Object node = parseStatement();
			if (node instanceof TransformGroup) {
				root.addChild((TransformGroup) node);
			} else if (node instanceof Node) {
				TransformGroup tg = new TransformGroup();
				tg.addChild((Node) node);
				root.addChild(tg);
			}
		}
		scene.setSceneGroup(root);
		return scene;
	}

	/** A node (with DEF or USE), or a PROTO, EXTERNPROTO or ROUTE statement, which gives null. */
	private Object parseStatement() {
		String t = peek();
		if (t.equals("PROTO")) {
			next();
			next();
			skipBalanced();
			skipBalanced();
			return null;
		}
		if (t.equals("EXTERNPROTO")) {
			next();
			next();
			skipBalanced();
			skipValue();
			return null;
		}
		if (t.equals("ROUTE")) {
			next();
			next();
			next();
			next();
			return null;
		}
		return parseNode();
	}

	/** Skips a { } or [ ] block with everything nested in it. */
	private void skipBalanced() {
		int depth = 0;
		do {
			String t = next();
			if (t.equals("{") || t.equals("[")) depth++;
			else if (t.equals("}") || t.equals("]")) depth--;
		} while (depth > 0);
	}

	/** Skips the value of a field this parser does not read. */
	private void skipValue() {
		String t = peek();
		if (t.equals("[")) {
			skipBalanced();
		} else if (t.equals("DEF") || t.equals("USE") || (isWord(t) && "{".equals(pos + 1 < tokens.size() ? tokens.get(pos + 1) : null))) {
			parseNode();
		} else {
			do next(); while (!atEnd() && !peek().equals("}") && !isWord(peek()));
		}
	}

	/** A field or node name (NULL, TRUE and FALSE are values). */
	private static boolean isWord(String t) {
		return (Character.isLetter(t.charAt(0)) || t.charAt(0) == '_') && !t.equals("NULL") && !t.equals("TRUE") && !t.equals("FALSE");
	}

	/** A node: the Java3D object it becomes, or null for NULL and nodes outside the subset. */
	private Object parseNode() {
		String t = next();
		if (t.equals("NULL")) return null;
		if (t.equals("USE")) {
			String name = next();
			if (!defs.containsKey(name)) throw new ParsingErrorException("USE of undefined name " + name);
			Object used = defs.get(name);
			// VRML97 makes USE refer to the same node instance; here a Node is copied with
			// cloneTree. Its default keeps node components shared, so geometry and appearance stay
			// common, but the copy is a separate scene graph object.
			return used instanceof Node ? ((Node) used).cloneTree() : used;
		}
		if (t.equals("DEF")) {
			String name = next();
			Object node = parseNode();
			defs.put(name, node);
			if (node != null) scene.addNamedObject(name, node);
			return node;
		}
		switch (t) {
			case "Transform":
				return parseTransform();
			case "Group":
				return parseGroup();
			case "Shape":
				return parseShape();
			case "Appearance":
				return parseAppearance();
			case "Material":
				return parseMaterial();
			case "IndexedFaceSet":
				return parseFaceSet();
			case "Coordinate":
				return parseCoordinate();
			default:
				// Nodes that VRML97 defines but this parser does not handle give null rather than
				// a Java3D object. Examples are Box, Sphere, IndexedLineSet, PointSet and texture
				// nodes, so their shapes do not appear in the loaded scene.
				skipBalanced();
				return null;
		}
	}

	/** The field names of a node body up to its closing brace; the caller reads each value. */
	private String nextField() {
		String t = next();
		return t.equals("}") ? null : t;
	}

	private TransformGroup parseTransform() {
		TransformGroup tg = new TransformGroup();
		double[] translation = { 0, 0, 0 }, rotation = { 0, 0, 1, 0 }, scale = { 1, 1, 1 }, scaleOrientation = { 0, 0, 1, 0 }, center = { 0, 0, 0 };
		expect("{");
		for (String field; (field = nextField()) != null;) {
			switch (field) {
				case "translation":
					translation = numbers(3);
					break;
				case "rotation":
					rotation = numbers(4);
					break;
				case "scale":
					scale = numbers(3);
					break;
				case "scaleOrientation":
					scaleOrientation = numbers(4);
					break;
				case "center":
					center = numbers(3);
					break;
				case "children":
					addChildren(tg);
					break;
				default:
					skipValue();
			}
		}
		// translation * center * rotation * scaleOrientation * scale * -scaleOrientation * -center
		Transform3D t3d = new Transform3D();
		t3d.setTranslation(new Vector3d(translation[0] + center[0], translation[1] + center[1], translation[2] + center[2]));
		t3d.mul(rotation(rotation));
		Transform3D orientation = rotation(scaleOrientation);
		t3d.mul(orientation);
		Transform3D scaling = new Transform3D();
		scaling.setScale(new Vector3d(scale));
		t3d.mul(scaling);
		orientation.invert();
		t3d.mul(orientation);
		Transform3D back = new Transform3D();
		back.setTranslation(new Vector3d(-center[0], -center[1], -center[2]));
		t3d.mul(back);
		tg.setTransform(t3d);
		return tg;
	}

	private static Transform3D rotation(double[] axisAngle) {
		Transform3D t3d = new Transform3D();
		t3d.setRotation(new AxisAngle4d(axisAngle));
		return t3d;
	}

	private Group parseGroup() {
		Group group = new Group();
		expect("{");
		for (String field; (field = nextField()) != null;) {
			if (field.equals("children")) addChildren(group);
			else skipValue();
		}
		return group;
	}

	/** The children field: one node or a [ ] list of them; only scene graph nodes are kept. */
	private void addChildren(Group group) {
		if (!"[".equals(peek())) {
			addChild(group, parseStatement());
			return;
		}
		next();
		while (!"]".equals(peek())) addChild(group, parseStatement());
		next();
	}

	private static void addChild(Group group, Object child) {
		if (child instanceof Node) group.addChild((Node) child);
	}

	private Shape3D parseShape() {
		Appearance appearance = null;
		FaceSet faces = null;
		expect("{");
		for (String field; (field = nextField()) != null;) {
			if (field.equals("appearance")) {
				Object node = parseNode();
				if (node instanceof Appearance) appearance = (Appearance) node;
			} else if (field.equals("geometry")) {
				Object node = parseNode();
				if (node instanceof FaceSet) faces = (FaceSet) node;
			} else {
				skipValue();
			}
		}
		if (appearance == null) appearance = appearance(null);
		if (faces != null && !faces.solid) {
			appearance = (Appearance) appearance.cloneNodeComponent(false);
			appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0f, true));
		}
		return new Shape3D(faces == null ? null : geometry(faces), appearance);
	}

	private Appearance parseAppearance() {
		Material material = null;
		expect("{");
		for (String field; (field = nextField()) != null;) {
			if (field.equals("material")) {
				Object node = parseNode();
				if (node instanceof Material) material = (Material) node;
			} else {
				skipValue();
			}
		}
		return appearance(material);
	}

	/** An appearance with that material (none: unlit) and the material's transparency. */
	private Appearance appearance(Material material) {
		Appearance appearance = new Appearance();
		float transparency = material == null ? 0f : transparencies.get(material);
		TransparencyAttributes attributes = new TransparencyAttributes(transparency > 0 ? TransparencyAttributes.NICEST : TransparencyAttributes.NONE, transparency);
		attributes.setCapability(TransparencyAttributes.ALLOW_MODE_READ);
		attributes.setCapability(TransparencyAttributes.ALLOW_MODE_WRITE);
		attributes.setCapability(TransparencyAttributes.ALLOW_VALUE_READ);
		attributes.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);
		appearance.setTransparencyAttributes(attributes);
		appearance.setMaterial(material);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		appearance.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);
		return appearance;
	}

	private Material parseMaterial() {
		float[] diffuse = { 0.8f, 0.8f, 0.8f }, emissive = { 0, 0, 0 }, specular = { 0, 0, 0 };
		float shininess = 0.2f, transparency = 0f, ambientIntensity = 0.2f;
		expect("{");
		for (String field; (field = nextField()) != null;) {
			switch (field) {
				case "diffuseColor":
					diffuse = floats(3);
					break;
				case "emissiveColor":
					emissive = floats(3);
					break;
				case "specularColor":
					specular = floats(3);
					break;
				case "shininess":
					shininess = floats(1)[0];
					break;
				case "transparency":
					transparency = floats(1)[0];
					break;
				case "ambientIntensity":
					ambientIntensity = floats(1)[0];
					break;
				default:
					skipValue();
			}
		}
		Color3f ambient = new Color3f(diffuse);
		ambient.scale(ambientIntensity);
		Material material = new Material(ambient, new Color3f(emissive), new Color3f(diffuse), new Color3f(specular), Math.max(1f, shininess * 128f));
		material.setCapability(Material.ALLOW_COMPONENT_READ);
		material.setCapability(Material.ALLOW_COMPONENT_WRITE);
		transparencies.put(material, transparency);
		return material;
	}

	private FaceSet parseFaceSet() {
		FaceSet faces = new FaceSet();
		expect("{");
		for (String field; (field = nextField()) != null;) {
			switch (field) {
				case "coord":
					Object node = parseNode();
					if (node instanceof Point3f[]) faces.points = (Point3f[]) node;
					break;
				case "coordIndex":
					faces.coordIndex = ints();
					break;
				case "ccw":
					faces.ccw = bool();
					break;
				case "solid":
					faces.solid = bool();
					break;
				case "creaseAngle":
					faces.creaseAngle = floats(1)[0];
					break;
				default:
					skipValue();
			}
		}
		return faces;
	}

	/** A Coordinate node: its points. */
	private Point3f[] parseCoordinate() {
		List<Point3f> points = new ArrayList<>();
		expect("{");
		for (String field; (field = nextField()) != null;) {
			if (!field.equals("point")) {
				skipValue();
			} else if ("[".equals(peek())) {
				next();
				while (!"]".equals(peek())) points.add(new Point3f(floats(3)));
				next();
			} else {
				points.add(new Point3f(floats(3)));
			}
		}
		return points.toArray(new Point3f[0]);
	}

	/** The faces as a TriangleArray: each face a fan from its first corner, normals generated. */
	private static GeometryArray geometry(FaceSet faces) {
		List<Integer> triangles = new ArrayList<>();
		List<Integer> face = new ArrayList<>();
		for (int k = 0; k <= faces.coordIndex.size(); k++) {
			int index = k < faces.coordIndex.size() ? faces.coordIndex.get(k) : -1;
			if (index >= 0) {
				if (index >= faces.points.length) throw new ParsingErrorException("coordIndex " + index + " past the " + faces.points.length + " points");
				face.add(index);
				continue;
			}
			for (int i = 1; i + 1 < face.size(); i++) {
				triangles.add(face.get(0));
				// The convex field is skipped, so every face is fanned from its first corner.
				// VRML97 lets a face with convex FALSE be concave, and a fan keeps the outline
				// only for convex faces.
				triangles.add(face.get(faces.ccw ? i : i + 1));
				triangles.add(face.get(faces.ccw ? i + 1 : i));
			}
			face.clear();
		}
		if (triangles.isEmpty()) return null;
		GeometryInfo info = new GeometryInfo(GeometryInfo.TRIANGLE_ARRAY);
		info.setCoordinates(faces.points);
		info.setCoordinateIndices(triangles.stream().mapToInt(Integer::intValue).toArray());
		// Normals are always generated here, and the file's normal, normalIndex and
		// normalPerVertex fields are skipped by parseFaceSet. VRML97 uses given normals whenever
		// the file supplies them.
		new NormalGenerator(faces.creaseAngle).generateNormals(info);
		GeometryArray geometry = info.getGeometryArray();
		geometry.setCapability(GeometryArray.ALLOW_COUNT_READ);
		geometry.setCapability(GeometryArray.ALLOW_FORMAT_READ);
		geometry.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
		geometry.setCapability(GeometryArray.ALLOW_NORMAL_READ);
		geometry.setCapability(Geometry.ALLOW_INTERSECT);
		return geometry;
	}

	private double[] numbers(int count) {
		double[] values = new double[count];
		for (int i = 0; i < count; i++) values[i] = number(next());
		return values;
	}

	private float[] floats(int count) {
		float[] values = new float[count];
		for (int i = 0; i < count; i++) values[i] = (float) number(next());
		return values;
	}

	private static double number(String t) {
		try {
			return Double.parseDouble(t);
		} catch (NumberFormatException e) {
			throw new ParsingErrorException("expected a number but found " + t);
		}
	}

	/** An MFInt32 value: one integer or a [ ] list of them. */
	private List<Integer> ints() {
		List<Integer> values = new ArrayList<>();
		if (!"[".equals(peek())) {
			values.add(integer(next()));
			return values;
		}
		next();
		while (!"]".equals(peek())) values.add(integer(next()));
		next();
		return values;
	}

	private static int integer(String t) {
		try {
			return t.startsWith("0x") || t.startsWith("0X") ? Integer.parseInt(t.substring(2), 16) : Integer.parseInt(t);
		} catch (NumberFormatException e) {
			throw new ParsingErrorException("expected an integer but found " + t);
		}
	}

	private boolean bool() {
		String t = next();
		if (!t.equals("TRUE") && !t.equals("FALSE")) throw new ParsingErrorException("expected TRUE or FALSE but found " + t);
		return t.equals("TRUE");
	}
}
