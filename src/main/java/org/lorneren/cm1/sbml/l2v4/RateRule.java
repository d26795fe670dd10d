package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds the target variable to the math inherited from Rule.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RateRule", namespace = "http://www.sbml.org/sbml/level2/version4")
public class RateRule extends Rule {

    /**
     * Required by the schema, but the setter does not check it; null is only rejected when the
     * document is validated.
     */
    @XmlAttribute(required = true)
    protected String variable;

    /**
     * Gets the value of the variable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariable() {
        return variable;
    }

    /**
     * Sets the value of the variable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariable(String value) {
        this.variable = value;
    }

}
