package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract base for reactant, product and modifier references; holds only the referenced species
 * and an optional id and name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleSpeciesReference", namespace = "http://www.sbml.org/sbml/level2/version4")
@XmlSeeAlso({
    SpeciesReference.class,
    ModifierSpeciesReference.class
})
public abstract class SimpleSpeciesReference
    extends SBase
{

    @XmlAttribute
    protected String id;
    @XmlAttribute
    protected String name;
    // Names the species by its id, a plain string rather than an IDREF, so nothing checks that it
    // exists.
    @XmlAttribute(required = true)
    protected String species;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the species property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecies() {
        return species;
    }

    /**
     * Sets the value of the species property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecies(String value) {
        this.species = value;
    }

}
