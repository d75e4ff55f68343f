package backend;

/**
 * Backend stand-in: the Invite area's paths (owner: ucenter). Content that comes from outside the
 * backend goes in stubs/backend/data/<area>.json, read with backend.data("<area>").
 */
public class InviteApi {

    public void register(Backend backend) {
    }
}
