/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package cn.torrivex.photo_frame;

public class DataBindingTriggerClass {
}
