package backend;

/**
 * Backend stand-in: the Shop area's paths (owner: shop). Content that comes from outside the
 * backend goes in stubs/backend/data/<area>.json, read with backend.data("<area>").
 */
public class ShopApi {

    public void register(Backend backend) {
    }
}
