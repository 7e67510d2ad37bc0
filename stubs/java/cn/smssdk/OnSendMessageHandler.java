// Plain stand-in of MobTech SMSSDK's OnSendMessageHandler (cn.smssdk).
package cn.smssdk;

public interface OnSendMessageHandler {

    /**
     * Called before a code is sent; returning true stops the sending.
     */
    boolean onSendMessage(String country, String phone);
}
