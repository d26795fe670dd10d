package org.lorneren.cm1.sbml.l2v4;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3c.dom.Element;

/**
 * Root of almost every SBML element; notes and annotation always come before subclass children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SBase", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "notes",
    "annotation"
})
@XmlSeeAlso({
    // Every subclass listed here is made known to the binding context; a new subclass left off
    // this list may not be bound.
    Sbml.class,
    Model.ListOfFunctionDefinitions.class,
    Model.ListOfUnitDefinitions.class,
    Model.ListOfCompartmentTypes.class,
    Model.ListOfSpeciesTypes.class,
    Model.ListOfCompartments.class,
    Model.ListOfSpecies.class,
    Model.ListOfInitialAssignments.class,
    Model.ListOfRules.class,
    Model.ListOfConstraints.class,
    Model.ListOfReactions.class,
    Model.ListOfEvents.class,
    Model.class,
    CompartmentType.class,
    Constraint.class,
    ListOfSpeciesReferences.class,
    Compartment.class,
    SimpleSpeciesReference.class,
    Trigger.class,
    Unit.class,
    FunctionDefinition.class,
    EventAssignment.class,
    Delay.class,
    ListOfModifierSpeciesReferences.class,
    ListOfUnits.class,
    Parameter.class,
    Species.class,
    Event.class,
    SpeciesType.class,
    KineticLaw.class,
    ListOfEventAssignments.class,
    ListOfParameters.class,
    StoichiometryMath.class,
    InitialAssignment.class,
    UnitDefinition.class,
    Reaction.class,
    Rule.class
})
public abstract class SBase {

    // Null when the element is absent; this getter makes nothing on access.
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected SBase.Notes notes;
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected SBase.Annotation annotation;
    // The only XmlID on SBML elements, so it is what an xref must name; the adapter trims
    // surrounding whitespace.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String metaid;
    // Kept as plain text, with no format check.
    @XmlAttribute
    protected String sboTerm;

    /**
     * Gets the value of the notes property.
     * 
     * @return
     *     possible object is
     *     {@link SBase.Notes }
     *     
     */
    public SBase.Notes getNotes() {
        return notes;
    }

    /**
     * Sets the value of the notes property.
     * 
     * @param value
     *     allowed object is
     *     {@link SBase.Notes }
     *     
     */
    public void setNotes(SBase.Notes value) {
        this.notes = value;
    }

    /**
     * Gets the value of the annotation property.
     * 
     * @return
     *     possible object is
     *     {@link SBase.Annotation }
     *     
     */
    public SBase.Annotation getAnnotation() {
        return annotation;
    }

    /**
     * Sets the value of the annotation property.
     * 
     * @param value
     *     allowed object is
     *     {@link SBase.Annotation }
     *     
     */
    public void setAnnotation(SBase.Annotation value) {
        this.annotation = value;
    }

    /**
     * Gets the value of the metaid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMetaid() {
        return metaid;
    }

    /**
     * Sets the value of the metaid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMetaid(String value) {
        this.metaid = value;
    }

    /**
     * Gets the value of the sboTerm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSboTerm() {
        return sboTerm;
    }

    /**
     * Sets the value of the sboTerm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSboTerm(String value) {
        this.sboTerm = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;any/>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Annotation {

        // Keeps arbitrary child elements as DOM nodes, so foreign XML survives a read and write
        // unchanged.
        @XmlAnyElement
        protected List<Element> any;

        /**
         * Gets the value of the any property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the any property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAny().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Element }
         * 
         * 
         */
        public List<Element> getAny() {
            // Created on first access, so an empty annotation never returns null.
            if (any == null) {
                any = new ArrayList<Element>();
            }
            return this.any;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;any/>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Notes {

        // Holds the notes content as raw DOM elements, with no typed binding.
        @XmlAnyElement
        protected List<Element> any;

        /**
         * Gets the value of the any property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the any property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAny().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Element }
         * 
         * 
         */
        public List<Element> getAny() {
            // Created on first access, so an empty notes element never returns null.
            if (any == null) {
                any = new ArrayList<Element>();
            }
            return this.any;
        }

    }

}
