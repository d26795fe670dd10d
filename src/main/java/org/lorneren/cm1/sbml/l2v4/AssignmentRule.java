/*
 * Adds to Rule a required variable attribute, stored as text, that names the quantity the rule
 * assigns.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AssignmentRule", namespace = "http://www.sbml.org/sbml/level2/version4")
public class AssignmentRule
    extends Rule
{

    @XmlAttribute(required = true)
    protected String variable;

    public String getVariable()
    {
        return variable;
    }

    public void setVariable(String value)
    {
        this.variable = value;
    }
}
