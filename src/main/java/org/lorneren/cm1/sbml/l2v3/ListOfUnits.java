package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListOfUnits complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ListOfUnits">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}unit" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfUnits", propOrder = {
	"unit"
})
public class ListOfUnits
	extends SBase
{

	// The schema requires one or more units, but an empty list is not prevented here.
	@XmlElement(required = true)
	protected List<Unit> unit;

	/**
	 * Gets the value of the unit property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the unit property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getUnit().add(newItem);
	 * </pre>
	 *
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Unit }
	 *
	 *
	 */
	public List<Unit> getUnit()
	{
		// Created lazily, so this getter never returns null and callers can add to the list
		// directly.
		if (unit == null)
		{
			unit = new ArrayList<Unit>();
		}
		// This is the live list that gets marshalled.
		return this.unit;
	}

}
