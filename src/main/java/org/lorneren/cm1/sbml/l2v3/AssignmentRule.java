package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AssignmentRule complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="AssignmentRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}Rule">
 *       &lt;attGroup ref="{http://www.sbml.org/sbml/level2/version3}SBaseRef"/>
 *       &lt;attribute name="variable" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AssignmentRule")
public class AssignmentRule
        extends Rule {

    /**
     * JAXB treats this attribute as required, yet nothing here enforces it; a null variable is
     * only caught by schema validation, if any, when marshalling or unmarshalling.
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
        // Returns null when the attribute was absent, since no default is declared.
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
        // Takes the value as given, with no check for null or for whitespace.
        this.variable = value;
    }

}
