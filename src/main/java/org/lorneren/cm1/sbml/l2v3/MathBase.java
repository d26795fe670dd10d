package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for MathBase complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="MathBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="class" type="{http://www.w3.org/2001/XMLSchema}NMTOKENS" />
 *       &lt;attribute name="style" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MathBase", namespace = "http://www.w3.org/1998/Math/MathML")
@XmlSeeAlso({
	// These subclasses are listed so that JAXB knows about them when binding MathBase. A new
	// MathML subtype has to be added here to be recognized.
	Math.class,
	Piecewise.class,
	Otherwise.class,
	Semantics.class,
	Bvar.class,
	NodeContainer.class,
	Piece.class,
	Apply.class,
	Lambda.class
})
public class MathBase
{

	// The attribute is named "class", which is a Java keyword, so the field is clazz. As NMTOKENS,
	// it holds whitespace-separated tokens, one per list entry.
	@XmlAttribute(name = "class")
	@XmlSchemaType(name = "NMTOKENS")
	protected List<String> clazz;
	@XmlAttribute
	protected String style;
	// The ID value is whitespace-collapsed by the adapter. As an XmlID, it must be unique across
	// the document for IDREF resolution.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;

	/**
	 * Gets the value of the clazz property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the clazz property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getClazz().add(newItem);
	 * </pre>
	 *
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 */
	public List<String> getClazz()
	{
		// Created lazily, so this getter never returns null. An empty list means the class
		// attribute is absent.
		if (clazz == null)
		{
			clazz = new ArrayList<String>();
		}
		// The live list is returned, and tokens added to it are written out.
		return this.clazz;
	}

	/**
	 * Gets the value of the style property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getStyle()
	{
		return style;
	}

	/**
	 * Sets the value of the style property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setStyle(String value)
	{
		this.style = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setId(String value)
	{
		// Nothing here checks uniqueness or ID syntax.
		this.id = value;
	}

}
