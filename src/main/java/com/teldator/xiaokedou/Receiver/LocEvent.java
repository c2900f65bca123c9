/*
 * Event object that carries one message string, set when it is constructed.
 */
package com.teldator.xiaokedou.Receiver;

public class LocEvent {
    private String mMsg;

    public LocEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
