/*
 * Abstract base for scheme forwarders that adds nothing to the interface.
 */
package com.renbetix.doufan.comp.common.scheme.forwarder;

public abstract class DofanSchemeBaseForwarder implements IDofanSchemeForwarder {
}
