package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Reaction complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Reaction"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfReactants" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfProducts" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}listOfModifiers" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}kineticLaw" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}SId" /&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="reversible" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" /&gt;
 *       &lt;attribute name="fast" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reaction", propOrder = { "listOfReactants", "listOfProducts", "listOfModifiers", "kineticLaw" })
public class Reaction
		extends SBase {

	// Reactants and products share one wrapper type and differ only by element name. Either may be
	// null when absent.
	protected ListOfSpeciesReferences listOfReactants;
	protected ListOfSpeciesReferences listOfProducts;
	protected ListOfModifierSpeciesReferences listOfModifiers;
	protected KineticLaw kineticLaw;
	// Required by the schema, though a null id is not rejected here.
	@XmlAttribute(required = true)
	protected String id;
	@XmlAttribute
	protected String name;
	// Kept as a nullable Boolean so that an unset value is not written out. The getter applies the
	// schema default instead.
	@XmlAttribute
	protected Boolean reversible;
	@XmlAttribute
	protected Boolean fast;

	/**
	 * Gets the value of the listOfReactants property.
	 * 
	 * @return possible object is {@link ListOfSpeciesReferences }
	 * 
	 */
	public ListOfSpeciesReferences getListOfReactants() {
		return listOfReactants;
	}

	/**
	 * Sets the value of the listOfReactants property.
	 * 
	 * @param value allowed object is {@link ListOfSpeciesReferences }
	 * 
	 */
	public void setListOfReactants(ListOfSpeciesReferences value) {
		this.listOfReactants = value;
	}

	/**
	 * Gets the value of the listOfProducts property.
	 * 
	 * @return possible object is {@link ListOfSpeciesReferences }
	 * 
	 */
	public ListOfSpeciesReferences getListOfProducts() {
		return listOfProducts;
	}

	/**
	 * Sets the value of the listOfProducts property.
	 * 
	 * @param value allowed object is {@link ListOfSpeciesReferences }
	 * 
	 */
	public void setListOfProducts(ListOfSpeciesReferences value) {
		this.listOfProducts = value;
	}

	/**
	 * Gets the value of the listOfModifiers property.
	 * 
	 * @return possible object is {@link ListOfModifierSpeciesReferences }
	 * 
	 */
	public ListOfModifierSpeciesReferences getListOfModifiers() {
		return listOfModifiers;
	}

	/**
	 * Sets the value of the listOfModifiers property.
	 * 
	 * @param value allowed object is {@link ListOfModifierSpeciesReferences }
	 * 
	 */
	public void setListOfModifiers(ListOfModifierSpeciesReferences value) {
		this.listOfModifiers = value;
	}

	/**
	 * Gets the value of the kineticLaw property.
	 * 
	 * @return possible object is {@link KineticLaw }
	 * 
	 */
	public KineticLaw getKineticLaw() {
		return kineticLaw;
	}

	/**
	 * Sets the value of the kineticLaw property.
	 * 
	 * @param value allowed object is {@link KineticLaw }
	 * 
	 */
	public void setKineticLaw(KineticLaw value) {
		this.kineticLaw = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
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
	 * Gets the value of the reversible property.
	 * 
	 * @return the reversible value, {@code true} if unset
	 * 
	 */
	public boolean isReversible() {
		// The default true here mirrors the schema default, so an absent attribute reads as
		// reversible.
		if (reversible == null) {
			return true;
		} else {
			return reversible;
		}
	}

	/**
	 * Sets the value of the reversible property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setReversible(Boolean value) {
		// Passing null restores the default; isReversible then reports true.
		this.reversible = value;
	}

	/**
	 * Gets the value of the fast property.
	 * 
	 * @return the fast value, {@code false} if unset
	 * 
	 */
	public boolean isFast() {
		// When the attribute is absent, it reads as false, matching the schema default.
		if (fast == null) {
			return false;
		} else {
			return fast;
		}
	}

	/**
	 * Sets the value of the fast property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setFast(Boolean value) {
		// Passing null omits the attribute on output, and isFast then reports false.
		this.fast = value;
	}

}
