package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder fixes the order of child elements when written: reactants, products, modifiers,
 * then kineticLaw.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reaction", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "listOfReactants",
    "listOfProducts",
    "listOfModifiers",
    "kineticLaw"
})
public class Reaction extends SBase {

    // Null means no reactants; there is no lazy default here, unlike the list getters.
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected ListOfSpeciesReferences listOfReactants;
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected ListOfSpeciesReferences listOfProducts;
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected ListOfModifierSpeciesReferences listOfModifiers;
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected KineticLaw kineticLaw;
    // This id is separate from metaid and is not an XmlID, so xref cannot point at it.
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected Boolean reversible;
    @XmlAttribute
    protected Boolean fast;

    /**
     * Gets the value of the listOfReactants property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfSpeciesReferences }
     *     
     */
    public ListOfSpeciesReferences getListOfReactants() {
        return listOfReactants;
    }

    /**
     * Sets the value of the listOfReactants property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfSpeciesReferences }
     *     
     */
    public void setListOfReactants(ListOfSpeciesReferences value) {
        this.listOfReactants = value;
    }

    /**
     * Gets the value of the listOfProducts property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfSpeciesReferences }
     *     
     */
    public ListOfSpeciesReferences getListOfProducts() {
        return listOfProducts;
    }

    /**
     * Sets the value of the listOfProducts property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfSpeciesReferences }
     *     
     */
    public void setListOfProducts(ListOfSpeciesReferences value) {
        this.listOfProducts = value;
    }

    /**
     * Gets the value of the listOfModifiers property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfModifierSpeciesReferences }
     *     
     */
    public ListOfModifierSpeciesReferences getListOfModifiers() {
        return listOfModifiers;
    }

    /**
     * Sets the value of the listOfModifiers property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfModifierSpeciesReferences }
     *     
     */
    public void setListOfModifiers(ListOfModifierSpeciesReferences value) {
        this.listOfModifiers = value;
    }

    /**
     * Gets the value of the kineticLaw property.
     * 
     * @return
     *     possible object is
     *     {@link KineticLaw }
     *     
     */
    public KineticLaw getKineticLaw() {
        return kineticLaw;
    }

    /**
     * Sets the value of the kineticLaw property.
     * 
     * @param value
     *     allowed object is
     *     {@link KineticLaw }
     *     
     */
    public void setKineticLaw(KineticLaw value) {
        this.kineticLaw = value;
    }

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
     * Gets the value of the reversible property.
     * 
     */
    public boolean isReversible() {
        // An absent reversible reads as true, so a null check is not enough to treat a reaction as
        // one-way.
        if (reversible == null) {
            return true;
        } else {
            return reversible;
        }
    }

    /**
     * Sets the value of the reversible property.
     * 
     */
    public void setReversible(Boolean value) {
        this.reversible = value;
    }

    /**
     * Gets the value of the fast property.
     * 
     */
    public boolean isFast() {
        // An absent fast reads as false.
        if (fast == null) {
            return false;
        } else {
            return fast;
        }
    }

    /**
     * Sets the value of the fast property.
     * 
     */
    public void setFast(Boolean value) {
        this.fast = value;
    }

}
