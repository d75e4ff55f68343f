package backend;

/**
 * Backend stand-in: the settings area. api/user/remove deletes the account of the
 * signed-in user: its token stops naming it, and signing in with the same code makes a new user.
 */
public class SettingApi {

    public void register(Backend backend) {
        backend.route("api/user/remove", call -> {
            backend.removeUser(call.requireUser());
            return null;
        });
    }
}
