/*
 * Binds a constraint: a required math child followed by an optional message child. The message
 * content is kept as raw DOM elements.
 */
package org.lorneren.cm1.sbml.l2v4;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Constraint", namespace = "http://www.sbml.org/sbml/level2/version4", propOrder = {
    "math",
    "message"
})
public class Constraint
    extends SBase
{

    @XmlElement(required = true)
    protected MathType math;
    @XmlElement(namespace = "http://www.sbml.org/sbml/level2/version4")
    protected Message message;

    public MathType getMath()
    {
        return math;
    }

    public void setMath(MathType value)
    {
        this.math = value;
    }

    public Message getMessage()
    {
        return message;
    }

    public void setMessage(Message value)
    {
        this.message = value;
    }

    // Anonymous nested type, since its name is empty. The message element therefore has no named
    // schema type and wraps arbitrary content.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Message
    {

        // XmlAnyElement without lax keeps every child as a DOM Element instead of binding it to a
        // class. getAny creates the list on first call and returns the live list.
        @XmlAnyElement
        protected List<Element> any;

        public List<Element> getAny()
        {
            if (any == null)
            {
                any = new ArrayList<Element>();
            }
            return any;
        }
    }
}
