/*
 * Integer message codes that any class implementing this interface, such as MessageListener,
 * inherits as constants.
 */
package com.torsato.zhaopin.listener;

public interface MainHandlerConstant {
    int PRINT = 0;
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;
    int INIT_SUCCESS = 2;
}
