package org.lorneren.cm1.sbml.l2v4;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * An SBML model.
 * 
 * <p>Java class for Sbml complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sbml", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "model"
})
public class Sbml
    extends SBase
{

    // Required; the setter does not check it, so a missing model only shows up at validation.
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4", required = true)
    protected Model model;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger level;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger version;

    /**
     * Gets the value of the model property.
     * 
     * @return
     *     possible object is
     *     {@link Model }
     *     
     */
    public Model getModel() {
        return model;
    }

    /**
     * Sets the value of the model property.
     * 
     * @param value
     *     allowed object is
     *     {@link Model }
     *     
     */
    public void setModel(Model value) {
        this.model = value;
    }

    /**
     * Gets the value of the level property.
     * 
     */
    public BigInteger getLevel() {
        // An absent level reads as 2, and a new BigInteger is built on each call.
        if (level == null) {
            return new BigInteger("2");
        } else {
            return level;
        }
    }

    /**
     * Sets the value of the level property.
     * 
     */
    public void setLevel(BigInteger value) {
        this.level = value;
    }

    /**
     * Gets the value of the version property.
     * 
     */
    public BigInteger getVersion() {
        // An absent version reads as 4; together with level the default pair is level 2, version
        // 4.
        if (version == null) {
            return new BigInteger("4");
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(BigInteger value) {
        this.version = value;
    }

}
