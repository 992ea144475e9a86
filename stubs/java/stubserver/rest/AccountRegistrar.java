// Stand-in hook for the backend's chat-account creation: called by the REST stand-in when a user signs up.
package stubserver.rest;

/** Creates the XMPP account of a new user (JID local part = uid, password = str_id). */
public interface AccountRegistrar {
    AccountRegistrar NONE = (uid, strId) -> { };

    void register(int uid, String strId) throws Exception;
}
