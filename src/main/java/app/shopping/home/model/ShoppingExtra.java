/*
 * Result type of the favorites update-status request; it maps no response fields.
 */
package app.shopping.home.model;

public class ShoppingExtra {
}
