/*
 * Marks a rule as algebraic; it adds no fields, so all its data comes from Rule.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlgebraicRule", namespace = "http://www.sbml.org/sbml/level2/version4")
public class AlgebraicRule
    extends Rule
{


}
