/*
 * Mutable holder of one text string, set directly or through setText.
 */
package app.mvp.model;

public class MessageHolder {

    public String text;

    public void setText(String text) {
        this.text = text;
    }

}
