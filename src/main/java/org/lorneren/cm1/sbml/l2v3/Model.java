package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Model complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Model"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfFunctionDefinitions" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfUnitDefinitions" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfCompartmentTypes" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfSpeciesTypes" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfCompartments" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfSpecies" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfParameters" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfInitialAssignments" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfRules" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfConstraints" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfReactions" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfEvents" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}SId" /&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Model", propOrder = { "listOfFunctionDefinitions", "listOfUnitDefinitions", "listOfCompartmentTypes",
		"listOfSpeciesTypes", "listOfCompartments", "listOfSpecies", "listOfParameters", "listOfInitialAssignments",
		"listOfRules", "listOfConstraints", "listOfReactions", "listOfEvents" })
public class Model extends SBase {

	// Unmarshalled JAXB fields; each list wrapper stays null when its element is absent from the
	// document, so callers must null-check before descending. Field order does not drive output
	// order; the propOrder in the XmlType annotation does.
	protected Model.ListOfFunctionDefinitions listOfFunctionDefinitions;
	protected Model.ListOfUnitDefinitions listOfUnitDefinitions;
	protected Model.ListOfCompartmentTypes listOfCompartmentTypes;
	protected Model.ListOfSpeciesTypes listOfSpeciesTypes;
	protected Model.ListOfCompartments listOfCompartments;
	protected Model.ListOfSpecies listOfSpecies;
	// Unlike its siblings this field uses the top-level ListOfParameters type, not a nested Model
	// class. A nested class added under that name would not change which type this field binds to.
	protected ListOfParameters listOfParameters;
	protected Model.ListOfInitialAssignments listOfInitialAssignments;
	protected Model.ListOfRules listOfRules;
	protected Model.ListOfConstraints listOfConstraints;
	protected Model.ListOfReactions listOfReactions;
	protected Model.ListOfEvents listOfEvents;
	// Optional here, unlike Reaction where id is required, so a parsed model may have a null id.
	@XmlAttribute
	protected String id;
	@XmlAttribute
	protected String name;

	/**
	 * Gets the value of the listOfFunctionDefinitions property.
	 * 
	 * @return possible object is {@link Model.ListOfFunctionDefinitions }
	 * 
	 */
	public Model.ListOfFunctionDefinitions getListOfFunctionDefinitions() {
		// Returns null, not an empty wrapper, when the document had no listOfFunctionDefinitions
		// element.
		return listOfFunctionDefinitions;
	}

	/**
	 * Sets the value of the listOfFunctionDefinitions property.
	 * 
	 * @param value allowed object is {@link Model.ListOfFunctionDefinitions }
	 * 
	 */
	public void setListOfFunctionDefinitions(Model.ListOfFunctionDefinitions value) {
		// Passing null drops the element from marshalled output, since JAXB skips null fields.
		this.listOfFunctionDefinitions = value;
	}

	/**
	 * Gets the value of the listOfUnitDefinitions property.
	 * 
	 * @return possible object is {@link Model.ListOfUnitDefinitions }
	 * 
	 */
	public Model.ListOfUnitDefinitions getListOfUnitDefinitions() {
		return listOfUnitDefinitions;
	}

	/**
	 * Sets the value of the listOfUnitDefinitions property.
	 * 
	 * @param value allowed object is {@link Model.ListOfUnitDefinitions }
	 * 
	 */
	public void setListOfUnitDefinitions(Model.ListOfUnitDefinitions value) {
		this.listOfUnitDefinitions = value;
	}

	/**
	 * Gets the value of the listOfCompartmentTypes property.
	 * 
	 * @return possible object is {@link Model.ListOfCompartmentTypes }
	 * 
	 */
	public Model.ListOfCompartmentTypes getListOfCompartmentTypes() {
		return listOfCompartmentTypes;
	}

	/**
	 * Sets the value of the listOfCompartmentTypes property.
	 * 
	 * @param value allowed object is {@link Model.ListOfCompartmentTypes }
	 * 
	 */
	public void setListOfCompartmentTypes(Model.ListOfCompartmentTypes value) {
		this.listOfCompartmentTypes = value;
	}

	/**
	 * Gets the value of the listOfSpeciesTypes property.
	 * 
	 * @return possible object is {@link Model.ListOfSpeciesTypes }
	 * 
	 */
	public Model.ListOfSpeciesTypes getListOfSpeciesTypes() {
		return listOfSpeciesTypes;
	}

