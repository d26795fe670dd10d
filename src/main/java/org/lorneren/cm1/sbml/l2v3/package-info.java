/**
 * Sets the default namespace for this package's types and qualifies their local elements.
 */
@XmlSchema(namespace = "http://www.sbml.org/sbml/level2/version3", elementFormDefault = XmlNsForm.QUALIFIED)
package org.lorneren.cm1.sbml.l2v3;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
