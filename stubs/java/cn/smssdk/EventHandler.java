// Plain stand-in of MobTech SMSSDK's EventHandler (cn.smssdk): receives the outcome of each call.
package cn.smssdk;

public class EventHandler {

    /**
     * @param event SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data the result, or a Throwable on error
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
