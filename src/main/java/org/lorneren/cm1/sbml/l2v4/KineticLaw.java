/*
 * Binds a kinetic law: a required math child followed by an optional list of local parameters, in
 * that output order.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KineticLaw", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math",
    "listOfParameters"
})
public class KineticLaw
    extends SBase
{

    @XmlElement(required = true)
    protected MathType math;
    // Optional; null when the document has no parameter list, so callers must check it before use.
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected ListOfParameters listOfParameters;

    public MathType getMath()
    {
        return math;
    }

    public void setMath(MathType value)
    {
        this.math = value;
    }

    public ListOfParameters getListOfParameters()
    {
        return listOfParameters;
    }

    public void setListOfParameters(ListOfParameters value)
    {
        this.listOfParameters = value;
    }
}
