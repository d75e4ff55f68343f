package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Backend stand-in: one user, made by api/user/login from its auth code. Areas keep their own
 * per-user state in props (or in their own maps keyed by id).
 */
public class User {

    public final int id;
    public final String authCode;
    public String name;
    public String icon;
    public boolean active = true;
    public final Map<String, Object> props = new HashMap<>();

    public User(int id, String authCode) {
        this.id = id;
        this.authCode = authCode;
    }
}