	/**
	 * Sets the value of the listOfSpeciesTypes property.
	 * 
	 * @param value allowed object is {@link Model.ListOfSpeciesTypes }
	 * 
	 */
	public void setListOfSpeciesTypes(Model.ListOfSpeciesTypes value) {
		this.listOfSpeciesTypes = value;
	}

	/**
	 * Gets the value of the listOfCompartments property.
	 * 
	 * @return possible object is {@link Model.ListOfCompartments }
	 * 
	 */
	public Model.ListOfCompartments getListOfCompartments() {
		return listOfCompartments;
	}

	/**
	 * Sets the value of the listOfCompartments property.
	 * 
	 * @param value allowed object is {@link Model.ListOfCompartments }
	 * 
	 */
	public void setListOfCompartments(Model.ListOfCompartments value) {
		this.listOfCompartments = value;
	}

	/**
	 * Gets the value of the listOfSpecies property.
	 * 
	 * @return possible object is {@link Model.ListOfSpecies }
	 * 
	 */
	public Model.ListOfSpecies getListOfSpecies() {
		return listOfSpecies;
	}

	/**
	 * Sets the value of the listOfSpecies property.
	 * 
	 * @param value allowed object is {@link Model.ListOfSpecies }
	 * 
	 */
	public void setListOfSpecies(Model.ListOfSpecies value) {
		this.listOfSpecies = value;
	}

	/**
	 * Gets the value of the listOfParameters property.
	 * 
	 * @return possible object is {@link ListOfParameters }
	 * 
	 */
	public ListOfParameters getListOfParameters() {
		// Returns the top-level ListOfParameters; it may be null when the model declares no
		// parameters.
		return listOfParameters;
	}

	/**
	 * Sets the value of the listOfParameters property.
	 * 
	 * @param value allowed object is {@link ListOfParameters }
	 * 
	 */
	public void setListOfParameters(ListOfParameters value) {
		this.listOfParameters = value;
	}

	/**
	 * Gets the value of the listOfInitialAssignments property.
	 * 
	 * @return possible object is {@link Model.ListOfInitialAssignments }
	 * 
	 */
	public Model.ListOfInitialAssignments getListOfInitialAssignments() {
		return listOfInitialAssignments;
	}

	/**
	 * Sets the value of the listOfInitialAssignments property.
	 * 
	 * @param value allowed object is {@link Model.ListOfInitialAssignments }
	 * 
	 */
	public void setListOfInitialAssignments(Model.ListOfInitialAssignments value) {
		this.listOfInitialAssignments = value;
	}

	/**
	 * Gets the value of the listOfRules property.
	 * 
	 * @return possible object is {@link Model.ListOfRules }
	 * 
	 */
	public Model.ListOfRules getListOfRules() {
		// May be null; when it is present, its list holds a mix of rule subclasses.
		return listOfRules;
	}

	/**
	 * Sets the value of the listOfRules property.
	 * 
	 * @param value allowed object is {@link Model.ListOfRules }
	 * 
	 */
	public void setListOfRules(Model.ListOfRules value) {
		this.listOfRules = value;
	}

	/**
	 * Gets the value of the listOfConstraints property.
	 * 
	 * @return possible object is {@link Model.ListOfConstraints }
	 * 
	 */
	public Model.ListOfConstraints getListOfConstraints() {
		return listOfConstraints;
	}

	/**
	 * Sets the value of the listOfConstraints property.
	 * 
	 * @param value allowed object is {@link Model.ListOfConstraints }
	 * 
	 */
	public void setListOfConstraints(Model.ListOfConstraints value) {
		this.listOfConstraints = value;
	}

	/**
	 * Gets the value of the listOfReactions property.
	 * 
	 * @return possible object is {@link Model.ListOfReactions }
	 * 
	 */
	public Model.ListOfReactions getListOfReactions() {
		// Null when the model has no listOfReactions element; check before calling getReaction().
		return listOfReactions;
	}

	/**
	 * Sets the value of the listOfReactions property.
	 * 
	 * @param value allowed object is {@link Model.ListOfReactions }
	 * 
	 */
	public void setListOfReactions(Model.ListOfReactions value) {
		this.listOfReactions = value;
	}

	/**
	 * Gets the value of the listOfEvents property.
	 * 
	 * @return possible object is {@link Model.ListOfEvents }
	 * 
	 */
	public Model.ListOfEvents getListOfEvents() {
		return listOfEvents;
	}

