/*
 * Binds one event: a required trigger, an optional delay and a required list of event assignments,
 * written in that order. It also has optional id, name and useValuesFromTriggerTime attributes.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Event", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "trigger",
    "delay",
    "listOfEventAssignments"
})
public class Event
    extends SBase
{

    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4", required = true)
    protected Trigger trigger;
    // Optional; when delay is null no delay element is written, and getDelay returns null.
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected Delay delay;
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4", required = true)
    protected ListOfEventAssignments listOfEventAssignments;
    // id is optional here, unlike in Compartment and FunctionDefinition, so getId may return null.
    @XmlAttribute
    protected String id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected Boolean useValuesFromTriggerTime;

    public Trigger getTrigger()
    {
        return trigger;
    }

    public void setTrigger(Trigger value)
    {
        this.trigger = value;
    }

    public Delay getDelay()
    {
        return delay;
    }

    public void setDelay(Delay value)
    {
        this.delay = value;
    }

    public ListOfEventAssignments getListOfEventAssignments()
    {
        return listOfEventAssignments;
    }

    public void setListOfEventAssignments(ListOfEventAssignments value)
    {
        this.listOfEventAssignments = value;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        this.id = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    // A null field reads as true, so an event without the attribute reports true. Passing null to
    // the setter restores that default.
    public boolean isUseValuesFromTriggerTime()
    {
        if (useValuesFromTriggerTime == null)
        {
            return true;
        } else
        {
            return useValuesFromTriggerTime;
        }
    }

    public void setUseValuesFromTriggerTime(Boolean value)
    {
        this.useValuesFromTriggerTime = value;
    }
}
