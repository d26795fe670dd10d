package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Compartment complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Compartment">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase">
 *       &lt;attGroup ref="{http://www.sbml.org/sbml/level2/version3}SBaseRef"/>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="compartmentType" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="spatialDimensions" type="{http://www.w3.org/2001/XMLSchema}int" default="3" />
 *       &lt;attribute name="size" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="units" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="outside" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="constant" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Compartment")
public class Compartment
	extends SBase
{

	/**
	 * Required by the schema, but unset objects still hold null.
	 */
	@XmlAttribute(required = true)
	protected String id;
	@XmlAttribute
	protected String name;
	@XmlAttribute
	protected String compartmentType;
	/**
	 * Kept as a boxed Integer so that an absent attribute stays null; the getter then maps null to
	 * the schema default.
	 */
	@XmlAttribute
	protected Integer spatialDimensions;
	@XmlAttribute
	protected Double size;
	@XmlAttribute
	protected String units;
	@XmlAttribute
	protected String outside;
	/**
	 * Boxed for the same reason; null means absent, and the getter maps it to true.
	 */
	@XmlAttribute
	protected Boolean constant;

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
		this.id = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the compartmentType property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCompartmentType()
	{
		return compartmentType;
	}

	/**
	 * Sets the value of the compartmentType property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setCompartmentType(String value)
	{
		this.compartmentType = value;
	}

	/**
	 * Gets the value of the spatialDimensions property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public int getSpatialDimensions()
	{
		// Reports the schema default of 3 when the attribute is absent. The stored field stays
		// null, so marshalling omits the attribute instead of writing 3.
		if (spatialDimensions == null)
		{
			return 3;
		} else
		{
			return spatialDimensions;
		}
	}

	/**
	 * Sets the value of the spatialDimensions property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setSpatialDimensions(Integer value)
	{
		// Passing null clears the attribute, and getSpatialDimensions then returns 3 again.
		this.spatialDimensions = value;
	}

	/**
	 * Gets the value of the size property.
	 *
	 * @return possible object is {@link Double }
	 *
	 */
	public Double getSize()
	{
		// Null when the attribute is absent; no default applies to size.
		return size;
	}

	/**
	 * Sets the value of the size property.
	 *
	 * @param value allowed object is {@link Double }
	 *
	 */
	public void setSize(Double value)
	{
		this.size = value;
	}

	/**
	 * Gets the value of the units property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getUnits()
	{
		return units;
	}

	/**
	 * Sets the value of the units property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setUnits(String value)
	{
		this.units = value;
	}

	/**
	 * Gets the value of the outside property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getOutside()
	{
		return outside;
	}

	/**
	 * Sets the value of the outside property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setOutside(String value)
	{
		this.outside = value;
	}

	/**
	 * Gets the value of the constant property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public boolean isConstant()
	{
		// The schema default is true, so an absent attribute reads as constant. The field itself
		// stays null.
		if (constant == null)
		{
			return true;
		} else
		{
			return constant;
		}
	}

	/**
	 * Sets the value of the constant property.
	 *
	 * @param value allowed object is {@link Boolean }
	 *
	 */
	public void setConstant(Boolean value)
	{
		// Passing null restores the default, and isConstant then returns true.
		this.constant = value;
	}

}
