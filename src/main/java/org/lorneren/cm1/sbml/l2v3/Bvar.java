package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Bvar complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Bvar">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/1998/Math/MathML}MathBase">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}ci"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Bvar", namespace = "http://www.w3.org/1998/Math/MathML", propOrder = {
	"ci"
})
public class Bvar
	extends MathBase
{

	// Marked required, so the element is written even before a Ci is set; the setter accepts null
	// and nothing here rejects it.
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML", required = true)
	protected Ci ci;

	/**
	 * Gets the value of the ci property.
	 *
	 * @return possible object is {@link Ci }
	 *
	 */
	public Ci getCi()
	{
		// Null when no ci child was read or set.
		return ci;
	}

	/**
	 * Sets the value of the ci property.
	 *
	 * @param value allowed object is {@link Ci }
	 *
	 */
	public void setCi(Ci value)
	{
		this.ci = value;
	}

}
