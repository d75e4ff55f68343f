/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package app.user.login.state;

public class EmptyHolder {}
