/*
 * Binds one unit factor: a required kind plus exponent, scale and multiplier attributes. Their
 * getters substitute 1, 0 and 1.0 when the attribute is absent.
 */
package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Unit")
public class Unit
    extends SBase
{

    @XmlAttribute(required = true)
    protected String kind;
    @XmlAttribute
    protected Integer exponent;
    @XmlAttribute
    protected Integer scale;
    @XmlAttribute
    protected Double multiplier;

    public String getKind()
    {
        return kind;
    }

    public void setKind(String value)
    {
        this.kind = value;
    }

    public int getExponent()
    {
        if (exponent == null)
        {
            return 1;
        } else
        {
            return exponent;
        }
    }

    public void setExponent(Integer value)
    {
        this.exponent = value;
    }

    /**
     * These getters unbox to primitives with defaults. As a result, a caller cannot tell an absent
     * scale from an explicit 0; only the field shows the difference.
     */
    public int getScale()
    {
        if (scale == null)
        {
            return 0;
        } else
        {
            return scale;
        }
    }

    public void setScale(Integer value)
    {
        this.scale = value;
    }

    public double getMultiplier()
    {
        if (multiplier == null)
        {
            return 1.0D;
        } else
        {
            return multiplier;
        }
    }

    public void setMultiplier(Double value)
    {
        this.multiplier = value;
    }
}
