package backend;

/**
 * Backend stand-in: the ProdCheck area's paths (owner: start). Content that comes from outside the
 * backend goes in stubs/backend/data/<area>.json, read with backend.data("<area>").
 */
public class ProdCheckApi {

    public void register(Backend backend) {
    }
}