	/**
	 * Sets the value of the listOfEvents property.
	 * 
	 * @param value allowed object is {@link Model.ListOfEvents }
	 * 
	 */
	public void setListOfEvents(Model.ListOfEvents value) {
		this.listOfEvents = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		// Refers to the model's own id attribute, which is separate from the metaid inherited from
		// SBase.
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}compartmentType" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "compartmentType" })
	public static class ListOfCompartmentTypes extends SBase {

		// The schema marks each entry as required with at least one occurrence, but nothing here
		// enforces that. An empty list is still marshalled as an empty wrapper element.
		@XmlElement(required = true)
		protected List<CompartmentType> compartmentType;

		/**
		 * Gets the value of the compartmentType property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the compartmentType property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getCompartmentType().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link CompartmentType }
		 * 
		 * 
		 */
		public List<CompartmentType> getCompartmentType() {
			// Lazy creation means this getter never returns null. It does allocate the list as a
			// side effect, even on read-only access.
			if (compartmentType == null) {
				compartmentType = new ArrayList<CompartmentType>();
			}
			return this.compartmentType;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}compartment" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "compartment" })
	public static class ListOfCompartments extends SBase {

		// Each compartment element maps to one Compartment. The list is created only when the
		// element appears or the getter is called.
		@XmlElement(required = true)
		protected List<Compartment> compartment;

		/**
		 * Gets the value of the compartment property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the compartment property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getCompartment().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link Compartment }
		 * 
		 * 
		 */
		public List<Compartment> getCompartment() {
			// The getter always returns the same list instance, so edits made to it are written
			// back when the model is marshalled.
			if (compartment == null) {
				compartment = new ArrayList<Compartment>();
			}
			return this.compartment;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}constraint" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "constraint" })
	public static class ListOfConstraints extends SBase {

		// The list is null until it is first read, which is how JAXB tells an element it never saw
		// apart from an empty list.
		@XmlElement(required = true)
		protected List<Constraint> constraint;

		/**
		 * Gets the value of the constraint property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the constraint property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getConstraint().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link Constraint }
		 * 
		 * 
		 */
		public List<Constraint> getConstraint() {
			// After this call the field is never null again for this instance.
			if (constraint == null) {
				constraint = new ArrayList<Constraint>();
			}
			return this.constraint;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}event" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "event" })
	public static class ListOfEvents extends SBase {

		// The element name "event" comes from the field name, because no name attribute is given.
		@XmlElement(required = true)
		protected List<Event> event;

		/**
		 * Gets the value of the event property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the event property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getEvent().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link Event }
		 * 
		 * 
		 */
		public List<Event> getEvent() {
			// Callers add entries by mutating the returned list; this class has no setter for it.
			if (event == null) {
				event = new ArrayList<Event>();
			}
			return this.event;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}functionDefinition" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "functionDefinition" })
	public static class ListOfFunctionDefinitions extends SBase {

		// Required in the schema but may be empty in memory. Marshalling an empty list yields a
		// wrapper element the schema would reject.
		@XmlElement(required = true)
		protected List<FunctionDefinition> functionDefinition;

		/**
		 * Gets the value of the functionDefinition property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the functionDefinition property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getFunctionDefinition().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link FunctionDefinition }
		 * 
		 * 
		 */
		public List<FunctionDefinition> getFunctionDefinition() {
			// Because the list is created on demand, marshalling after only a read emits an empty
			// wrapper.
			if (functionDefinition == null) {
				functionDefinition = new ArrayList<FunctionDefinition>();
			}
			return this.functionDefinition;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}initialAssignment" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "initialAssignment" })
	public static class ListOfInitialAssignments extends SBase {

		// Entries keep document order, so index positions match the order in the source XML.
		@XmlElement(required = true)
		protected List<InitialAssignment> initialAssignment;

		/**
		 * Gets the value of the initialAssignment property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the initialAssignment property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getInitialAssignment().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link InitialAssignment }
		 * 
		 * 
		 */
		public List<InitialAssignment> getInitialAssignment() {
			// This method is not synchronized, so concurrent first calls may each create a
			// separate list.
			if (initialAssignment == null) {
				initialAssignment = new ArrayList<InitialAssignment>();
			}
			return this.initialAssignment;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}reaction" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "reaction" })
	public static class ListOfReactions extends SBase {

