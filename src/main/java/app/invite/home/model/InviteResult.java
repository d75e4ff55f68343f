/*
 * Empty target type for the bind response; Gson ignores any JSON fields in it.
 */
package app.invite.home.model;

public class InviteResult {

}
