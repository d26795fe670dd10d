/*
 * Binds an initial assignment: a required symbol attribute naming the target and a required math
 * child giving its starting value.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitialAssignment", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math"
})
public class InitialAssignment
    extends SBase
{

    @XmlElement(required = true)
    protected MathType math;
    // symbol is stored as plain text; getSymbol returns null until it is read or set.
    @XmlAttribute(required = true)
    protected String symbol;

    public MathType getMath()
    {
        return math;
    }

    public void setMath(MathType value)
    {
        this.math = value;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public void setSymbol(String value)
    {
        this.symbol = value;
    }
}
