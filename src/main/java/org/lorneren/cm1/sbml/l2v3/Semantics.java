/*
 * Binds a MathML semantics element. It wraps one form of an expression, such as an apply, a
 * number, an identifier, a symbol, a constant like pi or true, a nested semantics or a piecewise.
 * It also holds a list of annotation and annotation-xml children and an optional definitionURL
 * attribute. Each child slot is a separate nullable field with a plain getter and setter. The
 * class itself does not check how many slots are set, and the propOrder list fixes the order in
 * which set slots are written.
 */
package org.lorneren.cm1.sbml.l2v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder entries are field names, _true and _false included. Renaming a field without
 * updating this list makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Semantics", namespace = "http://www.w3.org/1998/Math/MathML", propOrder = {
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
    "annotationOrAnnotationXml"
})
public class Semantics
    extends MathBase
{

    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected Apply apply;
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected Cn cn;
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected Ci ci;
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected Csymbol csymbol;
    // true is a Java literal and cannot name a field, so the field is _true and the name attribute
    // maps it to the element true. The same applies to _false.
    @XmlElement(name = "true", namespace = "http://www.w3.org/1998/Math/MathML")
    protected MathBase _true;
    @XmlElement(name = "false", namespace = "http://www.w3.org/1998/Math/MathML")
    protected MathBase _false;
    // The constant elements notanumber, pi, infinity and exponentiale bind to plain MathBase. They
    // carry nothing beyond what that base type holds.
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected MathBase notanumber;
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected MathBase pi;
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected MathBase infinity;
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected MathBase exponentiale;
    // A field of its own type lets one semantics element nest another to any depth.
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected Semantics semantics;
    @XmlElement(namespace = "http://www.w3.org/1998/Math/MathML")
    protected Piecewise piecewise;
    // One list keeps both kinds in document order. On read each entry becomes an Annotation or an
    // AnnotationXml according to the element name, and on write the runtime class picks the
    // element name.
    @XmlElements({
        @XmlElement(name = "annotation", namespace = "http://www.w3.org/1998/Math/MathML", type = Annotation.class),
        @XmlElement(name = "annotation-xml", namespace = "http://www.w3.org/1998/Math/MathML", type = AnnotationXml.class)
    })
    protected List<Object> annotationOrAnnotationXml;
    // Optional; null means the attribute is absent and is not written.
    @XmlAttribute
    @XmlSchemaType(name = "anyURI")
    protected String definitionURL;

    public Apply getApply()
    {
        return apply;
    }

    public void setApply(Apply value)
    {
        this.apply = value;
    }

    public Cn getCn()
    {
        return cn;
    }

    public void setCn(Cn value)
    {
        this.cn = value;
    }

    public Ci getCi()
    {
        return ci;
    }

    public void setCi(Ci value)
    {
        this.ci = value;
    }

    public Csymbol getCsymbol()
    {
        return csymbol;
    }

    public void setCsymbol(Csymbol value)
    {
        this.csymbol = value;
    }

    public MathBase getTrue()
    {
        return _true;
    }

    public void setTrue(MathBase value)
    {
        this._true = value;
    }

    public MathBase getFalse()
    {
        return _false;
    }

    public void setFalse(MathBase value)
    {
        this._false = value;
    }

    public MathBase getNotanumber()
    {
        return notanumber;
    }

    public void setNotanumber(MathBase value)
    {
        this.notanumber = value;
    }

    public MathBase getPi()
    {
        return pi;
    }

    public void setPi(MathBase value)
    {
        this.pi = value;
    }

    public MathBase getInfinity()
    {
        return infinity;
    }

    public void setInfinity(MathBase value)
    {
        this.infinity = value;
    }

    public MathBase getExponentiale()
    {
        return exponentiale;
    }

    public void setExponentiale(MathBase value)
    {
        this.exponentiale = value;
    }

    public Semantics getSemantics()
    {
        return semantics;
    }

    public void setSemantics(Semantics value)
    {
        this.semantics = value;
    }

    public Piecewise getPiecewise()
    {
        return piecewise;
    }

    public void setPiecewise(Piecewise value)
    {
        this.piecewise = value;
    }

    // Creates the list on first call and returns the live field. There is no setter, so callers
    // add or remove entries on the returned list itself.
    public List<Object> getAnnotationOrAnnotationXml()
    {
        if (annotationOrAnnotationXml == null)
        {
            annotationOrAnnotationXml = new ArrayList<Object>();
        }
        return annotationOrAnnotationXml;
    }

    public String getDefinitionURL()
    {
        return definitionURL;
    }

    public void setDefinitionURL(String value)
    {
        this.definitionURL = value;
    }
}
