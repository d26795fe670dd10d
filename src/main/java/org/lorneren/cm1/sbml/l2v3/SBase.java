package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3c.dom.Element;

/**
 * The base class of the SBML elements
 *
 * <p>
 * Java class for SBase complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SBase"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}notes" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}annotation" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="metaid" type="{http://www.w3.org/2001/XMLSchema}ID" /&gt;
 *       &lt;attribute name="sboTerm" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SBase", propOrder = { "notes", "annotation" })
@XmlSeeAlso({ Sbml.class, Model.ListOfFunctionDefinitions.class, Model.ListOfUnitDefinitions.class,
		Model.ListOfCompartmentTypes.class, Model.ListOfSpeciesTypes.class, Model.ListOfCompartments.class,
		Model.ListOfSpecies.class, Model.ListOfInitialAssignments.class, Model.ListOfRules.class,
		Model.ListOfConstraints.class, Model.ListOfReactions.class, Model.ListOfEvents.class, Model.class,
		CompartmentType.class, Constraint.class, ListOfSpeciesReferences.class, Compartment.class,
		SimpleSpeciesReference.class, Trigger.class, Unit.class, FunctionDefinition.class, EventAssignment.class,
		Delay.class, ListOfModifierSpeciesReferences.class, ListOfUnits.class, Parameter.class, Species.class,
		Event.class, SpeciesType.class, KineticLaw.class, ListOfEventAssignments.class, ListOfParameters.class,
		StoichiometryMath.class, InitialAssignment.class, UnitDefinition.class, Reaction.class,
		Rule.class })
public abstract class SBase {

	// Notes and annotation are both optional, and each is null when absent. Their content is kept
	// as raw DOM elements.
	protected Notes notes;
	protected Annotation annotation;
	// XmlID registers metaid for ID lookup during unmarshalling, so values should be unique within
	// a document. CollapsedStringAdapter trims the value and collapses inner whitespace before
	// storing it.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String metaid;
	// Kept as a plain string; its format is not checked here.
	@XmlAttribute
	protected String sboTerm;

	/**
	 * An element that can be used to store information symbolic information that can be used e.g. by other programms, e.g. "abstraction", "kegg id"
	 *
	 * Gets the value of the notes property.
	 * 
	 * @return possible object is {@link Notes }
	 * 
	 */
	public Notes getNotes() {
		return notes;
	}

	/**
	 * Sets the value of the notes property.
	 * 
	 * @param value allowed object is {@link Notes }
	 * 
	 */
	public void setNotes(Notes value) {
		this.notes = value;
	}

	/**
	 * Information about e.g. the creation, historyof that element
	 * 
	 * Gets the value of the annotation property.
	 * 
	 * @return possible object is {@link Annotation }
	 * 
	 */
	public Annotation getAnnotation() {
		return annotation;
	}

	/**
	 * Sets the value of the annotation property.
	 * 
	 * @param value allowed object is {@link Annotation }
	 * 
	 */
	public void setAnnotation(Annotation value) {
		this.annotation = value;
	}

	/**
	 * The String id of the element
	 * 
	 * Gets the value of the metaid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMetaid() {
		return metaid;
	}

	/**
	 * Sets the value of the metaid property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMetaid(String value) {
		// No whitespace collapsing or uniqueness check is done on values set directly; the adapter
		// applies only during marshal and unmarshal.
		this.metaid = value;
	}

	/**
	 * systems biology ontology id to provide symbolic extension of annotation
	 * 
	 * Gets the value of the sboTerm property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSboTerm() {
		return sboTerm;
	}

	/**
	 * Sets the value of the sboTerm property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSboTerm(String value) {
		this.sboTerm = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 *
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 *
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;any/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "any" })
	public static class Annotation {

		// XmlAnyElement with no lax setting keeps every child as a DOM Element. Unknown markup is
		// preserved rather than bound to classes.
		@XmlAnyElement
		protected List<Element> any;

		/**
		 * Gets the value of the any property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the any property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getAny().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Element }
		 *
		 * 
		 */
		public List<Element> getAny() {
			// Created lazily; the returned list is live, and edits to it change marshalled output.
			if (any == null) {
				any = new ArrayList<Element>();
			}
			return this.any;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 *
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 *
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;any/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "any" })
	public static class Notes {

		// Any XHTML or other content is held as raw DOM Elements, in the order it appears in the
		// document.
		@XmlAnyElement
		protected List<Element> any;

		/**
		 * Gets the value of the any property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the any property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getAny().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Element }
		 *
		 * 
		 */
		public List<Element> getAny() {
			// The getter never returns null, but a Notes element with no children yields an empty
			// list.
			if (any == null) {
				any = new ArrayList<Element>();
			}
			return this.any;
		}

	}

}
