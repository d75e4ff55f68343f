/*
 * Model with no fields and an explicit no-argument constructor; an instance holds no data.
 */
package app.velrono.model;

public class VelronoEmptyBean {
    public VelronoEmptyBean() {
    }
}
