/*
 * Binds a MathML type that holds no data; an instance records only that the element occurred.
 */
package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SepType", namespace = "http://www.w3.org/1998/Math/MathML")
public class SepType
{

}
