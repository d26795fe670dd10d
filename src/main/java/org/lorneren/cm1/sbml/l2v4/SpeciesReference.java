package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The stoichiometryMath element is written after the inherited notes and annotation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpeciesReference", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "stoichiometryMath"
})
public class SpeciesReference extends SimpleSpeciesReference {

    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected StoichiometryMath stoichiometryMath;
    // Null means no value was given; the getter then reports 1.0.
    @XmlAttribute
    protected Double stoichiometry;

    /**
     * Gets the value of the stoichiometryMath property.
     * 
     * @return
     *     possible object is
     *     {@link StoichiometryMath }
     *     
     */
    public StoichiometryMath getStoichiometryMath() {
        return stoichiometryMath;
    }

    /**
     * Sets the value of the stoichiometryMath property.
     * 
     * @param value
     *     allowed object is
     *     {@link StoichiometryMath }
     *     
     */
    public void setStoichiometryMath(StoichiometryMath value) {
        this.stoichiometryMath = value;
    }

    /**
     * Gets the value of the stoichiometry property.
     * 
     */
    public double getStoichiometry() {
        // A default of 1.0 means an omitted stoichiometry counts as one of each species.
        if (stoichiometry == null) {
            return 1.0D;
        } else {
            return stoichiometry;
        }
    }

    /**
     * Sets the value of the stoichiometry property.
     * 
     */
    public void setStoichiometry(Double value) {
        this.stoichiometry = value;
    }

}
