package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListOfEventAssignments complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ListOfEventAssignments">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SBase">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.sbml.org/sbml/level2/version3}eventAssignment" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfEventAssignments", propOrder = {
	"eventAssignment"
})
public class ListOfEventAssignments
	extends SBase
{

	// The schema expects at least one entry, but the list may be empty; an empty list would not
	// satisfy the schema on output.
	@XmlElement(required = true)
	protected List<EventAssignment> eventAssignment;

	/**
	 * Gets the value of the eventAssignment property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the eventAssignment property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getEventAssignment().add(newItem);
	 * </pre>
	 *
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EventAssignment }
	 *
	 *
	 */
	public List<EventAssignment> getEventAssignment()
	{
		// Created lazily, so this getter never returns null. Callers add entries through the
		// returned list, because no setter exists.
		if (eventAssignment == null)
		{
			eventAssignment = new ArrayList<EventAssignment>();
		}
		// This is the live list, not a copy; changes to it change what is marshalled.
		return this.eventAssignment;
	}

}
