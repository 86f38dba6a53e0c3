package unnamed;

/**
 * An EventBus message between screens, such as "weChatPaySuccess".
 */
public class EventMessage {

    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
