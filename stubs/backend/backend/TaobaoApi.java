package backend;

/**
 * Backend stand-in: the Taobao area's paths (owner: sdk). Content that comes from outside the
 * backend goes in stubs/backend/data/<area>.json, read with backend.data("<area>").
 */
public class TaobaoApi {

    public void register(Backend backend) {
    }
}
