package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Piecewise complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Piecewise"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/1998/Math/MathML}MathBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}piece" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.w3.org/1998/Math/MathML}otherwise" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Piecewise", namespace = "http://www.w3.org/1998/Math/MathML", propOrder = { "piece", "otherwise" })
public class Piecewise extends MathBase {

	// Pieces keep their document order, which matters because piecewise conditions are evaluated
	// in that order.
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected List<Piece> piece;
	// Optional fallback value; null when no otherwise element is present.
	@XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
	protected Otherwise otherwise;

	/**
	 * Gets the value of the piece property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the piece property.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPiece().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link Piece }
	 * 
	 * 
	 */
	public List<Piece> getPiece() {
		// Created lazily, so an empty list is the result for a piecewise element with no pieces.
		if (piece == null) {
			piece = new ArrayList<Piece>();
		}
		return this.piece;
	}

	/**
	 * Gets the value of the otherwise property.
	 * 
	 * @return possible object is {@link Otherwise }
	 * 
	 */
	public Otherwise getOtherwise() {
		return otherwise;
	}

	/**
	 * Sets the value of the otherwise property.
	 * 
	 * @param value allowed object is {@link Otherwise }
	 * 
	 */
	public void setOtherwise(Otherwise value) {
		this.otherwise = value;
	}

}
