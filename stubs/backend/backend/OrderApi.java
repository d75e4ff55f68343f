package backend;

/**
 * Backend stand-in: the Order area's paths (owner: ucenter). Content that comes from outside the
 * backend goes in stubs/backend/data/<area>.json, read with backend.data("<area>").
 */
public class OrderApi {

    public void register(Backend backend) {
    }
}
