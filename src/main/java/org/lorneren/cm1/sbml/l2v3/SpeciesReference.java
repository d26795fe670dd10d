/*
 * Extends SimpleSpeciesReference with a stoichiometry. It is given by an optional numeric
 * attribute or by an optional stoichiometryMath child element.
 */
package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpeciesReference", propOrder = {
    "stoichiometryMath"
})
public class SpeciesReference
    extends SimpleSpeciesReference
{

    // Unannotated, so under field access it binds as a child element named stoichiometryMath.
    protected StoichiometryMath stoichiometryMath;
    @XmlAttribute
    protected Double stoichiometry;

    public StoichiometryMath getStoichiometryMath()
    {
        return stoichiometryMath;
    }

    public void setStoichiometryMath(StoichiometryMath value)
    {
        this.stoichiometryMath = value;
    }

    // An absent stoichiometry reads as 1.0; a stored value such as 2.5 is unboxed and returned
    // unchanged.
    public double getStoichiometry()
    {
        if (stoichiometry == null)
        {
            return 1.0D;
        } else
        {
            return stoichiometry;
        }
    }

    public void setStoichiometry(Double value)
    {
        this.stoichiometry = value;
    }
}
