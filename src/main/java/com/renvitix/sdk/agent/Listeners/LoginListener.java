/*
 * Abstract ITPFListener with no members of its own; subclasses must implement sendCallback.
 */
package com.renvitix.sdk.agent.Listeners;

import com.telvonix.sdk.unity.ITPFListener;

public abstract class LoginListener implements ITPFListener {
}
