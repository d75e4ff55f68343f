/*
 * Empty interface that declares no constants or methods.
 */
package com.renbetix.doufan.comp.common.http;

public interface DofanHttpConstants
{
}
