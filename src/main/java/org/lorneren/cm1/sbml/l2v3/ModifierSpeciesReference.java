package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ModifierSpeciesReference complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ModifierSpeciesReference"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.sbml.org/sbml/level2/version3}SimpleSpeciesReference"&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifierSpeciesReference")
public class ModifierSpeciesReference
		extends SimpleSpeciesReference {

}
