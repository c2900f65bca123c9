/*
 * Event object that carries one message string, fixed at construction and read back through
 * getMsg.
 */
package com.teldator.xiaokedou.Receiver;

public class PoliceEvent {
    private String mMsg;

    public PoliceEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
