/*
 * Program entry point that passes the command-line arguments unchanged to StartMain.startMain.
 */
package org.lorneren.cm1;

import org.lorneren.cm1.engine.StartMain;

public class Start {
  
  public static void main( String[] argv ) { 
    StartMain.startMain( argv );
  }
  
}
