package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListOfSpeciesReferences complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ListOfSpeciesReferences">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}speciesReference" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfSpeciesReferences", propOrder = {
	"speciesReference"
})
public class ListOfSpeciesReferences
	extends SBase
{

	// The schema requires at least one speciesReference, but the list may hold none; nothing here
	// checks this.
	@XmlElement(required = true)
	protected List<SpeciesReference> speciesReference;

	/**
	 * Gets the value of the speciesReference property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the speciesReference property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getSpeciesReference().add(newItem);
	 * </pre>
	 *
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SpeciesReference }
	 *
	 *
	 */
	public List<SpeciesReference> getSpeciesReference()
	{
		// Created on first access, so this getter never returns null, even when nothing was
		// unmarshalled.
		if (speciesReference == null)
		{
			speciesReference = new ArrayList<SpeciesReference>();
		}
		// The live list is returned; adding to it changes this object.
		return this.speciesReference;
	}

}
