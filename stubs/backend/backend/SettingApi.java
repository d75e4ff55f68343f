package backend;

/**
 * Backend stand-in: the Setting area's paths (owner: host). Content that comes from outside the
 * backend goes in stubs/backend/data/<area>.json, read with backend.data("<area>").
 */
public class SettingApi {

    public void register(Backend backend) {
    }
}
