/*
 * Binds a named function: a required id attribute, an optional name, and a required math child
 * that holds the function body.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FunctionDefinition", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math"
})
public class FunctionDefinition
    extends SBase
{

    // math is marked required, yet getMath simply returns the field. It is null until the element
    // is read or setMath is called.
    @XmlElement(required = true)
    protected MathType math;
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected String name;

    public MathType getMath()
    {
        return math;
    }

    public void setMath(MathType value)
    {
        this.math = value;
    }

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
}
