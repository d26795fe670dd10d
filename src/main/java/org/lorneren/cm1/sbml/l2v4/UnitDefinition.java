package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * listOfUnits is the only child element, written after notes and annotation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnitDefinition", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "listOfUnits"
})
public class UnitDefinition extends SBase {

    // Required, but null is not rejected by the setter.
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4", required = true)
    protected ListOfUnits listOfUnits;
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected String name;

    /**
     * Gets the value of the listOfUnits property.
     * 
     * @return
     *     possible object is
     *     {@link ListOfUnits }
     *     
     */
    public ListOfUnits getListOfUnits() {
        return listOfUnits;
    }

    /**
     * Sets the value of the listOfUnits property.
     * 
     * @param value
     *     allowed object is
     *     {@link ListOfUnits }
     *     
     */
    public void setListOfUnits(ListOfUnits value) {
        this.listOfUnits = value;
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

}
