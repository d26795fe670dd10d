package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Attributes use the unqualified default form, so they carry no namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Species", namespace = "http://www.sbml.org/sbml/level2/version4")
public class Species extends SBase {

    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String speciesType;
    @XmlAttribute(required = true)
    protected String compartment;
    /**
     * Both amount and concentration may be null, and nothing here stops both from being set.
     */
    @XmlAttribute
    protected Double initialAmount;
    @XmlAttribute
    protected Double initialConcentration;
    @XmlAttribute
    protected String substanceUnits;
    @XmlAttribute
    protected Boolean hasOnlySubstanceUnits;
    @XmlAttribute
    protected Boolean boundaryCondition;
    /**
     * A boxed Integer, so null means no charge was given, which is not the same as a charge of 0.
     */
    @XmlAttribute
    protected Integer charge;
    @XmlAttribute
    protected Boolean constant;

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
     * Gets the value of the speciesType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpeciesType() {
        return speciesType;
    }

    /**
     * Sets the value of the speciesType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpeciesType(String value) {
        this.speciesType = value;
    }

    /**
     * Gets the value of the compartment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompartment() {
        return compartment;
    }

    /**
     * Sets the value of the compartment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompartment(String value) {
        this.compartment = value;
    }

    /**
     * Gets the value of the initialAmount property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getInitialAmount() {
        return initialAmount;
    }

    /**
     * Sets the value of the initialAmount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setInitialAmount(Double value) {
        this.initialAmount = value;
    }

    /**
     * Gets the value of the initialConcentration property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getInitialConcentration() {
        return initialConcentration;
    }

    /**
     * Sets the value of the initialConcentration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setInitialConcentration(Double value) {
        this.initialConcentration = value;
    }

    /**
     * Gets the value of the substanceUnits property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubstanceUnits() {
        return substanceUnits;
    }

    /**
     * Sets the value of the substanceUnits property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubstanceUnits(String value) {
        this.substanceUnits = value;
    }

    /**
     * Gets the value of the hasOnlySubstanceUnits property.
     * 
     */
    public boolean isHasOnlySubstanceUnits() {
        // An absent hasOnlySubstanceUnits reads as false.
        if (hasOnlySubstanceUnits == null) {
            return false;
        } else {
            return hasOnlySubstanceUnits;
        }
    }

    /**
     * Sets the value of the hasOnlySubstanceUnits property.
     * 
     */
    public void setHasOnlySubstanceUnits(Boolean value) {
        this.hasOnlySubstanceUnits = value;
    }

    /**
     * Gets the value of the boundaryCondition property.
     * 
     */
    public boolean isBoundaryCondition() {
        // An absent boundaryCondition reads as false.
        if (boundaryCondition == null) {
            return false;
        } else {
            return boundaryCondition;
        }
    }

    /**
     * Sets the value of the boundaryCondition property.
     * 
     */
    public void setBoundaryCondition(Boolean value) {
        this.boundaryCondition = value;
    }

    /**
     * Gets the value of the charge property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCharge() {
        return charge;
    }

    /**
     * Sets the value of the charge property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCharge(Integer value) {
        this.charge = value;
    }

    /**
     * Gets the value of the constant property.
     * 
     */
    public boolean isConstant() {
        // An absent constant reads as false.
        if (constant == null) {
            return false;
        } else {
            return constant;
        }
    }

    /**
     * Sets the value of the constant property.
     * 
     */
    public void setConstant(Boolean value) {
        this.constant = value;
    }

}
