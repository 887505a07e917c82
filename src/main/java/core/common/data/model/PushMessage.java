/*
 * Serializable so a screen can receive it as one object; the JSON in content is not parsed here.
 */
package core.common.data.model;

import java.io.Serializable;

/**
 * A push notification handed to a screen; content is its JSON text.
 */
public class PushMessage implements Serializable {

    public String content;
}
