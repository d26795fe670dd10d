package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NodeContainer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NodeContainer"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/1998/Math/MathML}MathBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}apply"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}cn"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}ci"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}csymbol"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}true"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}false"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}notanumber"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}pi"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}infinity"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}exponentiale"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}semantics"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}piecewise"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeContainer", namespace = "http://www.w3.org/1998/Math/MathML", propOrder = { "apply", "cn", "ci",
		"csymbol", "_true", "_false", "notanumber", "pi", "infinity", "exponentiale", "semantics", "piecewise" })
public class NodeContainer
		extends MathBase {

	// Every child is optional at the Java level. Nothing enforces that only one is set, even
	// though a MathML node normally holds a single operand. If several are set, all are written in
	// propOrder sequence.
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Apply apply;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Cn cn;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Ci ci;
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Csymbol csymbol;
	// The leading underscore is needed because true is a Java keyword. The XML name is restored
	// through the name attribute here.
	@XmlElement(name = "true", namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase _true;
	// Same as _true: false is a reserved word, so the field name differs from the element name.
	@XmlElement(name = "false", namespace = "http://www.w3.org/1998/Math/MathML")
	protected MathBase _false;
	// Constant elements such as notanumber, pi, infinity and exponentiale carry no content of
	// their own. Their presence as a non-null MathBase is what encodes the value.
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

	/**
	 * Gets the value of the apply property.
	 * 
	 * @return possible object is {@link Apply }
	 * 
	 */
	public Apply getApply() {
		// Returns null when this node holds some other kind of child.
		return apply;
	}

	/**
	 * Sets the value of the apply property.
	 * 
	 * @param value allowed object is {@link Apply }
	 * 
	 */
	public void setApply(Apply value) {
		this.apply = value;
	}

	/**
	 * Gets the value of the cn property.
	 * 
	 * @return possible object is {@link Cn }
	 * 
	 */
	public Cn getCn() {
		return cn;
	}

	/**
	 * Sets the value of the cn property.
	 * 
	 * @param value allowed object is {@link Cn }
	 * 
	 */
	public void setCn(Cn value) {
		this.cn = value;
	}

	/**
	 * Gets the value of the ci property.
	 * 
	 * @return possible object is {@link Ci }
	 * 
	 */
	public Ci getCi() {
		return ci;
	}

	/**
	 * Sets the value of the ci property.
	 * 
	 * @param value allowed object is {@link Ci }
	 * 
	 */
	public void setCi(Ci value) {
		this.ci = value;
	}

	/**
	 * Gets the value of the csymbol property.
	 * 
	 * @return possible object is {@link Csymbol }
	 * 
	 */
	public Csymbol getCsymbol() {
		return csymbol;
	}

	/**
	 * Sets the value of the csymbol property.
	 * 
	 * @param value allowed object is {@link Csymbol }
	 * 
	 */
	public void setCsymbol(Csymbol value) {
		this.csymbol = value;
	}

	/**
	 * Gets the value of the true property.
	 * 
	 * @return possible object is {@link MathBase }
	 * 
	 */
	public MathBase getTrue() {
		// A non-null result means a true element was present; its content carries no meaning.
		return _true;
	}

	/**
	 * Sets the value of the true property.
	 * 
	 * @param value allowed object is {@link MathBase }
	 * 
	 */
	public void setTrue(MathBase value) {
		// Setting this alongside another child causes both elements to be emitted.
		this._true = value;
	}

	/**
	 * Gets the value of the false property.
	 * 
	 * @return possible object is {@link MathBase }
	 * 
	 */
	public MathBase getFalse() {
		return _false;
	}

	/**
	 * Sets the value of the false property.
	 * 
	 * @param value allowed object is {@link MathBase }
	 * 
	 */
	public void setFalse(MathBase value) {
		this._false = value;
	}

	/**
	 * Gets the value of the notanumber property.
	 * 
	 * @return possible object is {@link MathBase }
	 * 
	 */
	public MathBase getNotanumber() {
		return notanumber;
	}

	/**
	 * Sets the value of the notanumber property.
	 * 
	 * @param value allowed object is {@link MathBase }
	 * 
	 */
	public void setNotanumber(MathBase value) {
		this.notanumber = value;
	}

	/**
	 * Gets the value of the pi property.
	 * 
	 * @return possible object is {@link MathBase }
	 * 
	 */
	public MathBase getPi() {
		return pi;
	}

	/**
	 * Sets the value of the pi property.
	 * 
	 * @param value allowed object is {@link MathBase }
	 * 
	 */
	public void setPi(MathBase value) {
		this.pi = value;
	}

	/**
	 * Gets the value of the infinity property.
	 * 
	 * @return possible object is {@link MathBase }
	 * 
	 */
	public MathBase getInfinity() {
		return infinity;
	}

	/**
	 * Sets the value of the infinity property.
	 * 
	 * @param value allowed object is {@link MathBase }
	 * 
	 */
	public void setInfinity(MathBase value) {
		this.infinity = value;
	}

	/**
	 * Gets the value of the exponentiale property.
	 * 
	 * @return possible object is {@link MathBase }
	 * 
	 */
	public MathBase getExponentiale() {
		return exponentiale;
	}

	/**
	 * Sets the value of the exponentiale property.
	 * 
	 * @param value allowed object is {@link MathBase }
	 * 
	 */
	public void setExponentiale(MathBase value) {
		this.exponentiale = value;
	}

	/**
	 * Gets the value of the semantics property.
	 * 
	 * @return possible object is {@link Semantics }
	 * 
	 */
	public Semantics getSemantics() {
		return semantics;
	}

	/**
	 * Sets the value of the semantics property.
	 * 
	 * @param value allowed object is {@link Semantics }
	 * 
	 */
	public void setSemantics(Semantics value) {
		this.semantics = value;
	}

	/**
	 * Gets the value of the piecewise property.
	 * 
	 * @return possible object is {@link Piecewise }
	 * 
	 */
	public Piecewise getPiecewise() {
		// Returns null unless this node wraps a piecewise expression.
		return piecewise;
	}

	/**
	 * Sets the value of the piecewise property.
	 * 
	 * @param value allowed object is {@link Piecewise }
	 * 
	 */
	public void setPiecewise(Piecewise value) {
		this.piecewise = value;
	}

}
