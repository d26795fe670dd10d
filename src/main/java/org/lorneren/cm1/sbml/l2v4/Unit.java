package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Defaults apply only on read: exponent 1, scale 0 and multiplier 1.0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Unit", namespace = "http://www.sbml.org/sbml/level2/version4")
public class Unit extends SBase {

    @XmlAttribute(required = true)
    protected String kind;
    @XmlAttribute
    protected Integer exponent;
    @XmlAttribute
    protected Integer scale;
    @XmlAttribute
    protected Double multiplier;

    /**
     * Gets the value of the kind property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKind() {
        return kind;
    }

    /**
     * Sets the value of the kind property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKind(String value) {
        this.kind = value;
    }

    /**
     * Gets the value of the exponent property.
     * 
     */
    public int getExponent() {
        // An absent exponent reads as 1.
        if (exponent == null) {
            return 1;
        } else {
            return exponent;
        }
    }

    /**
     * Sets the value of the exponent property.
     * 
     */
    public void setExponent(Integer value) {
        this.exponent = value;
    }

    /**
     * Gets the value of the scale property.
     * 
     */
    public int getScale() {
        // An absent scale reads as 0, giving a factor of 10^0 = 1.
        if (scale == null) {
            return 0;
        } else {
            return scale;
        }
    }

    /**
     * Sets the value of the scale property.
     * 
     */
    public void setScale(Integer value) {
        this.scale = value;
    }

    /**
     * Gets the value of the multiplier property.
     * 
     */
    public double getMultiplier() {
        // An absent multiplier reads as 1.0, so with scale 0 the unit is left unscaled.
        if (multiplier == null) {
            return 1.0D;
        } else {
            return multiplier;
        }
    }

    /**
     * Sets the value of the multiplier property.
     * 
     */
    public void setMultiplier(Double value) {
        this.multiplier = value;
    }

}
