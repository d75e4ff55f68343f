/*
 * Has no fields, so any JSON object parses into it and nothing is kept.
 */
package app.tixian.cashout.model;

public class EmptyModel {
    public EmptyModel() {
    }
}
