/*
 * Base for response models: public message and status strings inherited by subclasses.
 */
package com.quadatec.models;

public class BaseBean {
    public String message;

    public String status;
}
