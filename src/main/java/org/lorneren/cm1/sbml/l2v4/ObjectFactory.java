/*
 * Registers the JAXB bindings for an SBML level 2 version 4 document with embedded MathML. The
 * no-argument factories hand out fresh instances of the model classes and the MathML content
 * classes. The one-argument factories wrap a value in a JAXBElement tagged with a fixed qualified
 * name taken from the static QName constants. Each constant is paired with one @XmlElementDecl
 * method whose namespace and local name spell the same thing, so reading and writing agree on the
 * tag. Many element names share one Java type: sin, cos and ln all take ElementaryFunctionsType,
 * and plus, times and divide all take ArithType. In those cases the QName inside the wrapper is
 * the only thing that tells the elements apart.
 */
package org.lorneren.cm1.sbml.l2v4;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _Xor_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "xor");
	private final static QName _Menclose_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "menclose");
	private final static QName _List_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "list");
	private final static QName _Variance_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "variance");
	private final static QName _Maligngroup_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "maligngroup");
	private final static QName _In_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "in");
	private final static QName _Cartesianproduct_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "cartesianproduct");
	private final static QName _Mspace_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mspace");
	private final static QName _Malignmark_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "malignmark");
	/**
	 * _Sec_QNAME and the _Csc_QNAME below both go with ElementaryFunctionsType. With a shared
	 * value type, this name is what separates a sec element from a csc element after
	 * unmarshalling.
	 */
	private final static QName _Sec_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "sec");
	private final static QName _Csc_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "csc");
	private final static QName _Msup_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "msup");
	/**
	 * Primes is paired with ConstantType, as are infinity, pi, true, false, emptyset and the
	 * number-set names such as reals and integers. Because one ConstantType class serves them all,
	 * the QName alone says which constant a wrapper stands for.
	 */
	private final static QName _Primes_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "primes");
	private final static QName _Sep_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "sep");
	private final static QName _Mprescripts_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mprescripts");
	private final static QName _Arccosh_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arccosh");
	/**
	 * Gcd is wrapped as ArithType, the same class used for plus, minus, times, divide, power, max,
	 * min and the other arithmetic operators. Pointing this field at the wrong local name would
	 * silently change which operator is written.
	 */
	private final static QName _Gcd_QNAME = new QName("http://www.w3.org/1998/Math/MathML","gcd");
	/**
	 * Equivalent shares RelationsType with eq, neq, lt, gt, leq, geq, approx and factorof, so
	 * these relation tags are told apart only by the QName.
	 */
	private final static QName _Equivalent_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "equivalent");
	private final static QName _Grad_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "grad");
	private final static QName _Set_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "set");
	/**
	 * Implies shares LogicType with and, or, xor, not, forall and exists.
	 */
	private final static QName _Implies_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "implies");
	private final static QName _Notprsubset_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "notprsubset");
	private final static QName _Msqrt_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "msqrt");
	private final static QName _Sum_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "sum");
	private final static QName _Infinity_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "infinity");
	private final static QName _Arcsech_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arcsech");
	private final static QName _Approx_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "approx");
	private final static QName _Subset_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "subset");
	private final static QName _Scalarproduct_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "scalarproduct");
	/**
	 * Real is bound to ArithType, unlike reals further down, which is bound to ConstantType. The
	 * two similar names map to different classes and must not be swapped.
	 */
	private final static QName _Real_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "real");
	private final static QName _Bvar_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "bvar");
	private final static QName _Vector_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "vector");
	/**
	 * Ident shares FunctionsType with domain, codomain, image and compose.
	 */
	private final static QName _Ident_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "ident");
	private final static QName _Mean_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mean");
	private final static QName _Arccoth_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arccoth");
	private final static QName _Outerproduct_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "outerproduct");
	private final static QName _Minus_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "minus");
	private final static QName _Csch_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "csch");
	private final static QName _Partialdiff_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "partialdiff");
	private final static QName _Cosh_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "cosh");
	private final static QName _Geq_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "geq");
	private final static QName _Int_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "int");
	private final static QName _Mrow_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mrow");
	private final static QName _Condition_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "condition");
	private final static QName _Sinh_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "sinh");
	private final static QName _Arccsc_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arccsc");
	private final static QName _Exponentiale_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "exponentiale");
	/**
	 * Like int, the names and, or, not, in, true and false cannot be Java identifiers. Their
	 * fields and methods use capitalised forms while the XML names stay lower case.
	 */
	private final static QName _And_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "and");
	private final static QName _Mmultiscripts_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mmultiscripts");
	private final static QName _Factorof_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "factorof");
	private final static QName _Forall_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "forall");
	private final static QName _Conjugate_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "conjugate");
	private final static QName _Mglyph_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mglyph");
	private final static QName _Mtd_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mtd");
	private final static QName _Exp_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "exp");
	private final static QName _Csymbol_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "csymbol");
	private final static QName _Intersect_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "intersect");
	private final static QName _Rationals_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "rationals");
	private final static QName _Cn_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "cn");
	private final static QName _Ceiling_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "ceiling");
	private final static QName _Logbase_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "logbase");
	private final static QName _Munder_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "munder");
	private final static QName _Ci_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "ci");
	private final static QName _Mstyle_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mstyle");
	private final static QName _Mphantom_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mphantom");
	private final static QName _Coth_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "coth");
	private final static QName _Integers_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "integers");
	private final static QName _Complexes_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "complexes");
	private final static QName _Selector_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "selector");
	private final static QName _Arcsinh_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arcsinh");
	private final static QName _Quotient_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "quotient");
	private final static QName _Apply_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "apply");
	private final static QName _Mover_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mover");
	private final static QName _Mtr_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mtr");
	/**
	 * Root maps to ArithType while mroot maps to MrootType. They are separate elements with
	 * separate constants and classes.
	 */
	private final static QName _Root_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "root");
	private final static QName _Cos_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "cos");
	private final static QName _Cot_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "cot");
	private final static QName _Msub_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "msub");
	private final static QName _Lcm_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "lcm");
	private final static QName _Munderover_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "munderover");
	private final static QName _Tanh_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "tanh");
	private final static QName _Sdev_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "sdev");
	private final static QName _Arcsec_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arcsec");
	private final static QName _None_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "none");
	private final static QName _Power_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "power");
	private final static QName _Notin_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "notin");
	private final static QName _Card_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "card");
	private final static QName _Eulergamma_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "eulergamma");
	private final static QName _Momentabout_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "momentabout");
	private final static QName _Mlabeledtr_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mlabeledtr");
	private final static QName _Setdiff_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "setdiff");
	private final static QName _Mo_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mo");
	private final static QName _Max_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "max");
	private final static QName _Mn_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mn");
	private final static QName _Min_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "min");
	private final static QName _Uplimit_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "uplimit");
	private final static QName _Leq_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "leq");
	private final static QName _Arctan_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arctan");
	private final static QName _Matrix_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "matrix");
	private final static QName _Ms_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "ms");
	private final static QName _Divide_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "divide");
	/**
	 * True, like false further down, is a ConstantType element. The method names createTrue and
	 * createFalse avoid the Java literals while the tag stays "true" and "false".
	 */
	private final static QName _True_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "true");
	private final static QName _Degree_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "degree");
	/**
	 * Names the MathML math element, which createMath pairs with MathType.
	 */
	private final static QName _Math_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "math");
	private final static QName _Product_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "product");
	private final static QName _Arcsin_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arcsin");
	private final static QName _Sin_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "sin");
	private final static QName _Mfenced_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mfenced");
	private final static QName _Factorial_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "factorial");
	private final static QName _Rem_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "rem");
	private final static QName _Exists_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "exists");
	private final static QName _Emptyset_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "emptyset");
	private final static QName _Eq_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "eq");
	/**
	 * The only local name here containing a hyphen. The field name and createAnnotationXml drop
	 * it, so a search by the Java name will not find the XML spelling "annotation-xml".
	 */
	private final static QName _AnnotationXml_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "annotation-xml");
	private final static QName _Imaginaryi_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "imaginaryi");
	private final static QName _Mtable_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mtable");
	private final static QName _Merror_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "merror");
	private final static QName _Maction_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "maction");
	private final static QName _Ln_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "ln");
	private final static QName _Moment_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "moment");
	private final static QName _Domainofapplication_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "domainofapplication");
	private final static QName _Transpose_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "transpose");
	private final static QName _Interval_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "interval");
	private final static QName _Vectorproduct_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "vectorproduct");
	private final static QName _Mpadded_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mpadded");
	/**
	 * Imaginary is bound to ArithType, whereas imaginaryi above is bound to ConstantType. These
	 * are two different elements despite the shared prefix.
	 */
	private final static QName _Imaginary_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "imaginary");
	private final static QName _Lt_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "lt");
	private final static QName _Neq_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "neq");
	private final static QName _Mode_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mode");
	/**
	 * The only constant in the SBML level 2 version 4 namespace; every other QName in this class
	 * uses the MathML namespace. An sbml tag written under the MathML namespace would not match
	 * the declaration on createSbml(Sbml).
	 */
	private final static QName _Sbml_QNAME = new QName("http://www.sbml.org/sbml/level2/version4", "sbml");
	private final static QName _Determinant_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "determinant");
	private final static QName _Union_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "union");
	private final static QName _Inverse_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "inverse");
	private final static QName _Times_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "times");
	private final static QName _Domain_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "domain");
	private final static QName _Mi_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mi");
	private final static QName _Matrixrow_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "matrixrow");
	private final static QName _Limit_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "limit");
	private final static QName _Plus_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "plus");
	private final static QName _Or_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "or");
	private final static QName _Msubsup_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "msubsup");
	private final static QName _Arccsch_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arccsch");
	private final static QName _Sech_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "sech");
	/**
	 * Mroot is the MrootType counterpart to the ArithType root element declared above.
	 */
	private final static QName _Mroot_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mroot");
	private final static QName _Prsubset_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "prsubset");
	/**
	 * Image is one of the FunctionsType elements, alongside ident, domain, codomain and compose.
	 */
	private final static QName _Image_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "image");
	private final static QName _Arctanh_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arctanh");
	private final static QName _Declare_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "declare");
	private final static QName _Tendsto_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "tendsto");
	private final static QName _Log_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "log");
	private final static QName _Median_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "median");
	private final static QName _Not_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "not");
	private final static QName _Floor_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "floor");
	private final static QName _Gt_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "gt");
	private final static QName _Lowlimit_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "lowlimit");
	private final static QName _Tan_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "tan");
	private final static QName _Pi_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "pi");
	private final static QName _Divergence_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "divergence");
	private final static QName _Arccot_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arccot");
	private final static QName _Curl_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "curl");
	private final static QName _Arccos_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arccos");
	private final static QName _Diff_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "diff");
	/**
	 * Otherwise has its own OtherwiseType, used together with piece and piecewise further down.
	 */
	private final static QName _Otherwise_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "otherwise");
	private final static QName _Reals_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "reals");
	private final static QName _Laplacian_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "laplacian");
	private final static QName _Naturalnumbers_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "naturalnumbers");
	private final static QName _Abs_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "abs");
	/**
	 * This MathML annotation element is bound to AnnotationType. That is a different class from
	 * the SBase.Annotation created by createSBaseAnnotation, so the two must not be mixed.
	 */
	private final static QName _Annotation_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "annotation");
	private final static QName _Lambda_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "lambda");
	private final static QName _Arg_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "arg");
	private final static QName _Notanumber_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "notanumber");
	private final static QName _Semantics_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "semantics");
	private final static QName _Mtext_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mtext");
	private final static QName _Codomain_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "codomain");
	private final static QName _Mfrac_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "mfrac");
	/**
	 * Piecewise gets its own PiecewiseType rather than sharing a class with piece or otherwise.
	 */
	private final static QName _Piecewise_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "piecewise");
	private final static QName _Notsubset_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "notsubset");
	private final static QName _Compose_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "compose");
	private final static QName _False_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "false");
	private final static QName _Piece_QNAME = new QName("http://www.w3.org/1998/Math/MathML", "piece");

	/**
	 * Public no-argument constructor with nothing to initialise, since the class keeps no
	 * per-instance state. JAXB needs such a constructor to instantiate a registry class.
	 */
	public ObjectFactory() {
	}

	/**
	 * Each no-argument factory returns a new object from that class's default constructor on every
	 * call, never a shared instance. Listing a class here ties it to this registry, and the
	 * returned object's fields are whatever its own constructor leaves.
	 */
	public IntType createIntType() {
		return new IntType();
	}

	public InverseType createInverseType() {
		return new InverseType();
	}

	/**
	 * ListOfModifierSpeciesReferences is a top-level class, unlike the Model.ListOf containers,
	 * which are nested in Model.
	 */
	public ListOfModifierSpeciesReferences createListOfModifierSpeciesReferences() {
		return new ListOfModifierSpeciesReferences();
	}

	/**
	 * Model.ListOfInitialAssignments is nested in Model. The method name carries the outer class
	 * as a prefix so nested containers stay distinct from top-level ones such as ListOfParameters
	 * or ListOfUnits.
	 */
	public Model.ListOfInitialAssignments createModelListOfInitialAssignments() {
		return new Model.ListOfInitialAssignments();
	}

	public SelectorType createSelectorType() {
		return new SelectorType();
	}

	public NotprsubsetType createNotprsubsetType() {
		return new NotprsubsetType();
	}

	public IntersectType createIntersectType() {
		return new IntersectType();
	}

	/**
	 * Returns a fresh UnitDefinition. The units it groups are separate objects made by createUnit
	 * and createListOfUnits.
	 */
	public UnitDefinition createUnitDefinition() {
		return new UnitDefinition();
	}

	public CartesianproductType createCartesianproductType() {
		return new CartesianproductType();
	}

	public ScalarproductType createScalarproductType() {
		return new ScalarproductType();
	}

	public VectorType createVectorType() {
		return new VectorType();
	}

	public ListOfParameters createListOfParameters() {
		return new ListOfParameters();
	}

	/**
	 * Returns an empty Model. Its nested ListOf containers are separate objects produced by the
	 * createModelListOf factories in this class.
	 */
	public Model createModel() {
		return new Model();
	}

	public MtableType createMtableType() {
		return new MtableType();
	}

	/**
	 * ElementaryFunctionsType is the one class behind sin, cos, tan, exp, ln, log and the
	 * hyperbolic and inverse trigonometric elements. A bare instance has no element name until it
	 * is wrapped by one of those factories.
	 */
	public ElementaryFunctionsType createElementaryFunctionsType() {
		return new ElementaryFunctionsType();
	}

	public MtdType createMtdType() {
		return new MtdType();
	}

	/**
	 * Model.ListOfEvents is nested in Model. The individual Event objects come from createEvent
	 * and the assignments inside them from createEventAssignment.
	 */
	public Model.ListOfEvents createModelListOfEvents() {
		return new Model.ListOfEvents();
	}

	/**
	 * This overload takes no argument and returns a bare Sbml. The createSbml(Sbml) overload
	 * further down wraps such an object in the sbml element of the SBML namespace.
	 */
	public Sbml createSbml() {
		return new Sbml();
	}

	public MprescriptsType createMprescriptsType() {
		return new MprescriptsType();
	}

	public Reaction createReaction() {
		return new Reaction();
	}

	/**
	 * AssignmentRule, RateRule and AlgebraicRule each have their own factory. The
	 * Model.ListOfRules container is created separately by createModelListOfRules.
	 */
	public AssignmentRule createAssignmentRule() {
		return new AssignmentRule();
	}

	public CompartmentType createCompartmentType() {
		return new CompartmentType();
	}

	public VectorproductType createVectorproductType() {
		return new VectorproductType();
	}

	public InType createInType() {
		return new InType();
	}

	public RateRule createRateRule() {
		return new RateRule();
	}

	public MmultiscriptsType createMmultiscriptsType() {
		return new MmultiscriptsType();
	}

	/**
	 * Returns a fresh Parameter. The top-level ListOfParameters container has its own factory
	 * above.
	 */
	public Parameter createParameter() {
		return new Parameter();
	}

	public ListOfUnits createListOfUnits() {
		return new ListOfUnits();
	}

	public ConditionType createConditionType() {
		return new ConditionType();
	}

	public MoType createMoType() {
		return new MoType();
	}

	public SetdiffType createSetdiffType() {
		return new SetdiffType();
	}

	public MrootType createMrootType() {
		return new MrootType();
	}

	public IntervalType createIntervalType() {
		return new IntervalType();
	}

	public MfencedType createMfencedType() {
		return new MfencedType();
	}

	public MtrType createMtrType() {
		return new MtrType();
	}

	public PiecewiseType createPiecewiseType() {
		return new PiecewiseType();
	}

	public UnionType createUnionType() {
		return new UnionType();
	}

	/**
	 * ArithType is shared by many arithmetic element factories. On its own it is not tied to any
	 * one operator; the tag is chosen only when it is wrapped.
	 */
	public ArithType createArithType() {
		return new ArithType();
	}

	public PartialdiffType createPartialdiffType() {
		return new PartialdiffType();
	}

	/**
	 * SBase.Notes is a nested type of SBase, built with the qualified nested-class name.
	 */
	public SBase.Notes createSBaseNotes() {
		return new SBase.Notes();
	}

	public Unit createUnit() {
		return new Unit();
	}

	public PrsubsetType createPrsubsetType() {
		return new PrsubsetType();
	}

	public Trigger createTrigger() {
		return new Trigger();
	}

	public ListType createListType() {
		return new ListType();
	}

	/**
	 * PieceType, together with PiecewiseType and OtherwiseType, has a separate factory for the
	 * bare object and for the wrapped element.
	 */
	public PieceType createPieceType() {
		return new PieceType();
	}

	public OtherwiseType createOtherwiseType() {
		return new OtherwiseType();
	}

	public DeterminantType createDeterminantType() {
		return new DeterminantType();
	}

	public ListOfSpeciesReferences createListOfSpeciesReferences() {
		return new ListOfSpeciesReferences();
	}

	public MstyleType createMstyleType() {
		return new MstyleType();
	}

	public MglyphType createMglyphType() {
		return new MglyphType();
	}

	public UplimitType createUplimitType() {
		return new UplimitType();
	}

	/**
	 * Returns a bare MathType. createMath gives it the math element name when a wrapper is needed.
	 */
	public MathType createMathType() {
		return new MathType();
	}

	/**
	 * SBase.Annotation is nested in SBase and is distinct from the MathML AnnotationType created
	 * by createAnnotationType.
	 */
	public SBase.Annotation createSBaseAnnotation() {
		return new SBase.Annotation();
	}

	public SpeciesType createSpeciesType() {
		return new SpeciesType();
	}

	public SemanticsType createSemanticsType() {
		return new SemanticsType();
	}

	public Model.ListOfConstraints createModelListOfConstraints() {
		return new Model.ListOfConstraints();
	}

	/**
	 * Returns a fresh Compartment. Compartment types are a separate class made by
	 * createCompartmentType, and their containers come from createModelListOfCompartments and
	 * createModelListOfCompartmentTypes.
	 */
	public Compartment createCompartment() {
		return new Compartment();
	}

	public SdevType createSdevType() {
		return new SdevType();
	}

	public NotinType createNotinType() {
		return new NotinType();
	}

	public MfracType createMfracType() {
		return new MfracType();
	}

	public LambdaType createLambdaType() {
		return new LambdaType();
	}

	public MrowType createMrowType() {
		return new MrowType();
	}

	public DeclareType createDeclareType() {
		return new DeclareType();
	}

	public MoverType createMoverType() {
		return new MoverType();
	}

	public MunderType createMunderType() {
		return new MunderType();
	}

	public MaligngroupType createMaligngroupType() {
		return new MaligngroupType();
	}

	public ModifierSpeciesReference createModifierSpeciesReference() {
		return new ModifierSpeciesReference();
	}

	public MsqrtType createMsqrtType() {
		return new MsqrtType();
	}

	/**
	 * CnType and CiType, the latter created further down, each back a single element, cn and ci
	 * respectively.
	 */
	public CnType createCnType() {
		return new CnType();
	}

	public DomainofapplicationType createDomainofapplicationType() {
		return new DomainofapplicationType();
	}

	public ListOfEventAssignments createListOfEventAssignments() {
		return new ListOfEventAssignments();
	}

	public MomentType createMomentType() {
		return new MomentType();
	}

	public AnnotationXmlType createAnnotationXmlType() {
		return new AnnotationXmlType();
	}

	public SubsetType createSubsetType() {
		return new SubsetType();
	}

	public MomentaboutType createMomentaboutType() {
		return new MomentaboutType();
	}

	/**
	 * RelationsType backs eq, neq, lt, gt, leq, geq, equivalent, approx and factorof. Wrap it with
	 * the matching factory to choose the relation.
	 */
	public RelationsType createRelationsType() {
		return new RelationsType();
	}

	/**
	 * Constraint.Message is nested in Constraint. The Constraint itself comes from
	 * createConstraint and its container from createModelListOfConstraints.
	 */
	public Constraint.Message createConstraintMessage() {
		return new Constraint.Message();
	}

	public BvarType createBvarType() {
		return new BvarType();
	}

	/**
	 * Returns a fresh KineticLaw. The Reaction that may hold it is created separately by
	 * createReaction.
	 */
	public KineticLaw createKineticLaw() {
		return new KineticLaw();
	}

	public MunderoverType createMunderoverType() {
		return new MunderoverType();
	}

	public AnnotationType createAnnotationType() {
		return new AnnotationType();
	}

	public OuterproductType createOuterproductType() {
		return new OuterproductType();
	}

	public MatrixType createMatrixType() {
		return new MatrixType();
	}

	public Model.ListOfUnitDefinitions createModelListOfUnitDefinitions() {
		return new Model.ListOfUnitDefinitions();
	}

	public MnType createMnType() {
		return new MnType();
	}

	public Model.ListOfSpecies createModelListOfSpecies() {
		return new Model.ListOfSpecies();
	}

	/**
	 * AlgebraicRule is the third rule class alongside AssignmentRule and RateRule.
	 */
	public AlgebraicRule createAlgebraicRule() {
		return new AlgebraicRule();
	}

	public NoneType createNoneType() {
		return new NoneType();
	}

	/**
	 * ConstantType is the shared class for the named constant elements such as pi, true and
	 * emptyset. The createPi-style factories decide which one a value represents.
	 */
	public ConstantType createConstantType() {
		return new ConstantType();
	}

	public EventAssignment createEventAssignment() {
		return new EventAssignment();
	}

	public SetType createSetType() {
		return new SetType();
	}

	public CurlType createCurlType() {
		return new CurlType();
	}

	public MsubType createMsubType() {
		return new MsubType();
	}

	public Event createEvent() {
		return new Event();
	}

	public SepType createSepType() {
		return new SepType();
	}

	public MedianType createMedianType() {
		return new MedianType();
	}

	public DivergenceType createDivergenceType() {
		return new DivergenceType();
	}

	/**
	 * SpeciesReference and ModifierSpeciesReference are distinct classes, each with its own
	 * factory and its own top-level ListOf container.
	 */
	public SpeciesReference createSpeciesReference() {
		return new SpeciesReference();
	}

	public MphantomType createMphantomType() {
		return new MphantomType();
	}

	public Species createSpecies() {
		return new Species();
	}

	public MencloseType createMencloseType() {
		return new MencloseType();
	}

	public TendstoType createTendstoType() {
		return new TendstoType();
	}

	public LaplacianType createLaplacianType() {
		return new LaplacianType();
	}

	public DiffType createDiffType() {
		return new DiffType();
	}

	public MpaddedType createMpaddedType() {
		return new MpaddedType();
	}

	public CardType createCardType() {
		return new CardType();
	}

	public GradType createGradType() {
		return new GradType();
	}

	/**
	 * Model.ListOfRules is nested in Model, and Model.ListOfReactions on the next factory is
	 * nested there as well.
	 */
	public Model.ListOfRules createModelListOfRules() {
		return new Model.ListOfRules();
	}

	public Model.ListOfReactions createModelListOfReactions() {
		return new Model.ListOfReactions();
	}

	public CsymbolType createCsymbolType() {
		return new CsymbolType();
	}

	/**
	 * LogicType is shared by and, or, xor, not, implies, forall and exists.
	 */
	public LogicType createLogicType() {
		return new LogicType();
	}

	public VarianceType createVarianceType() {
		return new VarianceType();
	}

	public CiType createCiType() {
		return new CiType();
	}

	public Delay createDelay() {
		return new Delay();
	}

	public MatrixrowType createMatrixrowType() {
		return new MatrixrowType();
	}

	public MsupType createMsupType() {
		return new MsupType();
	}

	public LogbaseType createLogbaseType() {
		return new LogbaseType();
	}

	public MtextType createMtextType() {
		return new MtextType();
	}

	public LowlimitType createLowlimitType() {
		return new LowlimitType();
	}

	public MactionType createMactionType() {
		return new MactionType();
	}

	public MlabeledtrType createMlabeledtrType() {
		return new MlabeledtrType();
	}

	public DegreeType createDegreeType() {
		return new DegreeType();
	}

	/**
	 * FunctionDefinition pairs with Model.ListOfFunctionDefinitions from the next factory.
	 */
	public FunctionDefinition createFunctionDefinition() {
		return new FunctionDefinition();
	}

	public Model.ListOfFunctionDefinitions createModelListOfFunctionDefinitions() {
		return new Model.ListOfFunctionDefinitions();
	}

	public MsType createMsType() {
		return new MsType();
	}

	public LimitType createLimitType() {
		return new LimitType();
	}

	public ApplyType createApplyType() {
		return new ApplyType();
	}

	public Model.ListOfCompartmentTypes createModelListOfCompartmentTypes() {
		return new Model.ListOfCompartmentTypes();
	}

	public MalignmarkType createMalignmarkType() {
		return new MalignmarkType();
	}

	public MsubsupType createMsubsupType() {
		return new MsubsupType();
	}

	public NotsubsetType createNotsubsetType() {
		return new NotsubsetType();
	}

	public Model.ListOfCompartments createModelListOfCompartments() {
		return new Model.ListOfCompartments();
	}

	public ModeType createModeType() {
		return new ModeType();
	}

	public MiType createMiType() {
		return new MiType();
	}

	/**
	 * Returns a fresh StoichiometryMath as a plain object; no element factory in this class wraps
	 * it.
	 */
	public StoichiometryMath createStoichiometryMath() {
		return new StoichiometryMath();
	}

	public Constraint createConstraint() {
		return new Constraint();
	}

	public Model.ListOfSpeciesTypes createModelListOfSpeciesTypes() {
		return new Model.ListOfSpeciesTypes();
	}

	public InitialAssignment createInitialAssignment() {
		return new InitialAssignment();
	}

	/**
	 * FunctionsType is shared by ident, domain, codomain, image and compose.
	 */
	public FunctionsType createFunctionsType() {
		return new FunctionsType();
	}

	public MerrorType createMerrorType() {
		return new MerrorType();
	}

	public TransposeType createTransposeType() {
		return new TransposeType();
	}

	public MeanType createMeanType() {
		return new MeanType();
	}

	/**
	 * This is the last no-argument factory; the element-wrapping factories follow.
	 */
	public MspaceType createMspaceType() {
		return new MspaceType();
	}

	/**
	 * Wraps a LogicType in a JAXBElement named xor in the MathML namespace, with a null scope,
	 * which marks a global rather than class-local declaration. For example,
	 * createXor(v).getName().getLocalPart() gives "xor" and getDeclaredType() gives
	 * LogicType.class. The value reaches the constructor as is, with no checks in this method.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "xor")
	public JAXBElement<LogicType> createXor(LogicType value) {
		return new JAXBElement<LogicType>(_Xor_QNAME, LogicType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "menclose")
	public JAXBElement<MencloseType> createMenclose(MencloseType value) {
		return new JAXBElement<MencloseType>(_Menclose_QNAME, MencloseType.class, null, value);
	}

	/**
	 * ListType backs only the list element, so here the Java class and the tag correspond one to
	 * one.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "list")
	public JAXBElement<ListType> createList(ListType value) {
		return new JAXBElement<ListType>(_List_QNAME, ListType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "variance")
	public JAXBElement<VarianceType> createVariance(VarianceType value) {
		return new JAXBElement<VarianceType>(_Variance_QNAME, VarianceType.class, null, value);
	}

	/**
	 * Maligngroup and malignmark each have their own type and factory.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "maligngroup")
	public JAXBElement<MaligngroupType> createMaligngroup(MaligngroupType value) {
		return new JAXBElement<MaligngroupType>(_Maligngroup_QNAME, MaligngroupType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "in")
	public JAXBElement<InType> createIn(InType value) {
		return new JAXBElement<InType>(_In_QNAME, InType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "cartesianproduct")
	public JAXBElement<CartesianproductType> createCartesianproduct(CartesianproductType value) {
		return new JAXBElement<CartesianproductType>(_Cartesianproduct_QNAME, CartesianproductType.class, null, value);
	}

	/**
	 * Wraps an MspaceType under the mspace tag; the scope stays null as in the other element
	 * factories.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mspace")
	public JAXBElement<MspaceType> createMspace(MspaceType value) {
		return new JAXBElement<MspaceType>(_Mspace_QNAME, MspaceType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "malignmark")
	public JAXBElement<MalignmarkType> createMalignmark(MalignmarkType value) {
		return new JAXBElement<MalignmarkType>(_Malignmark_QNAME, MalignmarkType.class, null, value);
	}

	/**
	 * Sec shares ElementaryFunctionsType with csc, cos and the rest. Unmarshalling a sec element
	 * and a csc element both yield JAXBElement<ElementaryFunctionsType>, and only
	 * getName().getLocalPart(), "sec" versus "csc", separates them.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "sec")
	public JAXBElement<ElementaryFunctionsType> createSec(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Sec_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "csc")
	public JAXBElement<ElementaryFunctionsType> createCsc(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Csc_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Msup, msub and msubsup are three separate types, each with its own element factory.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "msup")
	public JAXBElement<MsupType> createMsup(MsupType value) {
		return new JAXBElement<MsupType>(_Msup_QNAME, MsupType.class, null, value);
	}

	/**
	 * Primes is the first of the ConstantType factories. Calling createPi instead on the same
	 * ConstantType would write a pi element, since the argument type cannot catch the mix-up.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "primes")
	public JAXBElement<ConstantType> createPrimes(ConstantType value) {
		return new JAXBElement<ConstantType>(_Primes_QNAME, ConstantType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "sep")
	public JAXBElement<SepType> createSep(SepType value) {
		return new JAXBElement<SepType>(_Sep_QNAME, SepType.class, null, value);
	}

	/**
	 * Mprescripts has its own type, distinct from MmultiscriptsType created by
	 * createMmultiscripts.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mprescripts")
	public JAXBElement<MprescriptsType> createMprescripts(MprescriptsType value) {
		return new JAXBElement<MprescriptsType>(_Mprescripts_QNAME, MprescriptsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arccosh")
	public JAXBElement<ElementaryFunctionsType> createArccosh(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arccosh_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Gcd wraps ArithType. All ArithType factories share this exact signature, so using the wrong
	 * constant or method compiles cleanly and only changes the written tag.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "gcd")
	public JAXBElement<ArithType> createGcd(ArithType value) {
		return new JAXBElement<ArithType>(_Gcd_QNAME, ArithType.class, null, value);
	}

	/**
	 * Equivalent is the first RelationsType factory; eq, neq and the ordering relations follow the
	 * same pattern further down.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "equivalent")
	public JAXBElement<RelationsType> createEquivalent(RelationsType value) {
		return new JAXBElement<RelationsType>(_Equivalent_QNAME, RelationsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "grad")
	public JAXBElement<GradType> createGrad(GradType value) {
		return new JAXBElement<GradType>(_Grad_QNAME, GradType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "set")
	public JAXBElement<SetType> createSet(SetType value) {
		return new JAXBElement<SetType>(_Set_QNAME, SetType.class, null, value);
	}

	/**
	 * Implies wraps LogicType, the same class used by createAnd, createOr, createNot, createXor,
	 * createForall and createExists.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "implies")
	public JAXBElement<LogicType> createImplies(LogicType value) {
		return new JAXBElement<LogicType>(_Implies_QNAME, LogicType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "notprsubset")
	public JAXBElement<NotprsubsetType> createNotprsubset(NotprsubsetType value) {
		return new JAXBElement<NotprsubsetType>(_Notprsubset_QNAME, NotprsubsetType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "msqrt")
	public JAXBElement<MsqrtType> createMsqrt(MsqrtType value) {
		return new JAXBElement<MsqrtType>(_Msqrt_QNAME, MsqrtType.class, null, value);
	}

	/**
	 * Sum reuses ArithType rather than a dedicated type, unlike int, which has IntType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "sum")
	public JAXBElement<ArithType> createSum(ArithType value) {
		return new JAXBElement<ArithType>(_Sum_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "infinity")
	public JAXBElement<ConstantType> createInfinity(ConstantType value) {
		return new JAXBElement<ConstantType>(_Infinity_QNAME, ConstantType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arcsech")
	public JAXBElement<ElementaryFunctionsType> createArcsech(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arcsech_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "approx")
	public JAXBElement<RelationsType> createApprox(RelationsType value) {
		return new JAXBElement<RelationsType>(_Approx_QNAME, RelationsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "subset")
	public JAXBElement<SubsetType> createSubset(SubsetType value) {
		return new JAXBElement<SubsetType>(_Subset_QNAME, SubsetType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "scalarproduct")
	public JAXBElement<ScalarproductType> createScalarproduct(ScalarproductType value) {
		return new JAXBElement<ScalarproductType>(_Scalarproduct_QNAME, ScalarproductType.class, null, value);
	}

	/**
	 * Real wraps ArithType, while reals further down wraps ConstantType. The one-letter difference
	 * in names changes the class involved.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "real")
	public JAXBElement<ArithType> createReal(ArithType value) {
		return new JAXBElement<ArithType>(_Real_QNAME, ArithType.class, null, value);
	}

	/**
	 * Bvar has its own BvarType. Elements such as lowlimit, uplimit, degree and condition likewise
	 * each have a dedicated type.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "bvar")
	public JAXBElement<BvarType> createBvar(BvarType value) {
		return new JAXBElement<BvarType>(_Bvar_QNAME, BvarType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "vector")
	public JAXBElement<VectorType> createVector(VectorType value) {
		return new JAXBElement<VectorType>(_Vector_QNAME, VectorType.class, null, value);
	}

	/**
	 * Ident wraps FunctionsType, shared with domain, codomain, image and compose, so the tag comes
	 * only from _Ident_QNAME.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "ident")
	public JAXBElement<FunctionsType> createIdent(FunctionsType value) {
		return new JAXBElement<FunctionsType>(_Ident_QNAME, FunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mean")
	public JAXBElement<MeanType> createMean(MeanType value) {
		return new JAXBElement<MeanType>(_Mean_QNAME, MeanType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arccoth")
	public JAXBElement<ElementaryFunctionsType> createArccoth(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arccoth_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "outerproduct")
	public JAXBElement<OuterproductType> createOuterproduct(OuterproductType value) {
		return new JAXBElement<OuterproductType>(_Outerproduct_QNAME, OuterproductType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "minus")
	public JAXBElement<ArithType> createMinus(ArithType value) {
		return new JAXBElement<ArithType>(_Minus_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "csch")
	public JAXBElement<ElementaryFunctionsType> createCsch(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Csch_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Partialdiff uses PartialdiffType, distinct from DiffType used by createDiff.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "partialdiff")
	public JAXBElement<PartialdiffType> createPartialdiff(PartialdiffType value) {
		return new JAXBElement<PartialdiffType>(_Partialdiff_QNAME, PartialdiffType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "cosh")
	public JAXBElement<ElementaryFunctionsType> createCosh(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Cosh_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "geq")
	public JAXBElement<RelationsType> createGeq(RelationsType value) {
		return new JAXBElement<RelationsType>(_Geq_QNAME, RelationsType.class, null, value);
	}

	/**
	 * The element is named int, but the method is createInt because int is reserved in Java. The
	 * annotation's name attribute carries the real spelling.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "int")
	public JAXBElement<IntType> createInt(IntType value) {
		return new JAXBElement<IntType>(_Int_QNAME, IntType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mrow")
	public JAXBElement<MrowType> createMrow(MrowType value) {
		return new JAXBElement<MrowType>(_Mrow_QNAME, MrowType.class, null, value);
	}

	/**
	 * Condition wraps its own ConditionType, not RelationsType or LogicType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "condition")
	public JAXBElement<ConditionType> createCondition(ConditionType value) {
		return new JAXBElement<ConditionType>(_Condition_QNAME, ConditionType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "sinh")
	public JAXBElement<ElementaryFunctionsType> createSinh(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Sinh_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arccsc")
	public JAXBElement<ElementaryFunctionsType> createArccsc(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arccsc_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "exponentiale")
	public JAXBElement<ConstantType> createExponentiale(ConstantType value) {
		return new JAXBElement<ConstantType>(_Exponentiale_QNAME, ConstantType.class, null, value);
	}

	/**
	 * The method is named createAnd because and is the XML local name, while the Java name follows
	 * the class's create prefix.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "and")
	public JAXBElement<LogicType> createAnd(LogicType value) {
		return new JAXBElement<LogicType>(_And_QNAME, LogicType.class, null, value);
	}

	/**
	 * Wraps an MmultiscriptsType; the related prescript marker comes from createMprescripts.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mmultiscripts")
	public JAXBElement<MmultiscriptsType> createMmultiscripts(MmultiscriptsType value) {
		return new JAXBElement<MmultiscriptsType>(_Mmultiscripts_QNAME, MmultiscriptsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "factorof")
	public JAXBElement<RelationsType> createFactorof(RelationsType value) {
		return new JAXBElement<RelationsType>(_Factorof_QNAME, RelationsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "forall")
	public JAXBElement<LogicType> createForall(LogicType value) {
		return new JAXBElement<LogicType>(_Forall_QNAME, LogicType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "conjugate")
	public JAXBElement<ArithType> createConjugate(ArithType value) {
		return new JAXBElement<ArithType>(_Conjugate_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mglyph")
	public JAXBElement<MglyphType> createMglyph(MglyphType value) {
		return new JAXBElement<MglyphType>(_Mglyph_QNAME, MglyphType.class, null, value);
	}

	/**
	 * Mtd, mtr and mlabeledtr each map to their own type, along with mtable for the enclosing
	 * element.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mtd")
	public JAXBElement<MtdType> createMtd(MtdType value) {
		return new JAXBElement<MtdType>(_Mtd_QNAME, MtdType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "exp")
	public JAXBElement<ElementaryFunctionsType> createExp(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Exp_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Csymbol wraps CsymbolType, which is used by no other element factory here.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "csymbol")
	public JAXBElement<CsymbolType> createCsymbol(CsymbolType value) {
		return new JAXBElement<CsymbolType>(_Csymbol_QNAME, CsymbolType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "intersect")
	public JAXBElement<IntersectType> createIntersect(IntersectType value) {
		return new JAXBElement<IntersectType>(_Intersect_QNAME, IntersectType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "rationals")
	public JAXBElement<ConstantType> createRationals(ConstantType value) {
		return new JAXBElement<ConstantType>(_Rationals_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Cn wraps CnType one to one.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "cn")
	public JAXBElement<CnType> createCn(CnType value) {
		return new JAXBElement<CnType>(_Cn_QNAME, CnType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "ceiling")
	public JAXBElement<ArithType> createCeiling(ArithType value) {
		return new JAXBElement<ArithType>(_Ceiling_QNAME, ArithType.class, null, value);
	}

	/**
	 * Logbase has its own type, unlike log, which reuses ElementaryFunctionsType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "logbase")
	public JAXBElement<LogbaseType> createLogbase(LogbaseType value) {
		return new JAXBElement<LogbaseType>(_Logbase_QNAME, LogbaseType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "munder")
	public JAXBElement<MunderType> createMunder(MunderType value) {
		return new JAXBElement<MunderType>(_Munder_QNAME, MunderType.class, null, value);
	}

	/**
	 * Ci wraps CiType one to one.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "ci")
	public JAXBElement<CiType> createCi(CiType value) {
		return new JAXBElement<CiType>(_Ci_QNAME, CiType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mstyle")
	public JAXBElement<MstyleType> createMstyle(MstyleType value) {
		return new JAXBElement<MstyleType>(_Mstyle_QNAME, MstyleType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mphantom")
	public JAXBElement<MphantomType> createMphantom(MphantomType value) {
		return new JAXBElement<MphantomType>(_Mphantom_QNAME, MphantomType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "coth")
	public JAXBElement<ElementaryFunctionsType> createCoth(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Coth_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Integers and complexes, like rationals and reals, are ConstantType elements rather than
	 * arithmetic ones.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "integers")
	public JAXBElement<ConstantType> createIntegers(ConstantType value) {
		return new JAXBElement<ConstantType>(_Integers_QNAME, ConstantType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "complexes")
	public JAXBElement<ConstantType> createComplexes(ConstantType value) {
		return new JAXBElement<ConstantType>(_Complexes_QNAME, ConstantType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "selector")
	public JAXBElement<SelectorType> createSelector(SelectorType value) {
		return new JAXBElement<SelectorType>(_Selector_QNAME, SelectorType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arcsinh")
	public JAXBElement<ElementaryFunctionsType> createArcsinh(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arcsinh_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "quotient")
	public JAXBElement<ArithType> createQuotient(ArithType value) {
		return new JAXBElement<ArithType>(_Quotient_QNAME, ArithType.class, null, value);
	}

	/**
	 * Apply wraps ApplyType, which has no other element name in this registry.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "apply")
	public JAXBElement<ApplyType> createApply(ApplyType value) {
		return new JAXBElement<ApplyType>(_Apply_QNAME, ApplyType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mover")
	public JAXBElement<MoverType> createMover(MoverType value) {
		return new JAXBElement<MoverType>(_Mover_QNAME, MoverType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mtr")
	public JAXBElement<MtrType> createMtr(MtrType value) {
		return new JAXBElement<MtrType>(_Mtr_QNAME, MtrType.class, null, value);
	}

	/**
	 * Root wraps ArithType and is a different element from mroot, which createMroot wraps as
	 * MrootType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "root")
	public JAXBElement<ArithType> createRoot(ArithType value) {
		return new JAXBElement<ArithType>(_Root_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "cos")
	public JAXBElement<ElementaryFunctionsType> createCos(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Cos_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "cot")
	public JAXBElement<ElementaryFunctionsType> createCot(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Cot_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Msub wraps MsubType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "msub")
	public JAXBElement<MsubType> createMsub(MsubType value) {
		return new JAXBElement<MsubType>(_Msub_QNAME, MsubType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "lcm")
	public JAXBElement<ArithType> createLcm(ArithType value) {
		return new JAXBElement<ArithType>(_Lcm_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "munderover")
	public JAXBElement<MunderoverType> createMunderover(MunderoverType value) {
		return new JAXBElement<MunderoverType>(_Munderover_QNAME, MunderoverType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "tanh")
	public JAXBElement<ElementaryFunctionsType> createTanh(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Tanh_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Sdev has its own SdevType, like mean, median, mode, variance and moment.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "sdev")
	public JAXBElement<SdevType> createSdev(SdevType value) {
		return new JAXBElement<SdevType>(_Sdev_QNAME, SdevType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arcsec")
	public JAXBElement<ElementaryFunctionsType> createArcsec(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arcsec_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * None wraps NoneType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "none")
	public JAXBElement<NoneType> createNone(NoneType value) {
		return new JAXBElement<NoneType>(_None_QNAME, NoneType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "power")
	public JAXBElement<ArithType> createPower(ArithType value) {
		return new JAXBElement<ArithType>(_Power_QNAME, ArithType.class, null, value);
	}

	/**
	 * Notin wraps NotinType, distinct from the InType that createIn uses for the in element.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "notin")
	public JAXBElement<NotinType> createNotin(NotinType value) {
		return new JAXBElement<NotinType>(_Notin_QNAME, NotinType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "card")
	public JAXBElement<CardType> createCard(CardType value) {
		return new JAXBElement<CardType>(_Card_QNAME, CardType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "eulergamma")
	public JAXBElement<ConstantType> createEulergamma(ConstantType value) {
		return new JAXBElement<ConstantType>(_Eulergamma_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Momentabout has its own MomentaboutType, separate from the MomentType of moment.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "momentabout")
	public JAXBElement<MomentaboutType> createMomentabout(MomentaboutType value) {
		return new JAXBElement<MomentaboutType>(_Momentabout_QNAME, MomentaboutType.class, null, value);
	}

	/**
	 * Mlabeledtr wraps MlabeledtrType, separate from MtrType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mlabeledtr")
	public JAXBElement<MlabeledtrType> createMlabeledtr(MlabeledtrType value) {
		return new JAXBElement<MlabeledtrType>(_Mlabeledtr_QNAME, MlabeledtrType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "setdiff")
	public JAXBElement<SetdiffType> createSetdiff(SetdiffType value) {
		return new JAXBElement<SetdiffType>(_Setdiff_QNAME, SetdiffType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mo")
	public JAXBElement<MoType> createMo(MoType value) {
		return new JAXBElement<MoType>(_Mo_QNAME, MoType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "max")
	public JAXBElement<ArithType> createMax(ArithType value) {
		return new JAXBElement<ArithType>(_Max_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mn")
	public JAXBElement<MnType> createMn(MnType value) {
		return new JAXBElement<MnType>(_Mn_QNAME, MnType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "min")
	public JAXBElement<ArithType> createMin(ArithType value) {
		return new JAXBElement<ArithType>(_Min_QNAME, ArithType.class, null, value);
	}

	/**
	 * Uplimit wraps UplimitType, and lowlimit further down wraps its own LowlimitType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "uplimit")
	public JAXBElement<UplimitType> createUplimit(UplimitType value) {
		return new JAXBElement<UplimitType>(_Uplimit_QNAME, UplimitType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "leq")
	public JAXBElement<RelationsType> createLeq(RelationsType value) {
		return new JAXBElement<RelationsType>(_Leq_QNAME, RelationsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arctan")
	public JAXBElement<ElementaryFunctionsType> createArctan(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arctan_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Matrix wraps MatrixType; rows inside it are wrapped by createMatrixrow as MatrixrowType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "matrix")
	public JAXBElement<MatrixType> createMatrix(MatrixType value) {
		return new JAXBElement<MatrixType>(_Matrix_QNAME, MatrixType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "ms")
	public JAXBElement<MsType> createMs(MsType value) {
		return new JAXBElement<MsType>(_Ms_QNAME, MsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "divide")
	public JAXBElement<ArithType> createDivide(ArithType value) {
		return new JAXBElement<ArithType>(_Divide_QNAME, ArithType.class, null, value);
	}

	/**
	 * True is a ConstantType element; createTrue avoids the Java literal name while the written
	 * tag stays "true".
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "true")
	public JAXBElement<ConstantType> createTrue(ConstantType value) {
		return new JAXBElement<ConstantType>(_True_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Degree wraps DegreeType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "degree")
	public JAXBElement<DegreeType> createDegree(DegreeType value) {
		return new JAXBElement<DegreeType>(_Degree_QNAME, DegreeType.class, null, value);
	}

	/**
	 * Gives a MathType value the math tag in the MathML namespace; a bare MathType from
	 * createMathType has no element name of its own in this class.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "math")
	public JAXBElement<MathType> createMath(MathType value) {
		return new JAXBElement<MathType>(_Math_QNAME, MathType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "product")
	public JAXBElement<ArithType> createProduct(ArithType value) {
		return new JAXBElement<ArithType>(_Product_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arcsin")
	public JAXBElement<ElementaryFunctionsType> createArcsin(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arcsin_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "sin")
	public JAXBElement<ElementaryFunctionsType> createSin(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Sin_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mfenced")
	public JAXBElement<MfencedType> createMfenced(MfencedType value) {
		return new JAXBElement<MfencedType>(_Mfenced_QNAME, MfencedType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "factorial")
	public JAXBElement<ArithType> createFactorial(ArithType value) {
		return new JAXBElement<ArithType>(_Factorial_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "rem")
	public JAXBElement<ArithType> createRem(ArithType value) {
		return new JAXBElement<ArithType>(_Rem_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "exists")
	public JAXBElement<LogicType> createExists(LogicType value) {
		return new JAXBElement<LogicType>(_Exists_QNAME, LogicType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "emptyset")
	public JAXBElement<ConstantType> createEmptyset(ConstantType value) {
		return new JAXBElement<ConstantType>(_Emptyset_QNAME, ConstantType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "eq")
	public JAXBElement<RelationsType> createEq(RelationsType value) {
		return new JAXBElement<RelationsType>(_Eq_QNAME, RelationsType.class, null, value);
	}

	/**
	 * The XML name "annotation-xml" contains a hyphen, so it appears only in the annotation and in
	 * _AnnotationXml_QNAME, while the Java identifiers use AnnotationXml.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "annotation-xml")
	public JAXBElement<AnnotationXmlType> createAnnotationXml(AnnotationXmlType value) {
		return new JAXBElement<AnnotationXmlType>(_AnnotationXml_QNAME, AnnotationXmlType.class, null, value);
	}

	/**
	 * Imaginaryi is a ConstantType element; compare createImaginary below, which wraps ArithType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "imaginaryi")
	public JAXBElement<ConstantType> createImaginaryi(ConstantType value) {
		return new JAXBElement<ConstantType>(_Imaginaryi_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Mtable wraps MtableType, the container for mtr and mlabeledtr values.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mtable")
	public JAXBElement<MtableType> createMtable(MtableType value) {
		return new JAXBElement<MtableType>(_Mtable_QNAME, MtableType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "merror")
	public JAXBElement<MerrorType> createMerror(MerrorType value) {
		return new JAXBElement<MerrorType>(_Merror_QNAME, MerrorType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "maction")
	public JAXBElement<MactionType> createMaction(MactionType value) {
		return new JAXBElement<MactionType>(_Maction_QNAME, MactionType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "ln")
	public JAXBElement<ElementaryFunctionsType> createLn(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Ln_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "moment")
	public JAXBElement<MomentType> createMoment(MomentType value) {
		return new JAXBElement<MomentType>(_Moment_QNAME, MomentType.class, null, value);
	}

	/**
	 * Domainofapplication has its own DomainofapplicationType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "domainofapplication")
	public JAXBElement<DomainofapplicationType> createDomainofapplication(DomainofapplicationType value) {
		return new JAXBElement<DomainofapplicationType>(_Domainofapplication_QNAME, DomainofapplicationType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "transpose")
	public JAXBElement<TransposeType> createTranspose(TransposeType value) {
		return new JAXBElement<TransposeType>(_Transpose_QNAME, TransposeType.class, null, value);
	}

	/**
	 * Interval wraps IntervalType one to one.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "interval")
	public JAXBElement<IntervalType> createInterval(IntervalType value) {
		return new JAXBElement<IntervalType>(_Interval_QNAME, IntervalType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "vectorproduct")
	public JAXBElement<VectorproductType> createVectorproduct(VectorproductType value) {
		return new JAXBElement<VectorproductType>(_Vectorproduct_QNAME, VectorproductType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mpadded")
	public JAXBElement<MpaddedType> createMpadded(MpaddedType value) {
		return new JAXBElement<MpaddedType>(_Mpadded_QNAME, MpaddedType.class, null, value);
	}

	/**
	 * Imaginary wraps ArithType, unlike imaginaryi above, which wraps ConstantType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "imaginary")
	public JAXBElement<ArithType> createImaginary(ArithType value) {
		return new JAXBElement<ArithType>(_Imaginary_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "lt")
	public JAXBElement<RelationsType> createLt(RelationsType value) {
		return new JAXBElement<RelationsType>(_Lt_QNAME, RelationsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "neq")
	public JAXBElement<RelationsType> createNeq(RelationsType value) {
		return new JAXBElement<RelationsType>(_Neq_QNAME, RelationsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mode")
	public JAXBElement<ModeType> createMode(ModeType value) {
		return new JAXBElement<ModeType>(_Mode_QNAME, ModeType.class, null, value);
	}

	/**
	 * This is the only factory in the SBML namespace rather than MathML, and it overloads the
	 * no-argument createSbml. Passing the bare Sbml from that method here yields the top-level
	 * sbml element ready to marshal.
	 */
	@XmlElementDecl(namespace = "http://www.sbml.org/sbml/level2/version4", name = "sbml")
	public JAXBElement<Sbml> createSbml(Sbml value){
		return new JAXBElement<Sbml>(_Sbml_QNAME, Sbml.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "determinant")
	public JAXBElement<DeterminantType> createDeterminant(DeterminantType value) {
		return new JAXBElement<DeterminantType>(_Determinant_QNAME, DeterminantType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "union")
	public JAXBElement<UnionType> createUnion(UnionType value) {
		return new JAXBElement<UnionType>(_Union_QNAME, UnionType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "inverse")
	public JAXBElement<InverseType> createInverse(InverseType value) {
		return new JAXBElement<InverseType>(_Inverse_QNAME, InverseType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "times")
	public JAXBElement<ArithType> createTimes(ArithType value) {
		return new JAXBElement<ArithType>(_Times_QNAME, ArithType.class, null, value);
	}

	/**
	 * Domain wraps FunctionsType, so it is interchangeable in type with ident, codomain, image and
	 * compose.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "domain")
	public JAXBElement<FunctionsType> createDomain(FunctionsType value) {
		return new JAXBElement<FunctionsType>(_Domain_QNAME, FunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mi")
	public JAXBElement<MiType> createMi(MiType value) {
		return new JAXBElement<MiType>(_Mi_QNAME, MiType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "matrixrow")
	public JAXBElement<MatrixrowType> createMatrixrow(MatrixrowType value) {
		return new JAXBElement<MatrixrowType>(_Matrixrow_QNAME, MatrixrowType.class, null, value);
	}

	/**
	 * Limit wraps LimitType; the related tendsto element has its own TendstoType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "limit")
	public JAXBElement<LimitType> createLimit(LimitType value) {
		return new JAXBElement<LimitType>(_Limit_QNAME, LimitType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "plus")
	public JAXBElement<ArithType> createPlus(ArithType value) {
		return new JAXBElement<ArithType>(_Plus_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "or")
	public JAXBElement<LogicType> createOr(LogicType value) {
		return new JAXBElement<LogicType>(_Or_QNAME, LogicType.class, null, value);
	}

	/**
	 * Msubsup wraps MsubsupType, separate from msub and msup.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "msubsup")
	public JAXBElement<MsubsupType> createMsubsup(MsubsupType value) {
		return new JAXBElement<MsubsupType>(_Msubsup_QNAME, MsubsupType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arccsch")
	public JAXBElement<ElementaryFunctionsType> createArccsch(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arccsch_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "sech")
	public JAXBElement<ElementaryFunctionsType> createSech(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Sech_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mroot")
	public JAXBElement<MrootType> createMroot(MrootType value) {
		return new JAXBElement<MrootType>(_Mroot_QNAME, MrootType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "prsubset")
	public JAXBElement<PrsubsetType> createPrsubset(PrsubsetType value) {
		return new JAXBElement<PrsubsetType>(_Prsubset_QNAME, PrsubsetType.class, null, value);
	}

	/**
	 * Image is another FunctionsType element.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "image")
	public JAXBElement<FunctionsType> createImage(FunctionsType value) {
		return new JAXBElement<FunctionsType>(_Image_QNAME, FunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arctanh")
	public JAXBElement<ElementaryFunctionsType> createArctanh(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arctanh_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Declare wraps DeclareType one to one.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "declare")
	public JAXBElement<DeclareType> createDeclare(DeclareType value) {
		return new JAXBElement<DeclareType>(_Declare_QNAME, DeclareType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "tendsto")
	public JAXBElement<TendstoType> createTendsto(TendstoType value) {
		return new JAXBElement<TendstoType>(_Tendsto_QNAME, TendstoType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "log")
	public JAXBElement<ElementaryFunctionsType> createLog(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Log_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "median")
	public JAXBElement<MedianType> createMedian(MedianType value) {
		return new JAXBElement<MedianType>(_Median_QNAME, MedianType.class, null, value);
	}

	/**
	 * Not wraps LogicType, the same class as and, or and xor, so the QName decides the operator.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "not")
	public JAXBElement<LogicType> createNot(LogicType value) {
		return new JAXBElement<LogicType>(_Not_QNAME, LogicType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "floor")
	public JAXBElement<ArithType> createFloor(ArithType value) {
		return new JAXBElement<ArithType>(_Floor_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "gt")
	public JAXBElement<RelationsType> createGt(RelationsType value) {
		return new JAXBElement<RelationsType>(_Gt_QNAME, RelationsType.class, null, value);
	}

	/**
	 * Lowlimit wraps LowlimitType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "lowlimit")
	public JAXBElement<LowlimitType> createLowlimit(LowlimitType value) {
		return new JAXBElement<LowlimitType>(_Lowlimit_QNAME, LowlimitType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "tan")
	public JAXBElement<ElementaryFunctionsType> createTan(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Tan_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "pi")
	public JAXBElement<ConstantType> createPi(ConstantType value) {
		return new JAXBElement<ConstantType>(_Pi_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Divergence, curl, grad and laplacian each use their own type rather than a shared one.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "divergence")
	public JAXBElement<DivergenceType> createDivergence(DivergenceType value) {
		return new JAXBElement<DivergenceType>(_Divergence_QNAME, DivergenceType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arccot")
	public JAXBElement<ElementaryFunctionsType> createArccot(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arccot_QNAME, ElementaryFunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "curl")
	public JAXBElement<CurlType> createCurl(CurlType value) {
		return new JAXBElement<CurlType>(_Curl_QNAME, CurlType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arccos")
	public JAXBElement<ElementaryFunctionsType> createArccos(ElementaryFunctionsType value) {
		return new JAXBElement<ElementaryFunctionsType>(_Arccos_QNAME, ElementaryFunctionsType.class, null, value);
	}

	/**
	 * Diff wraps DiffType, separate from PartialdiffType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "diff")
	public JAXBElement<DiffType> createDiff(DiffType value) {
		return new JAXBElement<DiffType>(_Diff_QNAME, DiffType.class, null, value);
	}

	/**
	 * Otherwise wraps OtherwiseType for use alongside piece and piecewise.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "otherwise")
	public JAXBElement<OtherwiseType> createOtherwise(OtherwiseType value) {
		return new JAXBElement<OtherwiseType>(_Otherwise_QNAME, OtherwiseType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "reals")
	public JAXBElement<ConstantType> createReals(ConstantType value) {
		return new JAXBElement<ConstantType>(_Reals_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Laplacian wraps LaplacianType.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "laplacian")
	public JAXBElement<LaplacianType> createLaplacian(LaplacianType value) {
		return new JAXBElement<LaplacianType>(_Laplacian_QNAME, LaplacianType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "naturalnumbers")
	public JAXBElement<ConstantType> createNaturalnumbers(ConstantType value) {
		return new JAXBElement<ConstantType>(_Naturalnumbers_QNAME, ConstantType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "abs")
	public JAXBElement<ArithType> createAbs(ArithType value) {
		return new JAXBElement<ArithType>(_Abs_QNAME, ArithType.class, null, value);
	}

	/**
	 * Wraps the MathML AnnotationType under the annotation tag. This is unrelated to
	 * SBase.Annotation, which is a separate nested class with its own factory.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "annotation")
	public JAXBElement<AnnotationType> createAnnotation(AnnotationType value) {
		return new JAXBElement<AnnotationType>(_Annotation_QNAME, AnnotationType.class, null, value);
	}

	/**
	 * Lambda wraps LambdaType one to one.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "lambda")
	public JAXBElement<LambdaType> createLambda(LambdaType value) {
		return new JAXBElement<LambdaType>(_Lambda_QNAME, LambdaType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "arg")
	public JAXBElement<ArithType> createArg(ArithType value) {
		return new JAXBElement<ArithType>(_Arg_QNAME, ArithType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "notanumber")
	public JAXBElement<ConstantType> createNotanumber(ConstantType value) {
		return new JAXBElement<ConstantType>(_Notanumber_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Semantics wraps SemanticsType; its annotation and annotation-xml parts have their own
	 * factories above.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "semantics")
	public JAXBElement<SemanticsType> createSemantics(SemanticsType value) {
		return new JAXBElement<SemanticsType>(_Semantics_QNAME, SemanticsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mtext")
	public JAXBElement<MtextType> createMtext(MtextType value) {
		return new JAXBElement<MtextType>(_Mtext_QNAME, MtextType.class, null, value);
	}

	/**
	 * Codomain wraps FunctionsType, shared with ident, domain, image and compose.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "codomain")
	public JAXBElement<FunctionsType> createCodomain(FunctionsType value) {
		return new JAXBElement<FunctionsType>(_Codomain_QNAME, FunctionsType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "mfrac")
	public JAXBElement<MfracType> createMfrac(MfracType value) {
		return new JAXBElement<MfracType>(_Mfrac_QNAME, MfracType.class, null, value);
	}

	/**
	 * Piecewise wraps PiecewiseType; its pieces come from createPiece and its fallback from
	 * createOtherwise.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "piecewise")
	public JAXBElement<PiecewiseType> createPiecewise(PiecewiseType value) {
		return new JAXBElement<PiecewiseType>(_Piecewise_QNAME, PiecewiseType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "notsubset")
	public JAXBElement<NotsubsetType> createNotsubset(NotsubsetType value) {
		return new JAXBElement<NotsubsetType>(_Notsubset_QNAME, NotsubsetType.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "compose")
	public JAXBElement<FunctionsType> createCompose(FunctionsType value) {
		return new JAXBElement<FunctionsType>(_Compose_QNAME, FunctionsType.class, null, value);
	}

	/**
	 * False, like true, is a ConstantType element whose Java method name avoids the literal.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "false")
	public JAXBElement<ConstantType> createFalse(ConstantType value) {
		return new JAXBElement<ConstantType>(_False_QNAME, ConstantType.class, null, value);
	}

	/**
	 * Piece wraps PieceType and is the last element factory; it follows the same
	 * QName-plus-null-scope pattern as the others.
	 */
	@XmlElementDecl(namespace = "http://www.w3.org/1998/Math/MathML", name = "piece")
	public JAXBElement<PieceType> createPiece(PieceType value) {
		return new JAXBElement<PieceType>(_Piece_QNAME, PieceType.class, null, value);
	}
}
