/** A plugin file for the tests whose class is no CM4Layout. */
public class NotALayout {
	/**
	 * Has a layout's getName but is no CM4Layout.
	 */
	public String getName() { return "Not a Layout"; }
}
