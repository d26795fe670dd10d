/*
 * Holds the math expression that gives an event's delay, as one required math child with a plain
 * getter and setter.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Delay", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math"
})
public class Delay
    extends SBase
{

    @XmlElement(required = true)
    protected MathType math;

    public MathType getMath()
    {
        return math;
    }

    public void setMath(MathType value)
    {
        this.math = value;
    }
}
