/*
 * Holds one API key string, a constant that is inlined into the code that uses it.
 */
package com.renbetix.doufan.comp.config;

public interface DofanKeyConst {

    String apiKey = "YOUR_API_KEY";

}
