/**
 * Elements that name no namespace, such as math in Rule, bind to MathML.
 */
@XmlSchema(namespace = "http://www.w3.org/1998/Math/MathML", elementFormDefault = XmlNsForm.QUALIFIED)
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
