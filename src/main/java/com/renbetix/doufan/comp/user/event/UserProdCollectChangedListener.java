/*
 * Declares a marker interface with no methods, so implementing it adds no behavior.
 */
package com.renbetix.doufan.comp.user.event;

public interface UserProdCollectChangedListener {
}
