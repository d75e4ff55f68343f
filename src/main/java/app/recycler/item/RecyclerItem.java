/*
 * Plain holder pairing an item's data object with its int position.
 */
package app.recycler.item;

public class RecyclerItem {

    public Object data;

    public int position;

    public void setPosition(int position) {
    }
}
