package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListOfModifierSpeciesReferences complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ListOfModifierSpeciesReferences">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}modifierSpeciesReference" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfModifierSpeciesReferences", propOrder = {
	"modifierSpeciesReference"
})
public class ListOfModifierSpeciesReferences
	extends SBase
{

	// The schema requires one or more modifierSpeciesReference elements, yet nothing here prevents
	// an empty list.
	@XmlElement(required = true)
	protected List<ModifierSpeciesReference> modifierSpeciesReference;

	/**
	 * Gets the value of the modifierSpeciesReference property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the modifierSpeciesReference property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getModifierSpeciesReference().add(newItem);
	 * </pre>
	 *
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ModifierSpeciesReference }
	 *
	 *
	 */
	public List<ModifierSpeciesReference> getModifierSpeciesReference()
	{
		// Lazy creation means this getter never returns null. Because no setter exists, the
		// returned list is the only way to fill this property.
		if (modifierSpeciesReference == null)
		{
			modifierSpeciesReference = new ArrayList<ModifierSpeciesReference>();
		}
		// The caller gets the live list, and changes to it show up in this object.
		return this.modifierSpeciesReference;
	}

}
