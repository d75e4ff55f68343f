/*
 * Declares an interface with no members.
 */
package com.renbetix.doufan.comp.common.http;

public interface DofanHttpApiConstants {

}
