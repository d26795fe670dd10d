/*
 * Binds the root element: one required model child plus required level and version attributes. The
 * level and version getters report 2 and 3 when the attribute is absent.
 */
package org.lorneren.cm1.sbml.l2v3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sbml", propOrder = {
    "model"
})
public class Sbml
    extends SBase
{

    @XmlElement(required = true)
    protected Model model;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger level;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger version;

    public Model getModel()
    {
        return model;
    }

    public void setModel(Model value)
    {
        this.model = value;
    }

    // Returns a new BigInteger 2 when level is null, so callers never get null. The field itself
    // stays null, so nothing is stored until setLevel is called.
    public BigInteger getLevel()
    {
        if (level == null)
        {
            return new BigInteger("2");
        } else
        {
            return level;
        }
    }

    public void setLevel(BigInteger value)
    {
        level = value;
    }

    // Same rule as getLevel: a null version reads as 3. Passing null to setVersion restores that
    // default.
    public BigInteger getVersion()
    {
        if (version == null)
        {
            return new BigInteger("3");
        } else
        {
            return version;
        }
    }

    public void setVersion(BigInteger value)
    {
        version = value;
    }
}
