/*
 * Binds one compartment: a required id, plus optional name, type, size, units and outside
 * reference. It also has spatialDimensions and constant, whose getters fill in 3 and true when the
 * attribute is absent.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Compartment", namespace = "http://www.sbml.org/sbml/level2/version4")
public class Compartment
    extends SBase
{

    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String compartmentType;
    @XmlAttribute
    protected Integer spatialDimensions;
    /**
     * size has no default, so getSize returns null when the attribute is missing.
     */
    @XmlAttribute
    protected Double size;
    @XmlAttribute
    protected String units;
    /**
     * outside holds another compartment's id as text; no lookup or cycle check happens here.
     */
    @XmlAttribute
    protected String outside;
    @XmlAttribute
    protected Boolean constant;

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        this.id = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public String getCompartmentType()
    {
        return compartmentType;
    }

    public void setCompartmentType(String value)
    {
        this.compartmentType = value;
    }

    /**
     * A null field reads as 3. Any stored value, 0 included, is unboxed and returned unchanged.
     */
    public int getSpatialDimensions()
    {
        if (spatialDimensions == null)
        {
            return 3;
        } else
        {
            return spatialDimensions;
        }
    }

    public void setSpatialDimensions(Integer value)
    {
        this.spatialDimensions = value;
    }

    public Double getSize()
    {
        return size;
    }

    public void setSize(Double value)
    {
        this.size = value;
    }

    public String getUnits()
    {
        return units;
    }

    public void setUnits(String value)
    {
        this.units = value;
    }

    public String getOutside()
    {
        return outside;
    }

    public void setOutside(String value)
    {
        this.outside = value;
    }

    /**
     * A null field reads as true, the opposite of Species.isConstant in the l2v3 package. So a
     * compartment counts as constant unless the attribute says false.
     */
    public boolean isConstant()
    {
        if (constant == null)
        {
            return true;
        } else
        {
            return constant;
        }
    }

    public void setConstant(Boolean value)
    {
        this.constant = value;
    }
}
