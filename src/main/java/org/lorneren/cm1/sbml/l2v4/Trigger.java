package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps one required MathML expression.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Trigger", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math"
})
public class Trigger extends SBase {

    // Taken from the MathML namespace set as the package default.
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
