/*
 * Checked exception whose getMessage returns the string given to the constructor, held in its own
 * field.
 */
package org.lorneren.cm1.membranemapping;

public class BarycentricMappingException extends Exception {

	private static final long serialVersionUID = 1L;
	
	private String msg = null;

	public BarycentricMappingException(String msg){
		this.msg = msg;
	}
	
	public String getMessage(){
		return msg;
	}
}
