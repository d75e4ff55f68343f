/*
 * Wraps the page title as a list row ahead of the FAQ items.
 */
package app.kefu.controller.model;

public class KefuTextHolder {

    public String text;

    public KefuTextHolder(String text) {
        this.text = text;
    }
}
