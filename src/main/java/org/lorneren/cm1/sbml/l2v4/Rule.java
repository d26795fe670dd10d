package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract; the XmlSeeAlso list lets the three concrete rule types be bound and told apart.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Rule", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math"
})
@XmlSeeAlso({
    AlgebraicRule.class,
    AssignmentRule.class,
    RateRule.class
})
public abstract class Rule
    extends SBase
{

    // Has no namespace of its own, so it uses the package default, MathML, and not the SBML
    // namespace.
    @XmlElement(required = true)
    protected MathType math;

    /**
     * Gets the value of the math property.
     * 
     * @return
     *     possible object is
     *     {@link MathType }
     *     
     */
    public MathType getMath() {
        return math;
    }

    /**
     * Sets the value of the math property.
     * 
     * @param value
     *     allowed object is
     *     {@link MathType }
     *     
     */
    public void setMath(MathType value) {
        this.math = value;
    }

}
