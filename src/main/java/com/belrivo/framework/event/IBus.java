/*
 * Sets the contract for bus events: each one carries an integer tag.
 */
package com.belrivo.framework.event;

/**
 * 事件总线上的事件约定。
 */
public interface IBus {

    interface IEvent {
        /**
         * 事件的种类，订阅者据此区分同一事件类的不同用途
         */
        int getTag();
    }
}
