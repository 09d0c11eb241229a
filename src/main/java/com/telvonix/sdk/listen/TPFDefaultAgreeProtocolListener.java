package com.telvonix.sdk.listen;

/**
 * Empty default; it declares nothing but onAgree, so anonymous subclasses still reach their outer
 * class's methods unqualified.
 */
public class TPFDefaultAgreeProtocolListener implements ITPFAgreeProtocolListener {

    @Override
    public void onAgree() {

    }
}
