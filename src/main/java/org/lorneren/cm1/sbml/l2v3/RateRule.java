package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RateRule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RateRule"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}Rule"&gt;
 *       &lt;attribute name="variable" use="required" type="{http://www.w3.org/2001/XMLSchema}SId" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RateRule")
public class RateRule
		extends Rule {

	/**
	 * Required is checked only by schema validation. A null value is still accepted by the setter
	 * and would be marshalled without the attribute.
	 */
	@XmlAttribute(required = true)
	protected String variable;

	/**
	 * Gets the value of the variable property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVariable() {
		// The id of the quantity whose rate this rule defines; it may be null if the object was
		// never populated.
		return variable;
	}

	/**
	 * Sets the value of the variable property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVariable(String value) {
		this.variable = value;
	}

}
