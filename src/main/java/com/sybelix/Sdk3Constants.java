/*
 * Declares one interface field, implicitly public static final, setting the API version to 1.
 */
package com.sybelix;

public interface Sdk3Constants
{
    public int SYBELIX_API_VERSION = 1;
}
