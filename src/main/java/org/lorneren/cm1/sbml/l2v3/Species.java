/*
 * Binds one species entry: required id and compartment attributes, optional naming, type, unit,
 * amount, concentration and charge attributes, and three flags. Text and numeric attributes come
 * back as nullable wrappers. The three Boolean flags are read through is-getters that turn an
 * absent attribute into false.
 */
package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Species")
public class Species
    extends SBase
{

    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String speciesType;
    /**
     * compartment holds another element's id as text; nothing here checks that the id exists.
     */
    @XmlAttribute(required = true)
    protected String compartment;
    /**
     * initialAmount and initialConcentration are independent nullable fields. Either, both or
     * neither may be set, and their getters return null when absent.
     */
    @XmlAttribute
    protected Double initialAmount;
    @XmlAttribute
    protected Double initialConcentration;
    @XmlAttribute
    protected String substanceUnits;
    @XmlAttribute
    protected Boolean hasOnlySubstanceUnits;
    @XmlAttribute
    protected Boolean boundaryCondition;
    /**
     * charge has no default; getCharge returns null when the attribute is missing.
     */
    @XmlAttribute
    protected Integer charge;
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

    public String getSpeciesType()
    {
        return speciesType;
    }

    public void setSpeciesType(String value)
    {
        this.speciesType = value;
    }

    public String getCompartment()
    {
        return compartment;
    }

    public void setCompartment(String value)
    {
        this.compartment = value;
    }

    public Double getInitialAmount()
    {
        return initialAmount;
    }

    public void setInitialAmount(Double value)
    {
        this.initialAmount = value;
    }

    public Double getInitialConcentration()
    {
        return initialConcentration;
    }

    public void setInitialConcentration(Double value)
    {
        this.initialConcentration = value;
    }

    public String getSubstanceUnits()
    {
        return substanceUnits;
    }

    public void setSubstanceUnits(String value)
    {
        this.substanceUnits = value;
    }

    /**
     * A null field, from an absent attribute or from setHasOnlySubstanceUnits(null), reads as
     * false. The setter takes a Boolean so the absent state can be restored.
     */
    public boolean isHasOnlySubstanceUnits()
    {
        if (hasOnlySubstanceUnits == null)
        {
            return false;
        } else
        {
            return hasOnlySubstanceUnits;
        }
    }

    public void setHasOnlySubstanceUnits(Boolean value)
    {
        this.hasOnlySubstanceUnits = value;
    }

    /**
     * Same null-as-false rule as isHasOnlySubstanceUnits.
     */
    public boolean isBoundaryCondition()
    {
        if (boundaryCondition == null)
        {
            return false;
        } else
        {
            return boundaryCondition;
        }
    }

    public void setBoundaryCondition(Boolean value)
    {
        this.boundaryCondition = value;
    }

    public Integer getCharge()
    {
        return charge;
    }

    public void setCharge(Integer value)
    {
        this.charge = value;
    }

    /**
     * A null constant reads as false here. In contrast, Compartment.isConstant in the l2v4 package
     * reads null as true.
     */
    public boolean isConstant()
    {
        if (constant == null)
        {
            return false;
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
