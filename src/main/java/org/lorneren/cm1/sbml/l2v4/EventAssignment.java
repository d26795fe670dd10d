/*
 * Pairs a required variable attribute, naming what the event sets, with a required math child that
 * gives the new value.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventAssignment", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math"
})
public class EventAssignment
    extends SBase
{

    @XmlElement(required = true)
    protected MathType math;
    // variable is stored as plain text and is not checked against any id here.
    @XmlAttribute(required = true)
    protected String variable;

    public MathType getMath()
    {
        return math;
    }

    public void setMath(MathType value)
    {
        this.math = value;
    }

    public String getVariable()
    {
        return variable;
    }

    public void setVariable(String value)
    {
        this.variable = value;
    }
}