		// Each reaction element becomes one Reaction entry. No uniqueness check is made on
		// reaction ids.
		@XmlElement(required = true)
		protected List<Reaction> reaction;

		/**
		 * Gets the value of the reaction property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the reaction property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getReaction().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link Reaction }
		 * 
		 * 
		 */
		public List<Reaction> getReaction() {
			// The list is created on demand and shared with the caller by reference.
			if (reaction == null) {
				reaction = new ArrayList<Reaction>();
			}
			return this.reaction;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;choice maxOccurs="unbounded"&gt;
	 *           &lt;element ref="{http://www.sbml.org/sbml/level2/version3}assignmentRule"/&gt;
	 *           &lt;element ref="{http://www.sbml.org/sbml/level2/version3}algebraicRule"/&gt;
	 *           &lt;element ref="{http://www.sbml.org/sbml/level2/version3}rateRule"/&gt;
	 *         &lt;/choice&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "algebraicRuleOrAssignmentRuleOrRateRule" })
	public static class ListOfRules extends SBase {

		// The element name picks the subclass: assignmentRule becomes AssignmentRule,
		// algebraicRule becomes AlgebraicRule, rateRule becomes RateRule. On output, the runtime
		// class of each entry picks the element name, so a plain Rule that is none of these
		// subclasses has no mapping. Mixed kinds keep their document order.
		@XmlElements({ @XmlElement(name = "assignmentRule", type = AssignmentRule.class),
				@XmlElement(name = "algebraicRule", type = AlgebraicRule.class),
				@XmlElement(name = "rateRule", type = RateRule.class) })
		protected List<Rule> algebraicRuleOrAssignmentRuleOrRateRule;

		/**
		 * Gets the value of the algebraicRuleOrAssignmentRuleOrRateRule property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the algebraicRuleOrAssignmentRuleOrRateRule property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getAlgebraicRuleOrAssignmentRuleOrRateRule().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link AssignmentRule }
		 * {@link AlgebraicRule }
		 * {@link RateRule }
		 * 
		 * 
		 */
		public List<Rule> getAlgebraicRuleOrAssignmentRuleOrRateRule() {
			// Callers need instanceof checks to tell the rule kinds apart, since the list is typed
			// as Rule.
			if (algebraicRuleOrAssignmentRuleOrRateRule == null) {
				algebraicRuleOrAssignmentRuleOrRateRule = new ArrayList<Rule>();
			}
			return this.algebraicRuleOrAssignmentRuleOrRateRule;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}species" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "species" })
	public static class ListOfSpecies extends SBase {

		// Species entries keep their document order, and duplicates are kept as they are.
		@XmlElement(required = true)
		protected List<Species> species;

		/**
		 * Gets the value of the species property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the species property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getSpecies().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link Species }
		 * 
		 * 
		 */
		public List<Species> getSpecies() {
			// The getter never returns null, so an empty list can mean either that the element was
			// absent or that it had no entries.
			if (species == null) {
				species = new ArrayList<Species>();
			}
			return this.species;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}speciesType" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "speciesType" })
	public static class ListOfSpeciesTypes extends SBase {

		// Created on first access, like the other list wrappers.
		@XmlElement(required = true)
		protected List<SpeciesType> speciesType;

		/**
		 * Gets the value of the speciesType property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the speciesType property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getSpeciesType().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link SpeciesType }
		 * 
		 * 
		 */
		public List<SpeciesType> getSpeciesType() {
			if (speciesType == null) {
				speciesType = new ArrayList<SpeciesType>();
			}
			return this.speciesType;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}unitDefinition" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/extension&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "unitDefinition" })
	public static class ListOfUnitDefinitions extends SBase {

		// Each unitDefinition element maps to one UnitDefinition.
		@XmlElement(required = true)
		protected List<UnitDefinition> unitDefinition;

		/**
		 * Gets the value of the unitDefinition property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the unitDefinition property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getUnitDefinition().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>Objects of the following type(s) are allowed in the list
		 * {@link UnitDefinition }
		 * 
		 * 
		 */
		public List<UnitDefinition> getUnitDefinition() {
			// The returned list is live; removing entries here removes them from the marshalled
			// output.
			if (unitDefinition == null) {
				unitDefinition = new ArrayList<UnitDefinition>();
			}
			return this.unitDefinition;
		}

	}

}
