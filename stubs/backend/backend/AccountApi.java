package backend;

/**
 * Backend stand-in: the Account area's paths (owner: money). Content that comes from outside the
 * backend goes in stubs/backend/data/<area>.json, read with backend.data("<area>").
 */
public class AccountApi {

    public void register(Backend backend) {
    }
}
