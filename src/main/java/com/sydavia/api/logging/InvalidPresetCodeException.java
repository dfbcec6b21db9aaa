/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.sydavia.api.logging;

public class InvalidPresetCodeException extends RuntimeException {
    public InvalidPresetCodeException(String message) {
        super(message);
    }
}
