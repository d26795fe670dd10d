package org.lorneren.cm2.external.io;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.vecmath.Matrix3f;
import javax.vecmath.Point3f;

import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.constants.CM2_CONSTANTS;
import org.lorneren.cm2.external.dataobjects.Layer;
import org.lorneren.cm2.external.dataobjects.Lipid_3D;
import org.lorneren.cm2.external.dataobjects.MembraneModel;
import org.lorneren.cm2.external.dataobjects.MicroDomain_3D;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.dataobjects.Protein_3D;
import org.lorneren.cm2.external.gui.dialogs.StatusDialog;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 this class enables the loading of a membrane model using an xml file conforming the membrane xml schema as input
 */
public class MembraneXmlReader
	{
	/**  The Identifier for the Root XML element of the Membrane File */
	public static final String ROOTELEMENTNAME_MEMBRANE = "CM2_MEMBRANE_DESCRIPTION";

	/** the identifiers for the child elements of the membrane file */
	public static final String[] TAGNAMES_MEMBRANE = {"PROTEINS","LIPIDS_EXTRA","LIPIDS_INTRA","EXAMPLE_EX",
	                                                  "EXAMPLE_IN","MEMBRANE_ATTRIBUTES","INSTANCE","ATTR",
													  "ENTRY_COUNTS","MICRODOMAINS","LAYERS"};

	/** the resulting model */
	private MembraneModel model = null;

	/** status dialog */
	private final StatusDialog dialog;

	private boolean parsedModelIsConsistant = false;

	/** the pdbfilereader, which reads in each pdb file */
	private final PdbReader_3D reader = new PdbReader_3D();

	/**
	 default constructor, without a status dialog
	 */
	public MembraneXmlReader()
		{
		this.dialog = null;
		}

	/**
	 constructor with a status dialog that shows the loading progress
	 @param dialog status dialog
	 */
	public MembraneXmlReader(StatusDialog dialog)
		{
		this.dialog = dialog;
		}

	/**
	 reads the membrane Xml file and parses its content accordingly, through
	 its keyword values.
	 Unknown keywords will be ignored.
	 @param file The Xml File to read
	 @throws IOException If an I/O error occurs - or size is not between 50 and 10000
	 @throws JDOMException If a JDOM error occurs
	 @throws InvalidEntriesException If there exist invalid entries (e.g. an invalid matrix or position)
	 */
	public void readMembrane(File file) throws IOException, JDOMException,InvalidEntriesException
		{
		int finished = 0;
		double step = 0d;

		Document doc = createBuilder().build(file);
		InvalidEntriesException IEE = new InvalidEntriesException();
		model = new MembraneModel();
		// The flag is reset on every read, so a file without a Consistency attribute reports
		// false.
		parsedModelIsConsistant = false;

		if (doc.getRootElement() == null)
			throw new JDOMException("No Root Element found!");

		Element rootelement = doc.getRootElement();

		if (!rootelement.getName().equals(ROOTELEMENTNAME_MEMBRANE))
			throw new JDOMException("No Root Element found!");

		try
			{
			int proteins   = rootelement.getChild(TAGNAMES_MEMBRANE[0]).getChildren().size();
			int lipids_ex  = rootelement.getChild(TAGNAMES_MEMBRANE[1]).getChildren().size();
			int lipids_in  = rootelement.getChild(TAGNAMES_MEMBRANE[2]).getChildren().size();
			int examples_ex = rootelement.getChild(TAGNAMES_MEMBRANE[3]).getChildren().size();
			int examples_in = rootelement.getChild(TAGNAMES_MEMBRANE[4]).getChildren().size();
			int todo = proteins+lipids_ex+lipids_in+examples_ex+examples_in;
			// Progress is reported as finished*step, so 4 entries in total give a step of 25 and
			// progress values of 0, 25, 50 and 75. If any of the five containers is missing, the
			// exception is swallowed and step stays 0, so progress always shows 0.
			step = 100d/new Integer(todo).doubleValue(); /* calculating the subtask step size */
			}
		catch (Exception e) { /* ignore malformed xml file!! */ }

		/* load all settings that were used to generate membrane */
		List rawdata = rootelement.getChildren("RAWDATA");
		for (int i = 0; i < rawdata.size(); i++)
			{
			Element ele = (Element) rawdata.get(i);
			String s = ele.getContent(0).getValue();
			// The pattern "(SPRT)" is a regex group, so it matches the bare word SPRT and leaves
			// the surrounding parentheses in the pieces. For example, "key(SPRT)a(SPRT)b" splits
			// into "key(", ")a(" and ")b". Piece 0 is the key and the rest are the data.
			String[] all = s.split("(SPRT)");

			String[] data = new String[all.length -1];
			for (int j = 0; j < data.length; j++)
				{
				data[j] = all[j+1].trim();
				// This strips the ")" and "(" that the split leaves around each data piece, so
				// ")a(" becomes "a".
				if (data[j].startsWith(")")) data[j] = data[j].substring(1);
				if (data[j].endsWith("(")) data[j] = data[j].substring(0,data[j].length()-1);
				}
			// The key keeps only a trailing "(" because nothing comes before it.
			if (all[0].endsWith("(")) all[0] = all[0].substring(0,all[0].length()-1);

			Settings.storeRawPdbData(all[0].trim(), data);
			}

		List membraneattrs = rootelement.getChildren(TAGNAMES_MEMBRANE[5]);
		for (int i = 0; i < membraneattrs.size(); i++)
			{
			Element ele = (Element) membraneattrs.get(i);
			// This is an else-if chain, so each MEMBRANE_ATTRIBUTES element supplies only the
			// first attribute that matches. Every value is expected on its own element.
			if (ele.getAttributeValue("Header") != null) model.setHeader(ele.getAttributeValue("Header"));
			else
			if (ele.getAttributeValue("PdbCode") != null) model.setCode(ele.getAttributeValue("PdbCode"));
			else
			if (ele.getAttributeValue("Title") != null) model.setTitle(ele.getAttributeValue("Title"));
			else
			if (ele.getAttributeValue("Species") != null) model.setSOURCE(ele.getAttributeValue("Species"));
			else
			if (ele.getAttributeValue("Author") != null) model.setAuthor(ele.getAttributeValue("Author"));
			else
			if (ele.getAttributeValue("Date") != null) model.setDate(ele.getAttributeValue("Date"));
			else
			if (ele.getAttributeValue("Comment") != null) model.setRemark(ele.getAttributeValue("Comment"));
			else
			if (ele.getAttributeValue("Keywds") != null) model.setKeywds(ele.getAttributeValue("Keywds"));
			else
			if (ele.getAttributeValue("Expdta") != null) model.setExpdta(ele.getAttributeValue("Expdta"));
			else
			if (ele.getAttributeValue("Jrnl") != null) model.setJrnl(ele.getAttributeValue("Jrnl"));
			else
			if (ele.getAttributeValue("AlgorithmName") != null) model.setAlgorithmname(ele.getAttributeValue("AlgorithmName"));
			else
			if (ele.getAttributeValue("AlgorithmDescription") != null) model.setAlgorithmdescription(ele.getAttributeValue("AlgorithmDescription"));
			else
			if (ele.getAttributeValue("AlgorithmStringRepresentation") != null) model.setAlgorithmstringrepresentation(ele.getAttributeValue("AlgorithmStringRepresentation"));
			else
			if (ele.getAttributeValue("Width") != null && ele.getAttributeValue("Height") != null) /* width and height are required */
				{
					// An unparsable width or height is fatal here, unlike most other attributes,
					// which are only collected as invalid entries.
					try
					{
						int x = Integer.parseInt(ele.getAttributeValue("Width"));
						int y = Integer.parseInt(ele.getAttributeValue("Height"));
						/* adjust the model size first!!! */
						model.setSize(new Dimension(x,y));
					}
				catch(Exception e)
					{
					throw new IOException("A proper Membrane Size cannot be retrieved");
					}
				}
			else
			if (ele.getAttributeValue("DecimalPlaces") != null)
				{
					try
					{
					int d = Integer.parseInt(ele.getAttributeValue("DecimalPlaces"));
					model.setDecimalPlaces(d);
					}
				catch(Exception e)
					{
					IEE.addEntry("Number of Decimal Places cannot be retrieved.\nUsing the default entry.");
					// When DecimalPlaces cannot be parsed, the model falls back to this constant
					// and the problem is recorded for the final exception.
					model.setDecimalPlaces(CM2_CONSTANTS.MISC.LIPID_PERCENTAGE_DIVISOR);
					}
				}
			else
			if (ele.getAttributeValue("Consistency") != null)
				{
				// Any value other than "true", ignoring case, yields false.
				parsedModelIsConsistant = Boolean.parseBoolean(ele.getAttributeValue("Consistency"));
				}
			else
			if (ele.getAttributeValue("LastGeneratedMembraneFile") != null)
				{
				File lastone = new File(ele.getAttributeValue("LastGeneratedMembraneFile"));
				// A path is kept only if it exists on this machine at load time.
				if (lastone.exists()) model.setLastGeneratedMembraneFile(lastone);
				}
			}

		// A size is mandatory. Without Width and Height the whole read fails before any molecule
		// is loaded.
		if (model.getSize() == null)
			throw new IOException("A proper Membrane Size cannot be retrieved");

		// Both sides must lie within 50..10000 inclusive. For example, 50x10000 is accepted and
		// 49x100 is rejected.
		if (model.getSize().width < 50 || model.getSize().height < 50 || model.getSize().width > 10000 || model.getSize().height > 10000)
			throw new IOException("Membrane Size is outside valid range!");

		/* importing all microdomains */
		Element element = rootelement.getChild(TAGNAMES_MEMBRANE[9]);
		if (element != null)
			{
			List domains = element.getChildren();
			if (domains != null)
				{
				for (int i = 0; i < domains.size(); i++)
					{
					Element domain = (Element) domains.get(i);
					MicroDomain_3D micro = new MicroDomain_3D();
					try
						{
						// A domain without a parsable Id is skipped completely. A missing or bad
						// LayerId only leaves layerId at its default.
						int id = (new Integer(domain.getAttributeValue("Id"))).intValue();
						micro.id = id;
						try
							{
							int layerid = (new Integer(domain.getAttributeValue("LayerId"))).intValue();
							micro.layerId = layerid;
							} catch (Exception e) {}

						String geo = domain.getAttributeValue("Geom");
						// Only the three listed geometries are kept, compared case-insensitively.
						// A missing Geom throws and the domain is dropped without any entry being
						// recorded.
						if (geo.equalsIgnoreCase("Rectangular") || geo.equalsIgnoreCase("Ellipse") ||geo.equalsIgnoreCase("Polygon"))
							this.model.addMicroDomain(micro);
						} catch (Exception e) {}
					}
				}
			}
		
		/* importing all layers */
		Element element2 = rootelement.getChild(TAGNAMES_MEMBRANE[10]);
		if (element2 != null)
			{
			List layers = element2.getChildren();
			if (layers != null)
				{
				for (int i = 0; i < layers.size(); i++)
					{
					Element layer = (Element) layers.get(i);
					try
						{
						// A layer with a missing or unparsable Id or Y_Val is dropped without any
						// entry being recorded.
						int id = (new Integer(layer.getAttributeValue("Id"))).intValue();
						float height = (new Float(layer.getAttributeValue("Y_Val"))).floatValue();
						this.model.addLayer(new Layer(height,id));
						} catch (Exception e) {}
					}
				}
			}

		/* looping over the different molecule lists */
		Hashtable<String,String> parsedOnes = new Hashtable<String,String>();
		// Groups 0..4 are used directly as indexes into TAGNAMES_MEMBRANE: proteins, extra lipids,
		// intra lipids, extra examples and intra examples. Group 0 is the protein group, and all
		// other groups are lipids.
		for (int group = 0; group < 5; group++)
			{
			// The parsed-file cache is reset once, when moving from proteins to lipids. A lipid
			// therefore never reuses a protein's file entry, while the four lipid groups share one
			// cache.
			if (group == 1) parsedOnes = new Hashtable<String,String>();
			Element moleculecontainer = rootelement.getChild(TAGNAMES_MEMBRANE[group]); /* elements for containing proteins and lipids */
			if (moleculecontainer == null) continue;

			/*looping over all instances */
			List instances = moleculecontainer.getChildren(TAGNAMES_MEMBRANE[6]);
			int instancecount = instances.size();

			for (int i = 0; i < instancecount; i++)
				{
				int progress = (int) (finished*step);
				if (this.dialog != null) this.dialog.setProgress("Loading "+file.getName(),progress,false);

				List attrs = ((Element) instances.get(i)).getChildren(TAGNAMES_MEMBRANE[7]);
				String Id   = "";
				String PdbFile   = "";
				String Pos_Z = "";
				String Pos_X = "";
				// The value -1 marks "no model number given" and stays in place when Model is
				// missing or unparsable.
				int modelnumber = -1;
				int domainID = 0;
				int LayerID = 0;
				int percent = 0;

				Vector<String> alteredAtoms = new Vector<String>();

				Color color;
				// The default color depends on the group. A Color attribute overrides it only if
				// it parses as an int RGB value.
				if (group == 0) color = CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTPROTEINCOLOR;
				else color = CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTLIPIDCOLOR;

				Matrix3f matrix = null;
				float translation = 0f;

				/* read in all attributes */
				for (int j = 0; j < attrs.size(); j++)
					{
					Element ele = (Element) attrs.get(j);
					if (ele.getAttributeValue("Id") != null) Id = ele.getAttributeValue("Id");
					else
					if (ele.getAttributeValue("PdbFile") != null) PdbFile = ele.getAttributeValue("PdbFile");
					else
					if (ele.getAttributeValue("Translation") != null)
						{
						try { translation = Float.parseFloat(ele.getAttributeValue("Translation")); } catch (Exception e) {}
						}
					else
					if (ele.getAttributeValue("Matrix3f") != null)
						{
						String matrixString = ele.getAttributeValue("Matrix3f");
						StringTokenizer token = new StringTokenizer(matrixString);
						int tokenLength = token.countTokens();
						if (tokenLength != 9) /* check for a valid matrix*/
							{
							IEE.addEntry(TAGNAMES_MEMBRANE[group]+"_ENTRY "+i+" - Invalid Matrix!");
							// This skips only the current attribute element. The instance is still
							// loaded, with whatever matrix it had before, or none.
							continue;
							}
						else
							{
							float[] floats = new float[9];
							for (int k = 0; k < tokenLength; k++)
								{
								// A bad token is recorded, but its slot keeps 0 and the matrix is
								// still built.
								try { floats[k] = Float.parseFloat(token.nextToken()); }
								catch (Exception e) { IEE.addEntry(TAGNAMES_MEMBRANE[group]+"_ENTRY "+i+" - Invalid Matrix!"); }
								}
							matrix = new Matrix3f(floats);
							}
						}
					else
					if (ele.getAttributeValue("Color") != null)
						{
						try
							{
							int rgb = Integer.parseInt(ele.getAttributeValue("Color"));
							color = new Color(rgb);
							} catch (Exception e) { e.printStackTrace(System.out); }
						}
					else
					if (ele.getAttributeValue("Model") != null)
						{
						try
							{
							modelnumber = Integer.parseInt(ele.getAttributeValue("Model"));
							} catch (Exception e) { /* modelnumber keeps -1 */ }
						}
					else
					if (ele.getAttributeValue("DomainID") != null)
						{
						try
							{
							domainID = Integer.parseInt(ele.getAttributeValue("DomainID"));
							} catch (Exception e) { /* domainID keeps 0 */ }
						}
					else
					if (ele.getAttributeValue("LayerID") != null)
						{
						try
							{
							LayerID = Integer.parseInt(ele.getAttributeValue("LayerID"));
							} catch (Exception e) { /* layerID keeps 0 */ }
						}
					else
					if (ele.getAttributeValue("Altered_Atom") != null)
						{
						try
							{
							alteredAtoms.addElement(ele.getAttributeValue("Altered_Atom"));
							} catch (Exception e) { /* ignore! */ }
						}
					else
					if (group > 0 && ele.getAttributeValue("Quantity") != null)
						{
						try { percent = Integer.parseInt(ele.getAttributeValue("Quantity")); }
						catch (Exception e) { /* percent keeps 0 */ }
						}
					else
					if (ele.getAttributeValue("Pos_X") != null) Pos_X = ele.getAttributeValue("Pos_X");

					// Pos_Z is checked outside the else-if chain, so it is read even when the same
					// element carried another matched attribute.
					if (ele.getAttributeValue("Pos_Z") != null) Pos_Z = ele.getAttributeValue("Pos_Z");
					}

					/* do a validity check */
					if (group < 1 && Id.length() < 1)
						{
						/* found no id for a specific proteinentry - therefore it is NOT a proper protein entry */
						IEE.addEntry(TAGNAMES_MEMBRANE[group]+"_ENTRY "+i+" - No Id found");
						continue;
						}

					float x = 0f;
					float z = 0f;
					try
						{
						x = Float.parseFloat(Pos_X);
						z = Float.parseFloat(Pos_Z);
						}
					catch (Exception e)
						{
						// Only groups 0..2 reject a bad position. Example lipids in groups 3 and 4
						// are still loaded, at x = z = 0.
						if (group < 3)
							{
							IEE.addEntry(TAGNAMES_MEMBRANE[group]+"_ENTRY "+i+" - Invalid Position");
							continue;
							}
						}

					/* here the molecule entity is actually read in */
					Molecule_3D current;
					// Cloning is considered only for a file seen before in the current cache
					// scope, and only when this instance has no altered atoms. Instances with
					// altered atoms are always parsed fresh so that the changes are applied.
					if (parsedOnes.containsKey((new File(PdbFile)).getAbsolutePath()) == true && alteredAtoms.isEmpty())
						{
						/* hint: more efficiently a hashtable is used to speed up the process, which of instances were already parsed */

						/* reduce time, by cloning Molecules that have the same Pdb File - this is much faster that parsing each line */
						Molecule_3D toclone = this.model.getFirstMoleculeThatHasFile(new File(PdbFile),group,modelnumber);

						if (toclone != null)
							{
							/* check if the atom positions have been altered! - in such a case, we need to do the "old" parsing */
							Atom[] altered = Settings.getAtomsWithAlteredPositions(toclone);
							// If the source molecule has atoms with altered positions, copying it
							// would carry those positions over, so the file is parsed instead.
							if (altered != null && altered.length > 0) toclone = null;
							}

						if (toclone != null) current = toclone.copy(false);
						else
							{
							try
								{
								if (group == 0) current = reader.readProtein(new File(PdbFile),modelnumber,alteredAtoms);
								else if (group > 0) current = reader.readLipid(new File(PdbFile),modelnumber,alteredAtoms);
								else break;
								}
							catch (Exception e)
								{
								e.printStackTrace();
								IEE.addEntry(TAGNAMES_MEMBRANE[group]+"_ENTRY "+i+" - An Error occured while reading\n   "+PdbFile);
								continue;
								}
							}
						}
					else
						{
						try
							{
							if (group == 0) current = reader.readProtein(new File(PdbFile),modelnumber,alteredAtoms);
							else if (group > 0) current = reader.readLipid(new File(PdbFile),modelnumber,alteredAtoms);
							else break;
							}
						catch (Exception e)
							{
							IEE.addEntry(TAGNAMES_MEMBRANE[group]+"_ENTRY "+i+" - An Error occured while reading\n   "+PdbFile);
							continue;
							}
						}

					/*	have the correct rotation	*/
					current.setPDBFile(new File(PdbFile));
					if (matrix != null) current.setRotationMatrix(matrix);

					/*	set XYZ and ID										*/
					current.setPosition(new Point3f(x,translation,z));
					current.setYTranslation(translation);
					current.setColor(color);
					current.setDomainID(domainID);
					current.setLayerID(LayerID);
					current.setModelSet(modelnumber);

					// These casts rely on the group index. Readers for groups above 0 return
					// lipids, and the reader for group 0 returns proteins.
					if (group > 0) ((Lipid_3D) current).setPercent(percent);
					else
						{
						((Protein_3D) current).setID(Id);
						/*	recalculate the points of the protein																*/
						current.recalculatePoints();
						}

					/*	adjust the protein or lipid vectors												*/

					if (group == 0) model.addProtein((Protein_3D) current,current.getLayerID());
					else if (group == 1) model.addLipidExtra((Lipid_3D) current, current.getDomainID(),current.getLayerID());
					else if (group == 2) model.addLipidIntra((Lipid_3D) current, current.getDomainID(),current.getLayerID());
					else if (group == 3) model.addExampleLipidExtra((Lipid_3D) current, current.getDomainID(),current.getLayerID());
					else model.addExampleLipidIntra((Lipid_3D) current, current.getDomainID(),current.getLayerID());

					// Files whose instances carry altered atoms are never cached, so later
					// instances of those files are also parsed fresh.
					if (parsedOnes.containsKey(PdbFile) == false && alteredAtoms.isEmpty()) parsedOnes.put(PdbFile,"");
					// This counts loaded instances only. Skipped entries do not advance the
					// progress value.
					finished ++;
				}
			}

		// Invalid entries are collected and thrown together after loading finishes. The partly
		// built model stays available through getResultingMembraneModel.
		if (IEE.getEntryCount() > 0)
			throw IEE;
		}

	/**
	 Returns the read Membrane Model
	 @return The Membrane model
	*/
	public MembraneModel getResultingMembraneModel()
		{
		return this.model;
		}

	/**
	 reads out the info of a membrane file without actually parsing the whole thing (and is therefore a lot faster)
	 @param file The File to be parsed
	 @return A MembraneMetaInfo instance for a quick preview
	 @throws IOException If an I/O problem occurs
	 @throws JDOMException If a JDOM exception occurs
	*/
	public static MembraneMetaInfo readPreview(File file) throws IOException, JDOMException
		{
		Document doc = createBuilder().build(file);
		MembraneMetaInfo info = new MembraneMetaInfo();

		if (doc.getRootElement() == null)
			throw new JDOMException("No Root Element found!");

		Element rootelement = doc.getRootElement();

		if (!rootelement.getName().equals(ROOTELEMENTNAME_MEMBRANE))
			throw new JDOMException("No Root Element found!");

		// A missing container leaves the corresponding count at its default instead of failing the
		// preview.
		try { info.ProtCount = rootelement.getChild(TAGNAMES_MEMBRANE[0]).getChildren().size(); } catch (Exception e) {}
		try { info.LipCountExtra = rootelement.getChild(TAGNAMES_MEMBRANE[1]).getChildren().size(); } catch (Exception e) {}
		try { info.LipCountIntra = rootelement.getChild(TAGNAMES_MEMBRANE[2]).getChildren().size(); } catch (Exception e) {}

		List membraneattrs = rootelement.getChildren(TAGNAMES_MEMBRANE[5]);
		for (int i = 0; i < membraneattrs.size(); i++)
			{
			Element ele = (Element) membraneattrs.get(i);

			// Unlike readMembrane, these are independent if statements, so a single element may
			// supply several values.
			if (ele.getAttributeValue("Header") != null) info.header = ele.getAttributeValue("Header");
			if (ele.getAttributeValue("PdbCode") != null) info.code = ele.getAttributeValue("PdbCode");
			if (ele.getAttributeValue("Author") != null) info.author = ele.getAttributeValue("Author");
			if (ele.getAttributeValue("Date") != null) info.date = ele.getAttributeValue("Date");

			if (ele.getAttributeValue("Width") != null && ele.getAttributeValue("Height") != null)
				{
				try
					{
					int x = Integer.parseInt(ele.getAttributeValue("Width"));
					int y = Integer.parseInt(ele.getAttributeValue("Height"));
					info.size_x = x;
					info.size_y = y;
					}
				catch(Exception e) { /* ignore */ }
				}
			}
		return info;
		}

	/**
	 this method is used to see, if the last parsed model is consistant or not.
	 @return True, if the parsed model is consistant - or false, if not or if there was an attribute missing
	*/
	public boolean parsedModelIsConsistent()
		{
		return this.parsedModelIsConsistant;
		}

	/**
	 creates the xml builder used for membrane files, which does not load external entities or external DTDs
	 @return the xml builder
	*/
	private static SAXBuilder createBuilder()
		{
		SAXBuilder builder = new SAXBuilder();
		// External general entities, external parameter entities and external DTDs are switched
		// off, so parsing a membrane file never fetches other files or URLs referenced from the
		// XML. Both readMembrane and readPreview build through this method.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return builder;
		}

	}
