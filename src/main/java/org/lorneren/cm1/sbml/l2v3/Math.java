package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Math complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Math">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/1998/Math/MathML}MathBase">
 *       &lt;choice>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}apply"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}cn"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}ci"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}csymbol"/>
 *         &lt;element name="true" type="{http://www.w3.org/1998/Math/MathML}MathBase"/>
 *         &lt;element name="false" type="{http://www.w3.org/1998/Math/MathML}MathBase"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}notanumber"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}pi"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}infinity"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}exponentiale"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}semantics"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}piecewise"/>
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}lambda"/>
 *       &lt;/choice>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Math", namespace = "http://www.w3.org/1998/Math/MathML", propOrder = {
	"apply",
	"cn",
	"ci",
	"csymbol",
	"_true",
	"_false",
	"notanumber",
	"pi",
	"infinity",
	"exponentiale",
	"semantics",
	"piecewise",
	"lambda"
})
public class Math
	extends MathBase
{

	// The schema is a choice of exactly one child, but each choice is a separate field here.
	// Nothing stops several fields from being set at once; set only one and leave the rest null.
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Apply apply;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Cn cn;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Ci ci;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Csymbol csymbol;
	// The field name _true is mapped to the MathML element "true", because true is a Java keyword.
	// The propOrder list uses the field name, so a rename must update both.
	@XmlElement(name = "true", namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase _true;
	// Same mapping for "false": the field is _false because false is a keyword.
	@XmlElement(name = "false", namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase _false;
	// Constants such as notanumber, pi, infinity and exponentiale carry no content, so they use
	// plain MathBase; a non-null value means the element is present.
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase notanumber;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase pi;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase infinity;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase exponentiale;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Semantics semantics;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Piecewise piecewise;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Lambda lambda;

	/**
	 * Gets the value of the apply property.
	 *
	 * @return possible object is {@link Apply }
	 *
	 */
	public Apply getApply()
	{
		// Null unless apply was the chosen child.
		return apply;
	}

	/**
	 * Sets the value of the apply property.
	 *
	 * @param value allowed object is {@link Apply }
	 *
	 */
	public void setApply(Apply value)
	{
		// This setter does not clear the other choice fields; callers must null them to keep only
		// one child.
		this.apply = value;
	}

	/**
	 * Gets the value of the cn property.
	 *
	 * @return possible object is {@link Cn }
	 *
	 */
	public Cn getCn()
	{
		return cn;
	}

	/**
	 * Sets the value of the cn property.
	 *
	 * @param value allowed object is {@link Cn }
	 *
	 */
	public void setCn(Cn value)
	{
		this.cn = value;
	}

	/**
	 * Gets the value of the ci property.
	 *
	 * @return possible object is {@link Ci }
	 *
	 */
	public Ci getCi()
	{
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

	/**
	 * Gets the value of the csymbol property.
	 *
	 * @return possible object is {@link Csymbol }
	 *
	 */
	public Csymbol getCsymbol()
	{
		return csymbol;
	}

	/**
	 * Sets the value of the csymbol property.
	 *
	 * @param value allowed object is {@link Csymbol }
	 *
	 */
	public void setCsymbol(Csymbol value)
	{
		this.csymbol = value;
	}

	/**
	 * Gets the value of the true property.
	 *
	 * @return possible object is {@link MathBase }
	 *
	 */
	public MathBase getTrue()
	{
		// A non-null value means the "true" constant is the chosen child.
		return _true;
	}

	/**
	 * Sets the value of the true property.
	 *
	 * @param value allowed object is {@link MathBase }
	 *
	 */
	public void setTrue(MathBase value)
	{
		// Like every setter here, this leaves the other choice fields untouched.
		this._true = value;
	}

	/**
	 * Gets the value of the false property.
	 *
	 * @return possible object is {@link MathBase }
	 *
	 */
	public MathBase getFalse()
	{
		// A non-null value means the "false" constant is the chosen child.
		return _false;
	}

	/**
	 * Sets the value of the false property.
	 *
	 * @param value allowed object is {@link MathBase }
	 *
	 */
	public void setFalse(MathBase value)
	{
		this._false = value;
	}

	/**
	 * Gets the value of the notanumber property.
	 *
	 * @return possible object is {@link MathBase }
	 *
	 */
	public MathBase getNotanumber()
	{
		return notanumber;
	}

	/**
	 * Sets the value of the notanumber property.
	 *
	 * @param value allowed object is {@link MathBase }
	 *
	 */
	public void setNotanumber(MathBase value)
	{
		this.notanumber = value;
	}

	/**
	 * Gets the value of the pi property.
	 *
	 * @return possible object is {@link MathBase }
	 *
	 */
	public MathBase getPi()
	{
		return pi;
	}

	/**
	 * Sets the value of the pi property.
	 *
	 * @param value allowed object is {@link MathBase }
	 *
	 */
	public void setPi(MathBase value)
	{
		this.pi = value;
	}

	/**
	 * Gets the value of the infinity property.
	 *
	 * @return possible object is {@link MathBase }
	 *
	 */
	public MathBase getInfinity()
	{
		return infinity;
	}

	/**
	 * Sets the value of the infinity property.
	 *
	 * @param value allowed object is {@link MathBase }
	 *
	 */
	public void setInfinity(MathBase value)
	{
		this.infinity = value;
	}

	/**
	 * Gets the value of the exponentiale property.
	 *
	 * @return possible object is {@link MathBase }
	 *
	 */
	public MathBase getExponentiale()
	{
		return exponentiale;
	}

	/**
	 * Sets the value of the exponentiale property.
	 *
	 * @param value allowed object is {@link MathBase }
	 *
	 */
	public void setExponentiale(MathBase value)
	{
		this.exponentiale = value;
	}

	/**
	 * Gets the value of the semantics property.
	 *
	 * @return possible object is {@link Semantics }
	 *
	 */
	public Semantics getSemantics()
	{
		return semantics;
	}

	/**
	 * Sets the value of the semantics property.
	 *
	 * @param value allowed object is {@link Semantics }
	 *
	 */
	public void setSemantics(Semantics value)
	{
		this.semantics = value;
	}

	/**
	 * Gets the value of the piecewise property.
	 *
	 * @return possible object is {@link Piecewise }
	 *
	 */
	public Piecewise getPiecewise()
	{
		return piecewise;
	}

	/**
	 * Sets the value of the piecewise property.
	 *
	 * @param value allowed object is {@link Piecewise }
	 *
	 */
	public void setPiecewise(Piecewise value)
	{
		this.piecewise = value;
	}

	/**
	 * Gets the value of the lambda property.
	 *
	 * @return possible object is {@link Lambda }
	 *
	 */
	public Lambda getLambda()
	{
		return lambda;
	}

	/**
	 * Sets the value of the lambda property.
	 *
	 * @param value allowed object is {@link Lambda }
	 *
	 */
	public void setLambda(Lambda value)
	{
		this.lambda = value;
	}

}
