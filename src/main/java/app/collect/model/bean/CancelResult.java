/*
 * Empty type that the cancel response is parsed into; no field of it is read.
 */
package app.collect.model.bean;

public class CancelResult {
}
